/*
 * Shows the rewards earned when invited friends read, with two EncourageListFragment tabs (friend
 * list and friends to wake) in a ViewPager. initData builds the pager and asks the presenter for
 * reward data, which returns through showData to fill the reward texts and wakeCount. Page changes
 * keep viewpager_current in step and restyle the two tab labels. The bottom button opens the
 * invite screen, except that on the second tab with a non-zero wakeCount it asks the presenter for
 * share data instead.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ReadReward;
import com.lanlafen.guojiutoutiao.present.FriendEncouragePresent;
import com.lanlafen.guojiutoutiao.ui.fragment.EncourageListFragment;

import java.util.ArrayList;
import java.util.List;

public class FriendReadEncourageActivity extends XActivity<FriendEncouragePresent> implements ViewPager.OnPageChangeListener{

    private List<Fragment> fragmentList;
    private ViewPagerAdapter pagerAdapter;
    /**
     * Pager index 0 or 1, updated only by onPageSelected; onClick reads it to route the bottom
     * button.
     */
    private int viewpager_current =0;
    /**
     * Stays 0 until showData runs; while it is 0, the second tab behaves like the first for the
     * bottom button.
     */
    private int wakeCount=0;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.viewpager_list)
    ViewPager viewpager;
    @BindView(R.id.tv_left)
    TextView tv_left;
    @BindView(R.id.tv_right)
    TextView tv_right;
    @BindView(R.id.tv_one_day)
    TextView tv_one_day;
    @BindView(R.id.tv_two_day)
    TextView tv_two_day;
    @BindView(R.id.tv_three_day)
    TextView tv_three_day;
    @BindView(R.id.tv_more_day)
    TextView tv_more_day;
    @BindView(R.id.tv_invite)
    TextView tv_invite;
    @BindView(R.id.tv_friend_count)
    TextView tv_friend_count;
    @BindView(R.id.tv_friend_money)
    TextView tv_friend_money;
    @BindView(R.id.tv_goto_invite)
    TextView tv_goto_invite;



    @Override
    public int getLayoutId() {
        return R.layout.activity_friend_read_encourage;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar,0,null);
        fragmentList=new ArrayList<>();
        fragmentList.add(EncourageListFragment.newInstance("left","好友列表"));
        fragmentList.add(EncourageListFragment.newInstance("right","唤醒好友"));

        pagerAdapter =new ViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(pagerAdapter);
        viewpager.setCurrentItem(0);
        // With the limit set to the page count (2), neither fragment is dropped when the user
        // swipes away from it.
        viewpager.setOffscreenPageLimit(fragmentList.size());
        viewpager.addOnPageChangeListener(this);
        getP().getReadReward();
    }

    @Override
    public FriendEncouragePresent newP() {
        return new FriendEncouragePresent();
    }



    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {
        viewpager_current =position;
        setListTitle(position);
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @OnClick({R.id.img_back})
    public void imgBack() {
        finish();
    }

    @OnClick({R.id.tv_left,R.id.tv_right,R.id.tv_goto_invite})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.tv_left:
                // Tapping the active tab does nothing; setCurrentItem on the other tab fires
                // onPageSelected, which restyles the tabs.
                if (viewpager_current !=0){
                    viewpager.setCurrentItem(0);
                }
                break;
            case R.id.tv_right:
                if (viewpager_current !=1){
                    viewpager.setCurrentItem(1);
                }
                break;
            case R.id.tv_goto_invite:
                if (viewpager_current ==0){
                    startActivity(new Intent(this, FriendsinviteActivity.class));
                }else {
                    // Wake mode, used only on the second tab once showData has reported a non-zero
                    // wakeCount.
                    if (wakeCount!=0) {
                        getP().getShareModel();
                    }else {
                        startActivity(new Intent(this, FriendsinviteActivity.class));
                    }
                }
                break;
        }
    }

    private void setListTitle(int tab) {
        if (tab==0){
            tv_left.setTextColor(getResources().getColor(R.color.white));
            tv_left.setBackgroundResource(R.mipmap.left_red);
            tv_right.setTextColor(getResources().getColor(R.color.light_text));
            tv_right.setBackgroundResource(R.mipmap.right_gray);
            tv_goto_invite.setText("立即邀请好友，赚美酒币奖励");
        }else {
            tv_left.setTextColor(getResources().getColor(R.color.light_text));
            tv_left.setBackgroundResource(R.mipmap.left_gray);
            tv_right.setTextColor(getResources().getColor(R.color.white));
            tv_right.setBackgroundResource(R.mipmap.right_red);
            // The button text depends on wakeCount as it is at selection time; showData does not
            // refresh this text itself.
            if (wakeCount!=0){
                tv_goto_invite.setText("立即唤醒好友，赚美酒币奖励");
            }else {
                tv_goto_invite.setText("立即邀请好友，赚美酒币奖励");
            }
        }
    }

    /**
     * Returns the prebuilt fragments from fragmentList instead of creating new ones, so its
     * positions match the tab indices 0 and 1.
     */
    class ViewPagerAdapter extends FragmentStatePagerAdapter {

        public ViewPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            return fragmentList.get(position);
        }

        @Override
        public int getCount() {
            return fragmentList.size();
        }

    }

    public void showData(ReadReward data) {
        wakeCount= Integer.valueOf(data.wakeCount);
        // All three day labels show the same inviteReadMax value.
        tv_one_day.setText("+"+ data.inviteReadMax);
        tv_two_day.setText("+"+ data.inviteReadMax);
        tv_three_day.setText("+"+ data.inviteReadMax);
        tv_more_day.setText("好友每阅读一篇，你得"+ data.inviteRead+"美酒币");
        tv_invite.setText("+"+ data.inviteMoney);//多少钱
        tv_friend_count.setText(data.inviteCount);//多少人邀请
        tv_friend_money.setText(data.inviteIncome);//多少钱
    }
}
