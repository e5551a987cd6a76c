/*
 * Shows the user's messages under two tabs, dynamic and system, each backed by a fragment in
 * container_fra. showFra switches fragment visibility together with the tab text colours and
 * underline views. On start it sends a mark-as-read request when the intent reports unread
 * messages. It also subscribes to the event bus so that each event with tag 6 sends that request
 * again.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.blankj.rxbus.RxBus;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.MsgReadBean;
import com.lanlafen.guojiutoutiao.present.MsgDynamicPresent;
import com.lanlafen.guojiutoutiao.ui.fragment.MsgDynamicFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.MsgSystemFragment;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

//我的消息
public class MsgListActivity extends XActivity<MsgDynamicPresent> {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.tv_msg_dyn)
    TextView tv_msg_dyn;
    @BindView(R.id.tv_msg_sys)
    TextView tv_msg_sys;
    @BindView(R.id.view_dyn_sel)
    View view_dyn_sel;
    @BindView(R.id.view_sys_sel)
    View view_sys_sel;

    private MsgDynamicFragment dynamicFragment; //动态
    private MsgSystemFragment systemFragment;  //系统

    /**
     * Set in initData and used by showFra, so tab switches rely on initData having run.
     */
    private FragmentManager fragmanager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_msg_list;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        setEvent();
        // A missing extra defaults to 0, so the request is only skipped when the count is exactly
        // 0; any other value, negative included, sends it.
        if (getIntent().getIntExtra("unReadCount", 0) != 0) {
            setRead();
        }

        fragmanager = getSupportFragmentManager();
        // These tags must match the ones used in add below; otherwise a restored fragment would
        // not be found and a second copy would be added.
        dynamicFragment = (MsgDynamicFragment) fragmanager.findFragmentByTag("msg_dyn");
        systemFragment = (MsgSystemFragment) fragmanager.findFragmentByTag("msg_sys");

        // Both fragments are added once (restored ones are reused) with the system tab hidden.
        // Later switches only change visibility and never add again.
        FragmentTransaction fraTran = fragmanager.beginTransaction();
        if (dynamicFragment == null) {
            dynamicFragment = MsgDynamicFragment.newInstance();
            fraTran.add(R.id.container_fra, dynamicFragment, "msg_dyn");
        }
        if (systemFragment == null) {
            systemFragment = MsgSystemFragment.newInstance();
            fraTran.add(R.id.container_fra, systemFragment, "msg_sys");
        }
        // The hide and show run for both new and restored fragments, so the dynamic tab is visible
        // at start in either case.
        fraTran.hide(systemFragment);
        fraTran.show(dynamicFragment);
        fraTran.commit();
    }

    /**
     * Type 0 shows the dynamic tab and 1 shows the system tab. Any other value commits an empty
     * transaction and changes no styling.
     */
    private void showFra(int type) {
        FragmentTransaction fraTran = fragmanager.beginTransaction();
        switch (type) {
            case 0:
                fraTran.hide(systemFragment);
                fraTran.show(dynamicFragment);

                tv_msg_dyn.setTextColor(getResources().getColor(R.color.tab_select_tvcolor));
                view_dyn_sel.setVisibility(View.VISIBLE);

                tv_msg_sys.setTextColor(getResources().getColor(R.color.light_text));
                view_sys_sel.setVisibility(View.GONE);
                break;
            case 1:
                fraTran.hide(dynamicFragment);
                fraTran.show(systemFragment);

                tv_msg_dyn.setTextColor(getResources().getColor(R.color.light_text));
                view_dyn_sel.setVisibility(View.GONE);

                tv_msg_sys.setTextColor(getResources().getColor(R.color.tab_select_tvcolor));
                view_sys_sel.setVisibility(View.VISIBLE);
                break;
        }
        fraTran.commit();
    }

    /**
     * Both tab areas and the back image are routed here through the generated binding.
     */
    @OnClick({R.id.view_dyn, R.id.view_sys, R.id.img_back})
    void viewClick(View v) {
        switch (v.getId()) {
            case R.id.view_dyn:
                showFra(0);
                break;
            case R.id.view_sys:
                showFra(1);
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    @Override
    public MsgDynamicPresent newP() {
        return new MsgDynamicPresent();
    }

    /*** 设置消息已读*/
    private void setRead() {
        // Both the response and any failure are ignored, so the screen does not change after this
        // request. The user id comes from UserCenter.
        RequestParams requestData = new RequestParams("com.api.v1.circle.setPushRead");
        requestData.setData("user_id", UserCenter.getCcr_id());
        requestData.setData("push_id", "");
        requestData.setData("type", 1);
        Api.getGankService()
                .setMsgRead(requestData.getParamsString())
                .compose(XApi.<BaseModel<MsgReadBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MsgReadBean>>getScheduler())
                .subscribe(new ApiSubscriber<BaseModel<MsgReadBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<MsgReadBean> msgReadBeanBaseModel) {

                    }
                });
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage eventMessage) {
                //动态消息已读
                if (eventMessage.getTag() == 6) {
                    // Only tag 6 triggers this, and each such event sends a new request; all other
                    // tags are ignored.
                    setRead();
                }
            }
        });
    }

    /**
     * Returns true to turn on the base activity's event bus option, alongside the subscription
     * made in setEvent.
     */
    @Override
    public boolean useEventBus() {
        return true;
    }
}
