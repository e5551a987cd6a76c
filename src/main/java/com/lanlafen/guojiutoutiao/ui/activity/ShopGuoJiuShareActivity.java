/*
 * Shows a share screen with three buttons: back finishes the activity, and the other two share one
 * bundled image through PlatformShareManager to either the Wechat or the WechatMoments platform.
 * The bitmap is decoded on the first share and reused afterwards. The manager is also created once
 * and reused. onDestroy recycles the bitmap. initData does nothing, and the click wiring comes
 * from the binding class.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;

public class ShopGuoJiuShareActivity extends XActivity {
    /**
     * Decoded at most once per activity instance; recycled and set to null in onDestroy.
     */
    private Bitmap            shareBitmap;
    private ShareModel        shareModel;
    /**
     * Created on the first share with a null action listener, then reused for later shares.
     */
    private PlatformShareManager platformShareManager;
    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_share;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

    }

    @Override
    public Object newP() {
        return null;
    }

    /**
     * The binding class attaches this to three views.
     */
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.img_back) {//退出
            finish();
        } else if (id == R.id.img_share_friend) {//微信分享
            shareShop(0);
        } else if (id == R.id.img_share_friend_circle) {//朋友圈
            shareShop(1);
        }
    }

    /**
     * A type of 0 selects Wechat.NAME, and any other value selects WechatMoments.NAME. A fresh
     * ShareModel is built on each call.
     */
    private void shareShop(int type) {
        if (shareBitmap == null) {
            shareBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.gj_shop_share);
        }
        shareModel = new ShareModel();
        shareModel.setShareName(type == 0 ? Wechat.NAME : WechatMoments.NAME);
        shareModel.setImgBitmap(shareBitmap);
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(null);
        }
        platformShareManager.shareImg(shareModel);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The null check covers the case where nothing was shared; the isRecycled check prevents a
        // second recycle.
        if (shareBitmap != null && !shareBitmap.isRecycled()) {
            shareBitmap.recycle();
            shareBitmap = null;
        }
        System.gc();
    }
}
