/*
 * Shows the user's QR card, with name, city and avatar, plus a QR code for an invite link. An
 * options-menu entry saves the whole card to the gallery. initData fills the card from UserCenter
 * and asks MyQRCodePresent for details. The presenter then calls setQr with a code, which builds
 * the link and draws a square bitmap sized to the QR image view. That size comes from a pre-draw
 * listener, so setQr relies on a layout pass having run first.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.present.MyQRCodePresent;
import com.lanlafen.guojiutoutiao.ui.view.pop.BottomMenu;
import com.lanlafen.guojiutoutiao.utils.QRCodeUtilNew;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import org.json.JSONException;
import org.json.JSONObject;

public class MyQRCodeActivity extends XActivity<MyQRCodePresent> {
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    private RelativeLayout rela_qr;
    private BottomMenu bottomMenu;
    private ImageView iv_qrurl;
    TextView text_title;

    /**
     * Side length in pixels of the QR bitmap, set by the pre-draw listener; it stays 0 until the
     * image view has been measured.
     */
    private int width;

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("我的二维码");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        initview();
        getP().geDetailnew();
    }

    @Override
    public MyQRCodePresent newP() {
        return new MyQRCodePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_qrcode;
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.ad_right_menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The right-hand menu item opens a bottom menu with a single save entry and a cancel
        // footer.
        if (item.getItemId() == R.id.right) {
            bottomMenu = new BottomMenu(this,new String[]{"保存相册"});
            bottomMenu.setOnItemCClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Dismisses the menu before acting; position 0 is the only entry, and the
                    // toast is shown before viewSaveToImage runs.
                    bottomMenu.setDismiass();
                    switch (position){
                        case 0:
                            ToastUtils.showToast(MyQRCodeActivity.this,"保存成功");
                            viewSaveToImage(rela_qr);
                            break;
                    }
                }
            });
            bottomMenu.setFood("取消");
            bottomMenu.show();
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 保存到系统相册
     */
    public void viewSaveToImage(View view) {
        // 允许当前窗口保存缓存信息，这样getDrawingCache()方法才会返回一个Bitmap
        view.setDrawingCacheEnabled(true);
        // 设置绘图缓存的质量
        view.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // 设置绘图缓存背景颜色为白色
        view.setDrawingCacheBackgroundColor(Color.WHITE);
        // 调用buildDrawingCache才是真正建立了绘图缓存,否则调用getDrawingCache()返回将是null
        view.buildDrawingCache();
        // Passes the drawing-cache bitmap of the whole card (rela_qr), so the saved image includes
        // the avatar, name and address as well as the QR code.
        QRCodeUtilNew.saveImageToGallery(this,view.getDrawingCache());
    }

    private void initview() {
        // The card views are looked up directly here instead of through the view binding.
        rela_qr = (RelativeLayout) findViewById(R.id.rela_qr);
        RelativeLayout.LayoutParams linearParams = (RelativeLayout.LayoutParams) rela_qr.getLayoutParams();
        // Overrides the card's layout width with the value from UIUtils.setHandoe before it is
        // first drawn.
        linearParams.width = UIUtils.setHandoe(MyQRCodeActivity.this, 40, 1);
        rela_qr.setLayoutParams(linearParams);

        RoundImageView img_fien = (RoundImageView) findViewById(R.id.img_fienqr);
        TextView tv_name = (TextView) findViewById(R.id.tv_nameqr);
        TextView tv_address = (TextView) findViewById(R.id.tv_addressqr);
        TextView tv_shu = (TextView) findViewById(R.id.tv_shu);
        iv_qrurl = (ImageView) findViewById(R.id.iv_qrurl);
        tv_name.setText(UserCenter.getCcr_name());
        String temp = UserCenter.getCityString();
        // The address text is the selected city followed directly by getCityString, with no
        // separator between them.
        String text = UserCenter.getSelectCityNew() + temp;
        tv_address.setText(text);
        String ccr_avatars = UserCenter.getCcr_avatar();
        // The avatar loads only when its URL is non-empty; both the placeholder and the error
        // image are emptypicture.
        if (!TextUtils.isEmpty(ccr_avatars)) {
            ILFactory.getLoader().loadNet(img_fien, ccr_avatars, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        }
        ViewTreeObserver viewTreeObserver = iv_qrurl.getViewTreeObserver();
        viewTreeObserver.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // Runs before every draw, so width follows the latest measurement; returning true
                // lets each draw go ahead, and the listener is never removed.
                width = iv_qrurl.getMeasuredWidth();
                return true;
            }
        });


    }

    public void setQr(int code1, String code) {
        String datanew = getCodeData(code);
        try {
            // The aassshoucang drawable is passed as the last argument of createQRImage, alongside
            // the square width-by-width size.
            Bitmap bitmap_back = QRCodeUtilNew.gainBitmap(this, R.drawable.aassshoucang);
            Bitmap qrBitmap = QRCodeUtilNew.createQRImage(datanew,width,width, bitmap_back);
            iv_qrurl.setImageBitmap(qrBitmap);
        } catch (Exception e) {
            // Any exception while loading the drawable or encoding the code ends in this toast and
            // leaves the image view unchanged.
            ToastUtils.showToast(MyQRCodeActivity.this, "生成二维码失败");
        }
    }

    //拼装字符串
    private String getCodeData(String code){
        //先拼装字符串 转json  再拼
        String info = "";
        // For code "ABC" the result is the API base followed by
        // "active/invite/html/home.html?invitecode=ABC&params=" and the JSON text from
        // GenerateData.
        info = Api.API_BASE_URL_api +"active/invite/html/home.html?invitecode=" + code + "&params="+GenerateData();
        return info;
    }

    private String GenerateData(){

        // Builds a JSON object with pay_type "4", an empty dsp_id and the current user's id. On
        // JSONException it returns "", so the link then ends with "&params=". JSONObject.toString
        // gives compact text with no fixed key order.
        JSONObject object=new JSONObject();
        try {
            object.put("pay_type", "4");
            object.put("dsp_id","");
            object.put("user_id", UserCenter.getCcr_id());
            return  object.toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return "";

    }

}
