/*
 * Loads the user's push-message list page by page into a ShopMsgListAdapter and deletes single
 * messages. getShopMsgListAdapter creates the adapter and registers this presenter as its click
 * listeners. getMsgList and deleteMsg both work on the stored adapter, so getShopMsgListAdapter
 * must be called first. getMsgList either refreshes from page 1 or appends the next page, and
 * switches the view's empty-state background. A tap on a row's ll_hidden child calls deleteMsg,
 * which removes that row once the server confirms.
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
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PushMsgItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PushMsgItems;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPushMsgActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.ShopMsgListAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class ShopPushMsgPresent extends XPresent<ShopPushMsgActivity> implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener {
    private ShopMsgListAdapter msgListAdapter;

    /**
     * The last page requested; getMsgList moves it before each request, and a failed load-more
     * moves it back.
     */
    private int page = 1;

    /**
     * Builds a new adapter on each call, replacing the one the paging and delete code use.
     */
    public ShopMsgListAdapter getShopMsgListAdapter() {
        ArrayList<PushMsgItem> list = new ArrayList<>();
        msgListAdapter = new ShopMsgListAdapter(R.layout.item_guojiu_msg_sys, list);
        msgListAdapter.setOnItemChildClickListener(this);
        msgListAdapter.setOnItemClickListener(this);
        return msgListAdapter;
    }

    public void getMsgList(boolean isRushFlag) {
        // Refresh resets to 1, and load-more moves on one page: page 3 becomes 4, while a refresh
        // always sends 1.
        page = isRushFlag ? 1 : page + 1;
        RequestParams params = new RequestParams("com.api.user.pushList");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("pageNum", page);
        // Pages hold 10 items; the end check below compares the loaded total with the server's
        // count.
        params.setData("pageSize", 10);

        Api.getGankService(Api.API_BASE_URL_SHOP).getShopPushList(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<PushMsgItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (!isRushFlag) {
                            // Undoing the increment makes the next load-more ask for the same page
                            // again; a refresh failure leaves page at 1.
                            page--;
                            msgListAdapter.loadMoreFail();
                        }
                        getV().dropDown();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<PushMsgItems> model) {
                        PushMsgItems items = model.getData();
                        if (items != null && items.item != null) {
                            if (isRushFlag) {
                                msgListAdapter.setNewData(items.item);
                                getV().dropDown();
                            } else {
                                msgListAdapter.addData(items.item);
                            }
                            // Loading goes on only while the rows shown are fewer than items.count
                            // and the page was not empty. With a count of 25, pages of 10, 10 and
                            // 5 reach 25 and end loading; an empty page ends loading even if count
                            // says more remain.
                            if (msgListAdapter.getData().size() < items.count && items.item.size() != 0) {
                                msgListAdapter.loadMoreComplete();
                            } else {
                                msgListAdapter.loadMoreEnd();
                            }
                        } else {
                            // Missing data ends load-more, and on a refresh ends the pull-down.
                            if (isRushFlag) {
                                getV().dropDown();
                            }
                            msgListAdapter.loadMoreEnd();
                        }

                        // Runs after every successful reply, so a refresh that returns nothing
                        // shows the empty background.
                        if (msgListAdapter != null && msgListAdapter.getItemCount() <= 0) {
                            getV().shwNoDataBg(true);
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item comes from the adapter that raised the click, at the clicked position.
        PushMsgItem item = (PushMsgItem) adapter.getItem(position);
        if (view.getId() == R.id.ll_hidden) {
            deleteMsg(item.push_id, position);
        }
    }

    private void deleteMsg(String push_id, int index) {
        // The item object is captured now, because the row's position may change before the reply
        // arrives.
        final PushMsgItem target = msgListAdapter.getItem(index);
        RequestParams params = new RequestParams("com.api.user.delPushGuojiu");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("pushId", push_id);
        Api.getGankService(Api.API_BASE_URL_SHOP).delPushGuojiu(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        // The view's closeMenu runs on success before the row is removed.
                        getV().closeMenu();
                        // The captured item's current index is looked up again, since a refresh or
                        // another delete may have moved it while the request ran. If it is no
                        // longer in the list, the result is -1 and nothing is removed.
                        int position = msgListAdapter.getData().indexOf(target);
                        if (position >= 0) {
                            msgListAdapter.remove(position);
                        }
                        // Rebinds every row after the removal, so the positions later passed to
                        // onItemChildClick match the shorter list.
                        msgListAdapter.notifyDataSetChanged();
                    }
                });
    }
}
