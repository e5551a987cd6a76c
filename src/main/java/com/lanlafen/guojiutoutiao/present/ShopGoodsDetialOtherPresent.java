/*
 * Drives the detail screen for a single goods item, identified by the cg_id that setCgId stores.
 * setCgId must be called before any request, since nearly every request sends that id.
 * getGoodsDetial shows the item and then starts the follow-up loads: on a refresh it reloads
 * comments from page 1, and in every case it reloads recommended goods from page 1. The comments
 * and the recommendations each keep their own page counter, which is rolled back when a load-more
 * fails. The remaining methods post replies, set or clear a favorite, bump the view count, open a
 * chat with the seller and share the item as a mini program. Each request is bound to the view's
 * lifecycle and reports results back through view methods.
 */
package com.lanlafen.guojiutoutiao.present;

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

public class ShopGoodsDetialOtherPresent extends XPresent<ShopGoodsDetialOtherActivity> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Adapter for recommended goods. ShopCommendGoodsAdapter must be called before
     * getCommendGoodsList responds, because the response callbacks use this field.
     */
    private CommendGJShopAdapter commendGoodsAdapter;
    /**
     * Goods id sent by getGoodsDetial, getGoodsComments, getCommendGoodsList, replyGoods,
     * setViewCount and setConversationGoods. addFavoriteGoods takes its id as a parameter instead.
     */
    private String cg_id;
    /**
     * One-based page of comments, which are requested five per page. It is independent of page.
     */
    private int page_comments;
    /**
     * One-based page of recommended goods, requested ten per page.
     */
    private int page;
    /**
     * Created on the first share and reused by later shares, so its listener is attached only
     * once.
     */
    private PlatformShareManager platformShareManager;

    /**
     * 跟多好物展示
     *
     * @return
     */
    public CommendGJShopAdapter ShopCommendGoodsAdapter() {
        List<GoodsItem> data = new ArrayList<>();
        commendGoodsAdapter = new CommendGJShopAdapter(R.layout.item_home_list_guojiu, data);
        // The presenter itself handles taps, through the onItemClick below.
        commendGoodsAdapter.setOnItemClickListener(this);
        return commendGoodsAdapter;
    }

    /**
     * 到商品详情
     *
     * @param adapter
     * @param view
     * @param position
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A tapped recommendation opens ShopGoodsDetialActivity with that item's cg_id as
        // "goods_id", rather than reopening this presenter's screen.
        GoodsItem item = (GoodsItem) adapter.getItem(position);
        Intent intent = new Intent(getV(), ShopGoodsDetialActivity.class);
        intent.putExtra("goods_id", item.cg_id);
        getV().startActivity(intent);
    }

    /**
     * 传商品ID
     *
     * @param cg_id
     */
    public void setCgId(String cg_id) {
        this.cg_id = cg_id;
    }

    /**
     * 商品详情
     */
    public void getGoodsDetial(final boolean is_refresh) {
        // The loading indicator is hidden in both callbacks, so it disappears whether the request
        // succeeds or fails.
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.goods.queryDetail");
        params.setData("cg_id", cg_id);
        params.setData("userId", UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getGoodsDetial(params.getParamsString())
                .compose(XApi.<BaseModel<GoodsDetialRes>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsDetialRes>>getScheduler())
                .compose(getV().<BaseModel<GoodsDetialRes>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsDetialRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());

                    }

                    @Override
                    public void onNext(BaseModel<GoodsDetialRes> goodsDetialResBaseModel) {
                        getV().hintLoging();
                        // A refresh shows the item with showData and reloads comments from page 1.
                        // Otherwise showLongData is used and comments are left as they are. Both
                        // paths reload recommended goods from page 1.
                        if (is_refresh) {
                            getV().showData(goodsDetialResBaseModel.getData().item);
                            getGoodsComments(true);
                        } else {
                            getV().showLongData(goodsDetialResBaseModel.getData().item);
                        }
                        getCommendGoodsList(true);
                    }
                });
    }

    /**
     * 获取商品评论留言列表
     *
     * @param isDrow
     */
    public void getGoodsComments(final boolean isDrow) {
        // Example: a refresh sends pageNum 1; each later load-more sends 2, 3 and so on.
        if (isDrow) {
            page_comments = 1;
        } else {
            page_comments++;
        }
        RequestParams params = new RequestParams("com.api.goods.queryGoodsComment");
        params.setData("cg_id", cg_id);
        params.setData("pageSize", "5");
        params.setData("pageNum", page_comments);
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getGoodsComments(params.getParamsString())
                .compose(XApi.<BaseModel<LeaveMsgItems>>getApiTransformer())
                .compose(XApi.<BaseModel<LeaveMsgItems>>getScheduler())
                .compose(getV().<BaseModel<LeaveMsgItems>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<LeaveMsgItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Rolling back after a failed load-more means the next attempt asks for
                        // the same page again.
                        if (!isDrow) {
                            page_comments--;
                        }
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<LeaveMsgItems> commentBeen) {
                        LeaveMsgItems data = commentBeen.getData();
                        // isDrow is passed on so the view decides whether to replace or append the
                        // comments. A reply without an item list is ignored, and the counter is
                        // not rolled back.
                        if (data != null && data.items != null) {
                            getV().setComments(isDrow, data);
                        }
                    }
                });
    }

    /**
     * 获取推荐商品列表
     *
     * @param isDrow
     */
    public void getCommendGoodsList(final boolean isDrow) {
        // Guests return here before page is touched, so the counter stays where it was and the
        // adapter gets no callback.
        if (!UserCenter.isLogIn()) { //如果游客不能看推荐商品
            return;
        }
        if (isDrow) {
            page = 1;
        } else {
            page++;
        }
        RequestParams params = new RequestParams("com.api.goods.recommendGoods");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("cg_id", cg_id);
        params.setData("pageSize", "10");
        params.setData("pageNum", page);
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getGoodsList(params.getParamsString())
                .compose(XApi.<BaseModel<GoodsItems>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsItems>>getScheduler())
                .compose(getV().<BaseModel<GoodsItems>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsItems>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                        if (!isDrow) {
                            page--;
                            commendGoodsAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<GoodsItems> commentBeen) {
                        GoodsItems data = commentBeen.getData();
                        if (data != null && data.items != null) {
                            // The recommendation section is shown only when the first page has at
                            // least one item. An empty first page still clears the adapter through
                            // setNewData.
                            if (isDrow) {
                                if (data.items.size() > 0) {
                                    getV().showCommwnd();
                                }
                                commendGoodsAdapter.setNewData(data.items);
                            } else {
                                commendGoodsAdapter.addData(data.items);
                            }
                            // Paging ends only on an empty page or a missing body, because no
                            // total count is compared. This means one extra request is always made
                            // after the last full page.
                            if (data.items.size() == 0) {
                                commendGoodsAdapter.loadMoreEnd();
                            } else {
                                commendGoodsAdapter.loadMoreComplete();
                            }
                        } else {
                            commendGoodsAdapter.loadMoreEnd();
                        }
                    }
                });
    }

    /**
     * 回复留言
     *
     * @param content    留言内容
     * @param level      留言级别
     * @param contentId  回复内容ID
     * @param toUserId   被回复人id
     * @param toUserName 被回复人姓名
     */
    public void replyGoods(String content, String level, String contentId, String toUserId, String toUserName) {
        // Every argument is sent unchanged under its cgc_ key, together with the current goods id
        // and the signed-in user's id as the author.
        RequestParams params = new RequestParams("com.api.goods.commentGoods");
        params.setData("cgc_level", level);
        params.setData("cgc_goods_id", cg_id);
        params.setData("cgc_content_id", contentId);
        params.setData("cgc_content", content);
        params.setData("cgc_to_user_id", toUserId);
        params.setData("cgc_to_user_name", toUserName);
        params.setData("cgc_user_id", UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .goodsComments(params.getParamsString())
                .compose(XApi.<BaseModel<GoodsReplyRes>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsReplyRes>>getScheduler())
                .compose(getV().<BaseModel<GoodsReplyRes>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsReplyRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsReplyRes> commentBeen) {
                        // The view's reply state is reset after any successful response. Comments
                        // are reloaded from page 1 only when the response carries data.
                        getV().setInitialization();
                        if (commentBeen.getData() != null) {
                            getGoodsComments(true);
                        }
                    }
                });
    }

    /**
     * unicode编码转字符串emoji
     *
     * @param unicode
     * @return
     */
    public String getEmojiStringByUnicode(int unicode) {
        // Converts one code point to its UTF-16 form. Example: 0x41 gives "A", while a code point
        // above 0xFFFF gives a two-char surrogate pair. Character.toChars throws
        // IllegalArgumentException for values that are not valid code points.
        return new String(Character.toChars(unicode));
    }

    /**
     * 收藏好物
     *
     * @param cgId
     * @param type
     */
    public void addFavoriteGoods(String cgId, final String type) {
        RequestParams params = new RequestParams("com.api.goods.addFavoriteGoods");
        params.setData("cg_id", cgId);
        params.setData("type", type);
        params.setData("user_id", UserCenter.getCcr_id());
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .addFavoriteGoods(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        // The favorite icon follows the requested type rather than anything in the
                        // response: "1" sets it on, and any other value sets it off.
                        if (type.equals("1")) {
                            getV().setLove(true);
                        } else {
                            getV().setLove(false);
                        }
                    }
                });
    }

    /**
     * 浏览商品使商品浏览量+1
     */
    public void setViewCount() {
        // The request is sent and both callbacks do nothing, so failures are silent and the view
        // is never notified.
        RequestParams params = new RequestParams("com.api.goods.updateViewCount");
        params.setData("cg_id", cg_id);
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .setViewCount(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {

                    }
                });
    }

    /**
     * 给卖家发消息
     */
    public void setConversationGoods(String toUserId) {
        // When the seller is not yet in the cached conversation map, a bus message carrying the
        // seller's id is posted before the request so the message list can add that conversation.
        if (!ConversationListCatch.userItemHashMap.containsKey(toUserId)) {
            UpdateShopMsgLsitMessage message = new UpdateShopMsgLsitMessage(1);
            message.setMesg(toUserId);
            BusProvider.getBus().post(message);
        }
        RequestParams params = new RequestParams("com.api.user.goodsChat");
        params.setData("userId", UserCenter.getCcr_id());
        params.setData("touserId", toUserId);
        params.setData("goodsId", cg_id);
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .setConversationGoods(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // The chat opens even when the request fails, so opening it never depends
                        // on the server recording the goods conversation.
                        getV().toChat();
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        getV().toChat();
                    }
                });
    }

    /**
     * 分享小程序
     *
     * @param shareName
     * @param imageUrl
     */
    public void getShareModel(String shareName, String imageUrl) {
        // The item is shared as a mini program, using shareName both as the share title and as the
        // mini-program name. The page path and data strings are fixed, and only the title and
        // image change between calls.
        ShareModel model = new ShareModel();
        model.setApplets(true);
        model.setShareName(shareName);
        model.setNameApplets(shareName);
        model.setUrl("www.baidu.com");
        model.setImageUrl(imageUrl);
        model.setPathurlApplets("pages/goodsdetail/goodsdetail");
        model.setDataApplets("已发布");
        if (platformShareManager == null) {
            platformShareManager = new PlatformShareManager();
            // The completion callback is empty, so the result of a share is never passed back to
            // the view.
            platformShareManager.setPlatformActionListener(new PlatForComplete() {
                @Override
                public void onComplete(Platform platform, int i, HashMap<String, Object> hashMap) {

                }
            });
        }
        platformShareManager.shareMiniProgram(model);
    }
}
