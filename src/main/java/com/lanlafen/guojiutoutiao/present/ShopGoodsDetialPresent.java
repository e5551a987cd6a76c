/*
 * Drives the goods detail screen: it loads one item's detail, its comments and a paged list of
 * recommended goods from the shop API, and it sends replies, favourite changes, view counts and
 * chat starts. Most requests are built from the goods id stored by setCgId, so that call must come
 * first. A detail load chains the other loads: a refresh also reloads comments from page 1, and
 * every successful detail load reloads recommendations from page 1. Results go back to the
 * ShopGoodsDetialActivity view. getCommendGoodsList writes into the adapter made by
 * ShopCommendGoodsAdapter, so that adapter must exist before any detail or recommendation load.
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
import cn.sharesdk.framework.Platform;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.chat.utils.ConversationListCatch;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsDetialRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsReplyRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.LeaveMsgItems;
import com.lanlafen.guojiutoutiao.net.entity.tag.UpdateShopMsgLsitMessage;
import com.lanlafen.guojiutoutiao.platform.PlatForComplete;
import com.lanlafen.guojiutoutiao.platform.PlatformShareManager;
import com.lanlafen.guojiutoutiao.platform.ShareModel;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsDetialOtherActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.CommendGJShopAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ShopGoodsDetialPresent extends XPresent<ShopGoodsDetialActivity> implements BaseQuickAdapter.OnItemClickListener{

    //为商品的id
    private String cg_id;
    /**
     * Page number of the recommended goods list, kept by getCommendGoodsList.
     */
    private int page;
    /**
     * Page number of the comment list, kept by getGoodsComments.
     */
    private int page_comments;
    /**
     * Null until ShopCommendGoodsAdapter runs. The recommendation callbacks write to whichever
     * adapter this field holds at that moment.
     */
    private CommendGJShopAdapter commendGoodsAdapter;
    /**
     * Created on the first share and reused for later shares.
     */
    private PlatformShareManager platformShareManager;
    /**
     * Each call builds a new empty adapter and stores it in the field. An adapter handed out
     * earlier gets no further list updates.
     */
    public CommendGJShopAdapter ShopCommendGoodsAdapter() {
        List<GoodsItem> items = new ArrayList<>();
        commendGoodsAdapter = new CommendGJShopAdapter(R.layout.item_home_list_guojiu, items);
        commendGoodsAdapter.setOnItemClickListener(this);
        return commendGoodsAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Opens the other-goods detail screen for the tapped recommendation and passes its cg_id
        // as "other_good_id".
        GoodsItem data = (GoodsItem) adapter.getItem(position);
        Intent intent = new Intent(getV(), ShopGoodsDetialOtherActivity.class);
        intent.putExtra("other_good_id",data.cg_id);
        getV().startActivity(intent);
    }

    public void setCgId(String cg_id) {
        this.cg_id = cg_id;
    }

    /**
     * Shows the loading indicator and hides it again on both success and failure. is_refresh
     * chooses between showData plus a comment reload, and showLongData alone.
     */
    public void getGoodsDetial(final boolean is_refresh) {
        getV().showLoging();
        RequestParams requestParams = new RequestParams("com.api.goods.queryDetail");
        requestParams.setData("cg_id", cg_id);
        requestParams.setData("userId", UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getGoodsDetial(requestParams.getParamsString())
                .compose(XApi.<BaseModel<GoodsDetialRes>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsDetialRes>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsDetialRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsDetialRes> homeGoodsModel) {
                        getV().hintLoging();
                        if (is_refresh) {
                            getV().showData(homeGoodsModel.getData().item);
                            // Only the refresh path reloads comments, and it starts again at page
                            // 1.
                            getGoodsComments(true);

                        } else {
                            getV().showLongData(homeGoodsModel.getData().item);
                        }
                        // Runs on both paths, so recommendations restart at page 1 after every
                        // successful detail load. For a logged-out user this call returns at once.
                        getCommendGoodsList(true);
                    }
                });
    }


    public void getGoodsComments(boolean isDrow) {
        // A refresh restarts at page 1, and any other call goes to the next page. For example, one
        // refresh and two load-mores request page 3 (pageSize 5). The counter moves before the
        // request and moves back if a load-more request fails.
        page_comments = isDrow ? 1 : page_comments + 1;

        RequestParams requestParams = new RequestParams("com.api.goods.queryGoodsComment");
        requestParams.setData("cg_id", cg_id);
        requestParams.setData("pageSize", "5");
        requestParams.setData("pageNum", page_comments);

        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getGoodsComments(requestParams.getParamsString())
                .compose(XApi.<BaseModel<LeaveMsgItems>>getApiTransformer())
                .compose(XApi.<BaseModel<LeaveMsgItems>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LeaveMsgItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only a load-more undoes its increment. A failed refresh leaves the
                        // counter at 1.
                        if (!isDrow) {
                            page_comments--;
                        }
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<LeaveMsgItems> homeGoodsModel) {
                        LeaveMsgItems data = homeGoodsModel.getData();
                        // A missing payload or item list is ignored, and the view keeps the
                        // comments it already shows.
                        if (data != null && data.items != null) {
                            getV().setComments(isDrow,data);
                        }
                    }
                });
    }

    public void getCommendGoodsList(boolean isDrow) {
        // Logged-out users get no recommendations, and the page counter stays as it is.
        if (!UserCenter.isLogIn()) {
            return;
        }
        // For example, a refresh (page 1) followed by two load-mores requests page 3 with pageSize
        // 10.
        page = isDrow ? 1 : page +1;
        RequestParams requestParams = new RequestParams("com.api.goods.recommendGoods");
        requestParams.setData("userId", UserCenter.getCcr_id());
        requestParams.setData("cg_id", cg_id);
        requestParams.setData("pageSize", "10");
        requestParams.setData("pageNum", page);

        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getGoodsList(requestParams.getParamsString())
                .compose(XApi.<BaseModel<GoodsItems>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsItems>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        if (!isDrow) {
                            page--;
                            commendGoodsAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsItems> homeGoodsModel) {
                        GoodsItems data = homeGoodsModel.getData();
                        if (data != null && data.items != null) {
                            if (isDrow) {
                                // showCommwnd is called only when the first page has items. An
                                // empty refresh still clears the adapter through setNewData.
                                if (data.items.size() > 0){
                                    getV().showCommwnd();
                                }
                                commendGoodsAdapter.setNewData(data.items);
                            } else {
                                commendGoodsAdapter.addData(data.items);
                            }
                            // Only an empty page ends load-more. A short page such as 4 of 10
                            // still allows another request, so the end is found by one more empty
                            // response.
                            if (data.items.size() == 0){
                                commendGoodsAdapter.loadMoreEnd();
                            } else {
                                commendGoodsAdapter.loadMoreComplete();
                            }
                        } else {
                            // A missing payload or item list also ends load-more, for refresh and
                            // load-more alike.
                            commendGoodsAdapter.loadMoreEnd();
                        }
                    }
                });
    }



    /**
     * Posts a comment on the current goods. level, content_id and the to_user fields are sent
     * unchanged and mark what is being answered. On success the input is reset, and comments
     * reload from page 1 only when the response has data. A failure only shows a toast.
     */
    public void replyGoods(String content,String level,String content_id,String to_user_id,String to_user_name){
        RequestParams requestParams = new RequestParams("com.api.goods.commentGoods");
        requestParams.setData("cgc_level", level);
        requestParams.setData("cgc_goods_id", cg_id);
        requestParams.setData("cgc_content_id", content_id);
        requestParams.setData("cgc_content", content);
        requestParams.setData("cgc_to_user_id", to_user_id);
        requestParams.setData("cgc_to_user_name", to_user_name);
        requestParams.setData("cgc_user_id", UserCenter.getCcr_id());


        Api.getGankService(Api.API_BASE_URL_SHOP)
                .goodsComments(requestParams.getParamsString())
                .compose(XApi.<BaseModel<GoodsReplyRes>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsReplyRes>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsReplyRes>>() {
                    @Override
                    protected void onFail(NetError error) {

                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsReplyRes> homeGoodsModel) {
                        //清空输入框
                        getV().setInitialization();
                        if (homeGoodsModel.getData() != null){
                            getGoodsComments(true);
                        }
                    }
                });
    }

    /**
     * 根据unicode编码获取表情的String字符串
     *
     * @param unicode
     * @return 返回表情的String字符串
     */
    public String getEmojiStringByUnicode(int unicode) {
        // Character.toChars gives a surrogate pair for code points above U+FFFF, so 0x1F600
        // produces a two-char String. An invalid code point throws IllegalArgumentException.
        return new String(Character.toChars(unicode));
    }

    /**
     * 收藏商品
     */
    public void addFavoriteGoods(String goodsId, String operate) {

        // operate is sent as type. After a successful response, "1" marks the goods as favourited
        // in the view and every other value clears the mark.
        RequestParams requestParams = new RequestParams("com.api.goods.addFavoriteGoods");
        requestParams.setData("cg_id", goodsId);
        requestParams.setData("type", operate);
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
                       if (operate.equals("1")){
                           getV().setLove(true);
                       }else {
                           getV().setLove(false);
                       }
                    }
                });
    }

    /**
     * 商品点击量
     */
    public void setViewCount() {

        // Fire-and-forget: both the response and a failure are ignored, and the user sees no
        // toast.
        RequestParams requestParams = new RequestParams("com.api.goods.updateViewCount");
        requestParams.setData("cg_id", cg_id);

        Api.getGankService(Api.API_BASE_URL_SHOP)
                .setViewCount(requestParams.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<StringBean> homeGoodsModel) {

                    }
                });
    }

    /**
     * 与拥有商品的人发起会话
     * @param cg_user_id
     */
    public void setConversationGoods(final String cg_user_id) {

        // The bus message goes out only when the owner is not yet in the cached conversation map.
        // The chat request below is sent in either case.
        if (!ConversationListCatch.userItemHashMap.containsKey(cg_user_id))
        {
            //发送通知创建新对话
            UpdateShopMsgLsitMessage message = new UpdateShopMsgLsitMessage(1);
            message.setMesg(cg_user_id);
            BusProvider.getBus().post(message);
        }
        RequestParams requestParams = new RequestParams("com.api.user.goodsChat");
        requestParams.setData("userId", UserCenter.getCcr_id());
        requestParams.setData("touserId", cg_user_id);
        requestParams.setData("goodsId", cg_id);

        Api.getGankService(Api.API_BASE_URL_SHOP)
                .setConversationGoods(requestParams.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The chat screen opens whether the request fails or succeeds, so a
                        // network error never blocks the chat.
                        getV().toChat();
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> homeGoodsModel) {
                        getV().toChat();
                    }
                });
    }

    /**
     * 分享商品到小程序
     * @param name
     * @param url
     */
    public void getShareModel(String name, String url) {

        // Builds a mini-program share. name serves as both share name and mini-program name, and
        // url is used as the image. With cg_id 42 the path becomes
        // pages/goodsdetail/goodsdetail?cg_id=42&shareCode= followed by the user's registration
        // code.
        ShareModel model = new ShareModel();
        model.setApplets(true);
        model.setShareName(name);
        model.setNameApplets(name);
        model.setUrl("www.baidu.com");
        model.setImageUrl(url);
        model.setPathurlApplets("pages/goodsdetail/goodsdetail?cg_id="+cg_id+"&shareCode="+UserCenter.getCcrRegCode());
        model.setDataApplets("已发布");
        // The manager and its empty completion listener are set up once, then reused by every
        // later share.
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }
            });
        }
        platformShareManager.shareMiniProgram(model);
    }

}
