/*
 * Lists the user's followers in a pull-to-refresh list and lets each row follow or unfollow that
 * user back. MyFollowerPresent loads pages into showData and clears the spinners through
 * freshFinish. It reports follow changes through showFollowRes, which updates one row's
 * ccu_follow_status and redraws. The refresh gesture reloads from the first page, and the load
 * gesture asks for a further page.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.circle.FAItemBean;
import com.lanlafen.guojiutoutiao.present.MyFollowerPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MyFoollowerAdapter;
import com.lanlafen.guojiutoutiao.widget.MyRefreshLayout;

import java.util.ArrayList;

public class MyFollowerActivity extends XActivity<MyFollowerPresent> implements  SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {

    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    ImageView iv_nofens;
    MyRefreshLayout myRefreshLayout;
    private ListView listView;
    private MyFoollowerAdapter faAdapter;


    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        myRefreshLayout.setColorSchemeResources(R.color.photo_mask);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        faAdapter = new MyFoollowerAdapter(this);
        listView.setAdapter(faAdapter);
        // true loads the first page; the rows arrive later through showData.
        getP().getMyFollowerList(true);
        // Both adapter callbacks pass the user id and row position straight to the presenter; that
        // position comes back to showFollowRes.
        faAdapter.setOnCallLibn(new MyFoollowerAdapter.SetOnCallBack() {

            @Override
            public void setOnFollow(String userid, int position) {
                getP().Follow(userid,  position);
            }

            @Override
            public void setOnCancel(String userid, int position) {
                getP().CancelFollow(userid,  position);
            }
        });
    }

    @Override
    public MyFollowerPresent newP() {
        return new MyFollowerPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_follower;
    }

    public void imgBack() {
        finish();
    }

    public void showData(ArrayList<FAItemBean> aapiPopularnewBeans) {
        faAdapter.setArraylist(aapiPopularnewBeans);
        freshData();
    }

    /**
     * The empty-state image shows only when the list is empty; the adapter is then notified either
     * way.
     */
    private void freshData() {
        if(faAdapter.getArraylist().size()>0){
            iv_nofens.setVisibility(View.GONE);
        }else{
            iv_nofens.setVisibility(View.VISIBLE);
        }
        faAdapter.notifyDataSetChanged();
    }

    public void freshFinish() {
        myRefreshLayout.setRefreshing(false);
        myRefreshLayout.setLoading(false);
    }

    /**
     * true reloads from the first page, and onLoad's false asks for a further page.
     */
    @Override
    public void onRefresh() {
        getP().getMyFollowerList(true);
    }

    @Override
    public void onLoad() {
        getP().getMyFollowerList(false);
    }

    /**
     * Changes the bean at position in place instead of reloading, so position must still index the
     * same entry; status is stored exactly as the presenter passes it.
     */
    public void showFollowRes(String status, int position){
        FAItemBean bean = (FAItemBean) faAdapter.getArraylist().get(position);
        bean.ccu_follow_status =(status);
        faAdapter.notifyDataSetChanged();

    }
}
