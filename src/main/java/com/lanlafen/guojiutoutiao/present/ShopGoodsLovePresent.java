/*
 * Backs the favourites screen: a paged list of the user's favourited goods (type "favorite",
 * cg_stt "1,2"), where tapping a row opens its detail and row buttons either remove the favourite
 * or start a chat with the owner. getLoveGoodsAdapter must run before any load, because every list
 * callback writes to the adapter it creates. Removing a favourite does not delete the row locally;
 * a successful removal reloads the whole list from page 1. Starting a chat notifies the
 * conversation list through the bus when the owner is unknown, then opens ChatActivity only after
 * a successful response that carries data.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.ui.ChatActivity;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItems;
import com.lanlafen.guojiutoutiao.net.entity.tag.UpdateShopMsgLsitMessage;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsLoveActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.LoveGoodsAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.List;

public class ShopGoodsLovePresent  extends XPresent<ShopGoodsLoveActivity> implements BaseQuickAdapter.OnItemChildClickListener,BaseQuickAdapter.OnItemClickListener{

    /**
     * Starts at 1. A refresh resets it, and each load-more advances it before the request and steps
     * it back if that request fails.
     */
    private int page = 1;
    /**
     * Null until getLoveGoodsAdapter runs, and replaced by each later call.
     */
    private LoveGoodsAdapter loveGoodsAdapter;

    /**
     * Registers this presenter for both row taps and child-view taps on the new adapter.
     */
    public LoveGoodsAdapter getLoveGoodsAdapter() {
        List<GoodsItem> items = new ArrayList<>();
        loveGoodsAdapter = new LoveGoodsAdapter(R.layout.item_guojiu_love_list, items);
        loveGoodsAdapter.setOnItemChildClickListener(this);
        loveGoodsAdapter.setOnItemClickListener(this);
        return loveGoodsAdapter;
    }

    public void getLoveGoodsList(boolean isDrow) {
        // For example, after a refresh and one load-more the page is 2, and the next load-more
        // asks for page 3 of size 10.
        page = isDrow ? 1 : page + 1;
        RequestParams requestParams = new RequestParams("com.api.goods.queryGoodsByType");
        requestParams.setData("type", "favorite");
        requestParams.setData("userId", UserCenter.getCcr_id());
        requestParams.setData("pageSize", "10");
        requestParams.setData("pageNum", page);
        requestParams.setData("cg_stt", "1,2");

        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getGoodsList(requestParams.getParamsString())
                .compose(XApi.<BaseModel<GoodsItems>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsItems>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed refresh leaves the old rows and the counter at 1. A failed
                        // load-more steps back so the same page is requested again.
                        if (!isDrow) {
                            page--;
                            loveGoodsAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsItems> homeGoodsModel) {
                        GoodsItems data = homeGoodsModel.getData();
                        if (data != null && data.items != null) {
                            if (isDrow) {
                                loveGoodsAdapter.setNewData(data.items);
                            } else {
                                loveGoodsAdapter.addData(data.items);
                            }
                            //页面商品少于总商品且本次有数据时可继续加载，否则标记全部加载完毕
                            if (loveGoodsAdapter.getData().size() < data.count && data.items.size() != 0){
                                loveGoodsAdapter.loadMoreComplete();
                            }else {
                                loveGoodsAdapter.loadMoreEnd();
                            }

                        } else {
                            loveGoodsAdapter.loadMoreEnd();
                        }
                        // Checked after every successful response, including one with no payload,
                        // so an emptied list shows the no-data background.
                        if (loveGoodsAdapter.getItemCount() <= 0){
                            getV().shwNoDataBg(true);
                        }else {
                            getV().shwNoDataBg(false);
                        }
                    }

                });
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsItem data = (GoodsItem) adapter.getItem(position);
        // Only the unfavourite and chat buttons react. Any other child id is ignored.
        switch (view.getId()){
            case R.id.tv_cancel_love:
                addFavoriteGoods(data.cg_id,position);
                break ;
            case R.id.tv_to_chat:
                setConversationGoods(data);
                break ;
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsItem data = (GoodsItem) adapter.getItem(position);

        // Opens the regular detail screen, passing the goods id as "goods_id".
        Intent intent = new Intent(getV(),ShopGoodsDetialActivity.class);
        intent.putExtra("goods_id",data.cg_id);
        getV().startActivity(intent);
    }

    /**
     * 取消收藏
     */
    public void addFavoriteGoods(String goodsId,int position) {

        // type is always "0", which marks removal. After success the list is rebuilt rather than
        // having one row removed.
        RequestParams requestParams = new RequestParams("com.api.goods.addFavoriteGoods");
        requestParams.setData("cg_id", goodsId);
        requestParams.setData("type", "0");
        requestParams.setData("user_id", UserCenter.getCcr_id());

        Api.getGankService(Api.API_BASE_URL_SHOP)
                .addFavoriteGoods(requestParams.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> homeGoodsModel) {
                        //刷新数据
                        getLoveGoodsList(true);
                    }
                });
    }


    /**
     * 与拥有商品的人发起会话
     */
    public void setConversationGoods(GoodsItem data) {

        // The bus message goes out only when the owner is missing from the cached conversation
        // map, and the request is sent either way.
        if (!ConversationListCatch.userItemHashMap.containsKey(data.cg_user_id))
        {
            //发送通知创建新对话
            UpdateShopMsgLsitMessage message = new UpdateShopMsgLsitMessage(1);
            message.setMesg(data.cg_user_id);
            BusProvider.getBus().post(message);
        }
        RequestParams requestParams = new RequestParams("com.api.user.goodsChat");
        requestParams.setData("userId", UserCenter.getCcr_id());
        requestParams.setData("touserId", data.cg_user_id);
        requestParams.setData("goodsId", data.cg_id);

        Api.getGankService(Api.API_BASE_URL_SHOP)
                .setConversationGoods(requestParams.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> homeGoodsModel) {

                        // The chat screen opens only when the response carries data.
                        if (homeGoodsModel.getData() != null){
                            Intent intent = new Intent(getV(), ChatActivity.class);

                            // "userId" carries the username looked up in ConversationListCatch for
                            // the owner id, and the raw owner id travels separately as
                            // "cg_user_id".
                            intent.putExtra("userId", ConversationListCatch.getUsername(data.cg_user_id));
                            intent.putExtra("cg_user_id", data.cg_user_id);
                            intent.putExtra("user_avatar", data.getAvatar());
                            intent.putExtra("ccr_avatar", UserCenter.getCcr_avatar());
                            intent.putExtra("ccr_username", data.getCcrName());
                            getV().startActivity(intent);
                        }

                    }
                });
    }

}
