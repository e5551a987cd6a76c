/*
 * Shows the accounts the user follows in a pull-to-refresh list. MyAttentionPresent fetches the
 * pages and calls back into showData, showCancelFollow and freshFinish. initData wires up the
 * refresh layout, adapter and presenter, then requests the first page. The refresh gesture reloads
 * from the start, and the load gesture asks for a further page. When the screen is opened with
 * select_type "publish", tapping a row or an avatar returns that entry to the caller as an
 * activity result instead of opening a profile. Every change to the list ends in freshData, which
 * toggles the empty-state image and redraws the list.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.circle.FAItemBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.present.MyAttentionPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MyAttentionAdapter;
import com.lanlafen.guojiutoutiao.ui.view.pop.AttentionCallBack;
import com.lanlafen.guojiutoutiao.ui.view.pop.Reportns;
import com.lanlafen.guojiutoutiao.widget.MyRefreshLayout;

import java.io.Serializable;
import java.util.ArrayList;

public class MyAttentionctivity extends XActivity<MyAttentionPresent> implements  SwipeRefreshLayout.OnRefreshListener, MyRefreshLayout.OnLoadListener {

    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    ImageView iv_attenData;
    MyRefreshLayout myRefreshLayout;
    private ListView listView;
    private MyAttentionAdapter faAdapter;
    /**
     * Holds "" unless the intent supplies select_type, so the equals checks in the listeners never
     * run on null; only the value "publish" changes behaviour.
     */
    private String type = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        myRefreshLayout.setColorSchemeResources(R.color.photo_mask);
        myRefreshLayout.setOnRefreshListener(this);
        myRefreshLayout.setOnLoadListener(this);
        // getStringExtra returns null when the extra is absent, and keeping the "" default lets
        // type go to the adapter and into comparisons without null checks.
        if (getIntent().getStringExtra("select_type") != null) {
            type = getIntent().getStringExtra("select_type");
        }
        listView = myRefreshLayout.initListView(true, R.layout.listview_footer);
        faAdapter = new MyAttentionAdapter(this, type);
        listView.setAdapter(faAdapter);
        // true requests the first page, the same call onRefresh makes; the rows arrive later
        // through showData.
        getP().getMyAttentionList(true);
        // Subscribes only after the adapter exists, because the event callback reads faAdapter's
        // list.
        setEvent();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
                // In publish mode the row is the selection: the clicked FAItemBean is sent back as
                // the Serializable "data" extra with RESULT_OK and the screen closes; in any other
                // mode a row tap does nothing.
                if (type.equals("publish")) {
                    Intent intent = new Intent(MyAttentionctivity.this, CirclePublishActivity.class);
                    intent.putExtra("data", (Serializable) faAdapter.getArraylist().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                }
            }
        });
        faAdapter.setOnCallLibnn(new MyAttentionAdapter.SetOnCallBack() {
            @Override
            public void setOnLive(String roomUrl, int position) {
                // The adapter's unfollow control opens a confirmation popup that carries the row
                // position; roomUrl is not used here.
                Reportns reportns = new Reportns(MyAttentionctivity.this, new String[]{"确定"}, position, "确定不在关注此人");
                reportns.setOncballAtten(new AttentionCallBack() {

                    @Override
                    public void setCancel(int position) {
                        // The user id is read from the current list at confirmation time, so
                        // position must still point at the same entry; the presenter reports
                        // success back through showCancelFollow with that same position.
                        String ccu_user_id = ((FAItemBean) faAdapter.getArraylist().get(position)).ccu_user_id;
                        getP().CancelFollow(ccu_user_id, position);
                    }
                });
            }

            @Override
            public void setOnAvatar(String friendUserId, int position) {
                // An avatar tap does the same as a row tap in publish mode; otherwise it opens the
                // friend's detail screen, keyed by friend_user_id.
                if (type.equals("publish")) {
                    Intent intent = new Intent(MyAttentionctivity.this, CirclePublishActivity.class);
                    intent.putExtra("data", (Serializable) faAdapter.getArraylist().get(position));
                    setResult(RESULT_OK, intent);
                    finish();
                } else {
                    Intent intent = new Intent(MyAttentionctivity.this, CircleFriendDetialActivity.class);
                    intent.putExtra("friend_user_id", friendUserId);
                    startActivity(intent);
                }
            }
        });
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage eventMessage) {
                // Only tag 3 messages are handled; their getMesg value is compared with each
                // entry's ccu_user_id, and entries with a null id are skipped so equals is never
                // called on null.
                if (eventMessage.getTag() == 3) {
                    for (int i = 0; i < faAdapter.getArraylist().size(); i++) {
                        FAItemBean data = (FAItemBean) faAdapter.getArraylist().get(i);
                        if (data.ccu_user_id != null && data.ccu_user_id.equals(eventMessage.getMesg())) {
                            faAdapter.getArraylist().remove(i);
                        }
                    }
                    // Refreshes once after the scan rather than once per removal, which also
                    // updates the empty-state image.
                    freshData();
                }
            }
        });
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public MyAttentionPresent newP() {
        return new MyAttentionPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention;
    }

    /**
     * Bound by the view binding to the back button's click.
     */
    public void imgBack() {
        finish();
    }

    /**
     * Replaces the adapter's whole list with the presenter's result; freshData then shows the
     * empty-state image if that list is empty.
     */
    public void showData(ArrayList<FAItemBean> aapiPopularnewBeans) {
        faAdapter.setArraylist(aapiPopularnewBeans);
        freshData();
    }

    private void freshData() {
        // The empty-state image shows only when no entries remain, for example after unfollowing
        // the only entry in the list.
        if (faAdapter.getArraylist().size() > 0) {
            iv_attenData.setVisibility(View.GONE);
        } else {
            iv_attenData.setVisibility(View.VISIBLE);
        }
        faAdapter.notifyDataSetChanged();
    }

    /**
     * Called by the presenter after a successful unfollow. It removes by position, so the list
     * must not change between the confirmation and this callback.
     */
    public void showCancelFollow(int position) {
        faAdapter.getArraylist().remove(position);
        freshData();
    }

    /**
     * Clears both the pull-refresh and the load-more indicators, whichever of the two started the
     * request.
     */
    public void freshFinish() {
        myRefreshLayout.setRefreshing(false);
        myRefreshLayout.setLoading(false);
    }

    @Override
    public void onRefresh() {
        // true reloads from the first page.
        getP().getMyAttentionList(true);
    }

    @Override
    public void onLoad() {
        // false asks the presenter for a further page instead of a reload.
        getP().getMyAttentionList(false);
    }
}
