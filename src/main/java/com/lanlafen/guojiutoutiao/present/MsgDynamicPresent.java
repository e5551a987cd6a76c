/*
 * Runs a fragment's list of the user's pushed messages. It builds the adapter, pages messages from
 * the server into it, opens the linked content when a row is tapped, and deletes a message when
 * its hidden action view is tapped. getMsgDynListAdapter must be called before loading or
 * deleting, since every response writes into the adapter it stores. The page field carries the
 * paging position between getMsgList calls. deleteMsg finds the row again by its object when the
 * reply arrives, instead of relying on the tapped position.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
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
import com.lanlafen.guojiutoutiao.net.entity.userinfor.MsgDeleteBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.UserPushListBean;
import com.lanlafen.guojiutoutiao.net.myjpush.LoadDataActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CircleDetialActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.MsgDynListAdapter;
import com.lanlafen.guojiutoutiao.ui.fragment.MsgDynamicFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Registered as both the item and the child click listener of the adapter it creates.
 */
public class MsgDynamicPresent extends XPresent<MsgDynamicFragment> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private MsgDynListAdapter msgDynListAdapter;
    /**
     * Last page requested, counted from 1.
     */
    private int page = 1;

    /**
     * Each call builds a new empty adapter and replaces the stored one that responses update.
     */
    public MsgDynListAdapter getMsgDynListAdapter() {
        List<UserPushListBean.UserPushCItem> list = new ArrayList<>();
        msgDynListAdapter = new MsgDynListAdapter(R.layout.item_msg_dyn, list);
        msgDynListAdapter.setOnItemClickListener(this);
        msgDynListAdapter.setOnItemChildClickListener(this);
        return msgDynListAdapter;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only the ll_hidden child triggers anything; it sends a delete request with the item's
        // push_id.
        UserPushListBean.UserPushCItem item = (UserPushListBean.UserPushCItem) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.ll_hidden:
                //操作删除
                deleteMsg(item.push_id, position);
                break;
            default:
                break;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        UserPushListBean.UserPushCItem item = (UserPushListBean.UserPushCItem) adapter.getItem(position);
        // push_type "1" opens a circle post by push_data_id. Any other value goes to
        // LoadDataActivity, with push_data_id passed as vp_id.
        if (item.push_type.equals("1")) {//圈子
            Intent intent = new Intent(getV().getActivity(), CircleDetialActivity.class);
            intent.putExtra("post_id", item.push_data_id);
            getV().startActivity(intent);
        } else {//新闻类
            Intent intent = new Intent(getV().getActivity(), LoadDataActivity.class);
            intent.putExtra("vp_id", item.push_data_id);
            getV().startActivity(intent);
        }
    }

    /**
     * A refresh resets to page 1. Load-more moves page forward before the request, and a failure
     * steps it back so a retry asks for the same page.
     */
    public void getMsgList(boolean isDrow) {
        if (isDrow) {
            page = 1;
        } else {
            page = page + 1;
        }
        // Asks for 15 messages per page, with type "1", for the current user.
        RequestParams requestParams = new RequestParams("com.api.v1.circle.getUserPush");
        requestParams.setData("ccr_id", UserCenter.getCcr_id());
        requestParams.setData("type", "1");
        requestParams.setData("limit", 15);
        requestParams.setData("page", page);
        Api.getGankService().getUserPushMsgList(requestParams.getParamsString())
                .compose(XApi.<BaseModel<UserPushListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<UserPushListBean>>getScheduler())
                .compose(getV().<BaseModel<UserPushListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UserPushListBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        // dropDown runs on every failure, for load-more as well as refresh, and
                        // the error's message is toasted.
                        getV().dropDown();
                        if (!isDrow) {
                            page = page - 1;
                            msgDynListAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getContext(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<UserPushListBean> userPushListBeanBaseModel) {
                        UserPushListBean data = userPushListBeanBaseModel.getData();
                        // A null body or list ends paging. On a refresh it also leaves the old
                        // rows in place and runs dropDown.
                        if (data != null && data.item != null) {
                            List<UserPushListBean.UserPushCItem> contentList = data.item;
                            if (isDrow) {
                                msgDynListAdapter.setNewData(contentList);
                                getV().dropDown();
                            } else {
                                msgDynListAdapter.addData(contentList);
                            }
                            // Load-more stays open only while the row count is below the server
                            // count and the page was not empty. For example, with count 40, two
                            // pages give 30 rows and loadMoreComplete; a third page reaching 40
                            // rows, or an empty page, gives loadMoreEnd.
                            if (msgDynListAdapter.getData().size() < data.count && contentList.size() != 0) {
                                msgDynListAdapter.loadMoreComplete();
                            } else {
                                msgDynListAdapter.loadMoreEnd();
                            }
                        } else {
                            if (isDrow) {
                                getV().dropDown();
                            }
                            msgDynListAdapter.loadMoreEnd();
                        }
                        // After every successful response, the no-data background follows whether
                        // the adapter holds any items.
                        if (msgDynListAdapter != null && msgDynListAdapter.getItemCount() <= 0) {
                            getV().shwNoDataBg(true);
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }

    /***
     * 删除用户推送消息
     */
    private void deleteMsg(String push_id, final int position) {
        // The item is captured now so the reply can find it even if the rows shift before it
        // arrives.
        final UserPushListBean.UserPushCItem target = msgDynListAdapter.getItem(position);
        // Deletion goes through the setPushRead endpoint.
        RequestParams params = new RequestParams("com.api.v1.circle.setPushRead");
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("push_id", push_id);
        params.setData("type", 0);//代表删除
        Api.getGankService().deleteMsg(params.getParamsString())
                .compose(XApi.<BaseModel<MsgDeleteBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MsgDeleteBean>>getScheduler())
                .compose(getV().<BaseModel<MsgDeleteBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MsgDeleteBean>>() {

                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getContext(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<MsgDeleteBean> msgDeleteBeanBaseModel) {
                        // Only success equal to 1 closes the menu and removes the row; any other
                        // value toasts the server's message and leaves the list as it is.
                        if (msgDeleteBeanBaseModel.getData().success == 1) {
                            getV().closeMenu();
                            // indexOf matches by equals. If the row is already gone, index is -1
                            // and nothing is removed, but the list is still redrawn.
                            int index = msgDynListAdapter.getData().indexOf(target);
                            if (index >= 0) {
                                msgDynListAdapter.remove(index);
                            }
                            msgDynListAdapter.notifyDataSetChanged();
                        } else {
                            ToastUtils.showToast(getV().getContext(), msgDeleteBeanBaseModel.getData().getMsg());
                        }
                    }
                });
    }
}
