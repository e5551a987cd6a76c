/*
 * Drives the system-message list of MsgSystemFragment: it builds the list adapter, loads pages of
 * type-0 pushes, and marks a push read when its hidden child view is tapped. getMsgSysListAdapter
 * must run first, because getMsgList and deleteMsg both work on the adapter it stores in
 * sysListAdapter. Paging state lives in page, which getMsgList resets on pull-down and advances on
 * load-more. Each request is bound to the fragment's lifecycle, and its callbacks update the
 * adapter and call back into the fragment for refresh state, the empty background, the menu and
 * toasts.
 */
package com.lanlafen.guojiutoutiao.present;

import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.MsgReadBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.UserPushListBean;
import com.lanlafen.guojiutoutiao.ui.adapter.MsgSysListAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.MsgSystemFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 * The presenter is also the adapter's row and child click listener, so taps reach deleteMsg
 * without going through the fragment.
 */
public class MsgSystemPresent extends XPresent<MsgSystemFragment> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private MsgSysListAdapter sysListAdapter;
    /**
     * The 1-based server page of the last list request; only getMsgList changes it.
     */
    private int page = 1;

    /**
     * 获取适配器
     */
    public MsgSysListAdapter getMsgSysListAdapter() {
        // Each call makes a fresh, empty adapter and replaces the stored one, so only the most
        // recently returned instance receives data.
        ArrayList<UserPushListBean.UserPushCItem> userPushCItems = new ArrayList<>();
        sysListAdapter = new MsgSysListAdapter(R.layout.item_msg_sys, userPushCItems);
        sysListAdapter.setOnItemClickListener(this);
        sysListAdapter.setOnItemChildClickListener(this);
        return sysListAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        UserPushListBean.UserPushCItem userPushCItem = (UserPushListBean.UserPushCItem) adapter.getItem(position);
        switch (view.getId()) {
            // Only the ll_hidden child view acts; other child ids fall through and are ignored.
            case R.id.ll_hidden:
                deleteMsg(userPushCItem.push_id, position);
                break;
        }
    }

    /**
     * Row taps do nothing.
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }

    /**
     * 系统消息列表
     */
    public void getMsgList(final boolean isDown) {

        //判断是否是下拉刷新
        if (isDown) {
            page = 1;
        } else {
            // Load-more advances the page before the request is sent, so after pages 1 and 2 the
            // next load asks for page 3. A failed load-more rolls it back.
            page++;
        }
        // Asks for 15 type-0 pushes per page for the current user id.
        RequestParams params = new RequestParams("com.api.v1.circle.getUserPush");
        params.setData("ccr_id", UserCenter.getCcr_id());
        params.setData("type", "0");
        params.setData("limit", 15);
        params.setData("page", page);
        Api.getGankService().getUserPushMsgList(params.getParamsString())
                .compose(XApi.<BaseModel<UserPushListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<UserPushListBean>>getScheduler())
                .compose(getV().<BaseModel<UserPushListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserPushListBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        if (!isDown) {
                            page--;
                            sysListAdapter.loadMoreFail();
                        }
                        // Ends the pull-down indicator on every failure, whether it was a refresh
                        // or a load-more.
                        getV().dropDown();
                        ToastUtils.showToast(getV().getContext(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<UserPushListBean> msgModelBaseModel) {
                        UserPushListBean userPushListBean = msgModelBaseModel.getData();
                        if (userPushListBean != null && userPushListBean.item != null) {
                            ArrayList<UserPushListBean.UserPushCItem> userPushCItems = userPushListBean.item;
                            if (isDown) {
                                sysListAdapter.setNewData(userPushCItems);
                                getV().dropDown();
                            } else {
                                sysListAdapter.addData(userPushCItems);
                            }
                            // More can load only while fewer rows are held than the server's count
                            // and this page was non-empty. With count 40 and 15 per page, pages 1
                            // and 2 give 15 and 30, both below 40, so loading continues. Page 3
                            // adds 10 to reach 40, so loading ends. An empty page also ends it,
                            // even when the count says more exist.
                            if (sysListAdapter.getData().size() < userPushListBean.count && userPushCItems.size() != 0) {
                                sysListAdapter.loadMoreComplete();
                            } else {
                                sysListAdapter.loadMoreEnd();
                            }
                        } else {
                            // Missing data or a missing item list counts as the end of the list.
                            sysListAdapter.loadMoreEnd();
                        }
                        // The empty background follows the adapter after every response, including
                        // a refresh that returned an empty list.
                        if (sysListAdapter != null && sysListAdapter.getItemCount() <= 0) {
                            getV().shwNoDataBg(true);
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });

    }

    /**
     * Marks a push as read with type 0. The row taken at click time is removed, wherever it sits
     * by then, only when success is 1; any other value leaves the row and shows the server message.
     */
    private void deleteMsg(String push_id, final int position) {
        // Taken before the request so that the response can find this row as an object, even if
        // rows moved meanwhile.
        final UserPushListBean.UserPushCItem target = sysListAdapter.getItem(position);
        RequestParams params = new RequestParams("com.api.v1.circle.setPushRead");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("push_id", push_id);
        params.setData("type", 0);
        Api.getGankService().setMsgRead(params.getParamsString())
                .compose(XApi.<BaseModel<MsgReadBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MsgReadBean>>getScheduler())
                .compose(getV().<BaseModel<MsgReadBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MsgReadBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast(getV().getContext(), e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<MsgReadBean> msgReadBeanBaseModel) {
                        if (msgReadBeanBaseModel.getData().success == 1) {
                            getV().closeMenu();
                            // indexOf gives -1 when the row is already gone, for example after a
                            // refresh, and then nothing is removed.
                            int index = sysListAdapter.getData().indexOf(target);
                            if (index >= 0) {
                                sysListAdapter.remove(index);
                            }
                            sysListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(getV().getContext(), msgReadBeanBaseModel.getData().getMsg());
                        }
                    }
                });
    }
}
