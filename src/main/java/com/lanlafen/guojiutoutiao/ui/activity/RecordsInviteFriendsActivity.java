/*
 * Lists invited friends under a header that shows the invite code, the invite count and a share
 * button. initData sets up the list first, because setRecyclerView inflates the header and fills
 * the header view fields. It then asks the presenter to load details and a url, and the presenter
 * pushes results back through showHeaderData and showHeaderCount, which write into those fields.
 * Tapping the header button opens a share dialog, and the chosen platform goes back to the
 * presenter through sharingMethod.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.RecordsInviteFriendsPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.RecordsInviteFriendsAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.SharePopDialog;

public class RecordsInviteFriendsActivity extends XActivity<RecordsInviteFriendsPresent> implements SharePopDialog.ShareCallback {
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    private RecordsInviteFriendsAdapter recordsInviteFriendsAdapter;
    private TextView tvInviteCount;
    private TextView tvInviteCode;
    private TextView tvInviteFriend;
    private ImageView img_nodata;
    private SharePopDialog sharePopDialog;

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("好友列表");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        // Runs before the presenter requests, so the header fields are set before any result
        // reaches showHeaderData or showHeaderCount.
        setRecyclerView();
        getP().geDetailnew();
        getP().getUrl();
    }

    private void setRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is obtained from the presenter rather than built here, and the header is
        // added before it is attached to the list.
        recordsInviteFriendsAdapter = getP().getADdapter();
        recordsInviteFriendsAdapter.addHeaderView(getHanderView());
        recyclerView.setAdapter(recordsInviteFriendsAdapter);
    }

    @Override
    public RecordsInviteFriendsPresent newP() {
        return new RecordsInviteFriendsPresent();
    }


    public View getHanderView() {
        View handView = LayoutInflater.from(this).inflate(R.layout.item_hander_invite_friends_list, null);
        tvInviteCount = (TextView) handView.findViewById(R.id.tv_invite_friend_count);
        tvInviteCode = (TextView) handView.findViewById(R.id.tv_invite_friend_code);
        tvInviteFriend = (TextView) handView.findViewById(R.id.tv_invite_friend);
        img_nodata = (ImageView) handView.findViewById(R.id.iv_nodata_bg);
        tvInviteFriend.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                showShareDialog();
            }
        });
        return handView;
    }

    private void showShareDialog() {
        // The dialog is created once and reused, with this activity as its callback;
        // setWineCircleGone is applied after every show.
        if (sharePopDialog == null) {
            sharePopDialog = new SharePopDialog(this);
            sharePopDialog.setShareCallback(this);
        }
        sharePopDialog.show();
        sharePopDialog.setWineCircleGone();

    }

    public void showHeaderData(String str) {
        tvInviteCode.setText("邀请码：" + str);
    }

    public void showHeaderCount(String str) {
        // Only a count of exactly the string "0" shows the empty-state image, and any other string
        // hides it; str must not be null.
        if (str.equals("0")) {
            img_nodata.setVisibility(View.VISIBLE);
        } else {
            img_nodata.setVisibility(View.GONE);
        }

        tvInviteCount.setText(str);
    }

    @Override
    public void sharingMethod(int position) {
        // Position 0 maps to the Wechat platform name, and every other position maps to
        // WechatMoments.
        getP().getShareModel(position == 0 ? Wechat.NAME : WechatMoments.NAME);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_records_invite_friends;
    }

}
