/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Flowable that runs the
 * HTTP call when subscribed and emits the parsed response. getGankData requests a relative path
 * built from three path segments and yields the raw body as a String. Every other method POSTs to
 * the absolute path /api with one params query value, so within the requests this interface
 * builds, that string is the only per-call difference. The declared return type alone decides
 * which bean the converter builds; most are wrapped in BaseModel, while gotoPublishContent returns
 * CommonBean directly. The Retrofit instance must therefore carry an RxJava 2 call adapter and
 * converters able to produce a String and these beans.
 */
package com.lanlafen.guojiutoutiao.net;

import com.lanlafen.guojiutoutiao.db.bean.CityListBean;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.CommonBean;
import com.lanlafen.guojiutoutiao.net.entity.MsgBean;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.VersionBean;
import com.lanlafen.guojiutoutiao.net.entity.WordBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AreaListBean;
import com.lanlafen.guojiutoutiao.net.entity.advert.HomeAdvertList;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleCommendUserBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleDetialBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleListBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleUserBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.FollowBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.MyFABean;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostReplyBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.ReplyLikeBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AccountFlueItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AttentionItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthCastRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthInfoRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.AuthUserRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ClassItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.CreateAddressRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.CreateOrderRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.FollowItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsDetialRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsOrderItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsPublishRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsReplyRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.LeaveMsgItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.OrderDetialRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PayModelRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PublishOrders;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PushMsgItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopBanner;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopNews;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopSearchKeys;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopUserRes;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.UserItems;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.Advertising_contentbean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.AttentionBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.CommentBackBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InfoCommListBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InfoLikeBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InforSearchKeyBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaInfoListBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaUserBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaPictureBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaPictureType;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaTypes;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.RecpubBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.UsrRecpubBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.FriendsBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.LogInBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.MsgDeleteBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.MsgReadBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ReadReward;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.ShareBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.UserPushListBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.WalletBean;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetItem;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetList;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoItemBean;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoLike;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoPlay;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoPublish;
import com.lanlafen.guojiutoutiao.net.entity.wealth.AreadyBlockBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.DailyTaskBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.ExchangeBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.TradDetailedList;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WealthListFBean;
import com.lanlafen.guojiutoutiao.net.entity.wealth.WineRatioBean;
import com.lanlafen.guojiutoutiao.ui.bank.bean.BanckCardBean;

import io.reactivex.Flowable;

import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Retrofit implements this interface at runtime through a dynamic proxy. Adding an endpoint needs
 * only an HTTP method annotation, a parameter annotation and a return type the configured adapter
 * and converters support; no implementation class is written. Because /api starts with a slash, it
 * replaces any path in the base URL, while the relative data/... path of getGankData is appended
 * to it.
 */
public interface GankService {
    /**
     * @param type   类型
     * @param number 请求个数
     * @param page   第几页
     */
    @GET("data/{type}/{number}/{page}")
    Flowable<String> getGankData(@Path("type") String type, @Path("number") int number, @Path("page") int page);

    /**
     * 接口请求，参数放在 params 中
     */
    @POST("/api")
    Flowable<BaseModel<MeaiaDataBean>> getInfoData(@Query("params") String type);

    /**
     * Retrofit reads the generic return type reflectively, so the type argument of BaseModel here
     * is what the converter builds. MeaiaInfoListBean is also the target of getFootInforList, so
     * changing that bean changes how both responses are read.
     */
    @POST("/api")
    Flowable<BaseModel<MeaiaInfoListBean>> getInForList(@Query("params") String type);

    /**
     * Each Flowable is cold: nothing is sent until it is subscribed, and subscribing twice sends
     * the request twice. A non-2xx status reaches the subscriber through onError rather than as a
     * BaseModel.
     */
    @POST("/api")
    Flowable<BaseModel<MeaiaCommBean>> getInforListComm(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<RecpubBean>> getRecpublisher(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<UsrRecpubBean>> getUsualviewpublisher(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<MeaiaAdBean>> getMeaiaAd(@Query("params") String type);

    /**
     * The payload is parsed into StringBean, as for many action calls further down (getCode,
     * Tipoff, setSignIn, delBank, CashApply and others). Any field a caller reads from one of them
     * must exist on that one shared class.
     */
    @POST("/api")
    Flowable<BaseModel<StringBean>> getLikepublisher(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<InforSearchKeyBean>> getSearchkey(@Query("params") String type);

    /**
     * setInforLike and setShareCall both resolve to InfoLikeBean; their requests differ only in
     * the params string the caller builds.
     */
    @POST("/api")
    Flowable<BaseModel<InfoLikeBean>> setInforLike(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<WordBean>> getWord(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<InfoLikeBean>> setShareCall(@Query("params") String type);

    /**
     * Same path, parameter and response type as getInForList, so only the params string passed in
     * separates the two requests.
     */
    @POST("/api")
    Flowable<BaseModel<MeaiaInfoListBean>> getFootInforList(@Query("params") String type);


    @POST("/api")
    Flowable<BaseModel<MediaPictureType>> getImageType(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<MediaPictureBean>> getImageTypeList(@Query("params") String type);
    /**
     * The response is parsed as Advertising_contentbean; callers receive that type regardless of
     * the method name.
     */
    @POST("/api")
    Flowable<BaseModel<Advertising_contentbean>> getMsgDataList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<CommentBackBean>> getOnComment(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<InfoCommListBean>> getInforCommList(@Query("params") String type);

    /**
     * getMsgList, setMsgRead and deleteMsg each parse into their own bean (MsgBean, MsgReadBean,
     * MsgDeleteBean), so a field change in one leaves the other two untouched.
     */
    @POST("/api")
    Flowable<BaseModel<MsgBean>> getMsgList(@Query("params") String type);
    @POST("/api")
    Flowable<BaseModel<MsgReadBean>> setMsgRead(@Query("params") String type);
    @POST("/api")
    Flowable<BaseModel<MsgDeleteBean>> deleteMsg(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<MeaiaUserBean>> getUserInfoData(@Query("params") String type);

    /**
     * getShareDesc and getShopWithDaw both resolve to ShareBean, so a change to that class affects
     * both responses.
     */
    @POST("/api")
    Flowable<BaseModel<ShareBean>> getShareDesc(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<FriendsBean>> getFrienList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<LogInBean>> getUserDetail(@Query("params") String type);

    /**
     * getCode and getAuthCode have identical signatures and response types; the params string is
     * the only thing distinguishing their requests.
     */
    @POST("/api")
    Flowable<BaseModel<StringBean>> getCode(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> getAuthCode(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<AttentionBean>> getInfoLikeList(@Query("params") String type);

    /**
     * Unlike the surrounding calls, the body is parsed straight into CommonBean with no BaseModel
     * wrapper, so code written to unwrap BaseModel cannot handle this response. The parameter is
     * named content but is sent under the same params key as the others.
     */
    @POST("/api")
    Flowable<CommonBean> gotoPublishContent(@Query("params") String content);

    @POST("/api")
    Flowable<BaseModel<StringBean>> Tipoff(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<DailyTaskBean>> getCheckIn(@Query("params") String type);


    @POST("/api")
    Flowable<BaseModel<StringBean>> setSignIn(@Query("params") String type);


    @POST("/api")
    Flowable<BaseModel<AreadyBlockBean>> getMissionDetails(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ExchangeBean>> getRate(@Query("params") String type);

    /**
     * BanckCardBean comes from the ui.bank.bean package rather than the net.entity packages used
     * elsewhere, so edits to that class also change how this response is parsed.
     */
    @POST("/api")
    Flowable<BaseModel<BanckCardBean>> getBank(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> getWithDraw(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> delBank(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> getAddAilPay(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> getVerAilPay(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> AuthBank(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ShareBean>> getShopWithDaw(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<PostReplyBean>> getPostPageReply(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> PostDel(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<MyFABean>> getMyFollowerList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> updateGoodsOrder(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> updateGoodsStatus(@Query("params") String type);

    /**
     * getCircleList and getPersonPostList both resolve to CircleListBean, so the same list
     * handling can consume either response.
     */
    @POST("/api")
    Flowable<BaseModel<CircleListBean>> getCircleList(@Query("params") String type);

    /**
     * getCircleData parses into MediaTypes from the mediabean package, not into one of the circle
     * beans.
     */
    @POST("/api")
    Flowable<BaseModel<MediaTypes>> getCircleData(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<AuthUserRes>> authShopUser(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<CircleCommendUserBean>> getCommendUser(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<CircleUserBean>> getCircleUserInfo(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<CircleListBean>> getPersonPostList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<FollowBean>> followUser(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<CircleDetialBean>> getCircleDetialInfo(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ReplyLikeBean>> getReplyLike(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> ReplyLikewe(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> cancelVattention(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<VersionBean>> getAppVersion(@Query("params") String type);


    @POST("/api")
    Flowable<BaseModel<WalletBean>> getWallet(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<TradDetailedList>> getWalletList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> bindingWechat(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> getDesBlock(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ClassItems>> getGoodsClassify(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<GoodsItems>> getGoodsList(@Query("params") String type);

    /**
     * getGoodsDetial and getUserGoodsChat share GoodsDetialRes; a field added for one appears on
     * the other's parsed object as well.
     */
    @POST("/api")
    Flowable<BaseModel<GoodsDetialRes>> getGoodsDetial(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<AccountFlueItems>> getAccountStatisticsList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> CashApply(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> addFavoriteGoods(@Query("params") String type);

    /**
     * payOrderMode and payAuthentication both resolve to PayModelRes, so one result handler can
     * serve both calls.
     */
    @POST("/api")
    Flowable<BaseModel<PayModelRes>> payOrderMode(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<AuthInfoRes>> getShopAtuthInfo(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<VideoListBean>> getVideoList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<VideoItemBean>> getVideoDetial(@Query("params") String type);

    /**
     * createOrder yields CreateOrderRes, while the later order calls (getGoodsOrderList,
     * getOrderDetial) each use their own response types.
     */
    @POST("/api")
    Flowable<BaseModel<CreateOrderRes>> createOrder(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<GoodsOrderItems>> getGoodsOrderList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<OrderDetialRes>> getOrderDetial(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ReadReward>> GetReadReward(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<WealthListFBean>> getGetinfconfig(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<WineRatioBean>> getRationList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> shareGiveCash(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<AuthCastRes>> getAuthorMoney(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<GoodsDetialRes>> getUserGoodsChat(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ShopNews>> getShopNews(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ShopBanner>> getShopBanner(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<UserItems>> getShopConversationList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> setConversationGoods(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<LeaveMsgItems>> getGoodsComments(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<GoodsReplyRes>> goodsComments(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> VideoDel(@Query("params") String type);


    @POST("/api")
    Flowable<BaseModel<PayModelRes>> payAuthentication(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<GoodsPublishRes>> goodsPublish(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ShopSearchKeys>> getHotSearchKeys(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<VideoCommetItem>> getVideoComment(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> setViewCount(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<VideoCommetList>> getVideoCommentList(@Query("params") String type);

    /**
     * getVideoCommentLike and getVideoLike share VideoLike, so a change to that class affects both
     * calls.
     */
    @POST("/api")
    Flowable<BaseModel<VideoLike>> getVideoCommentLike(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<VideoLike>> getVideoLike(@Query("params") String type);


    @POST("/api")
    Flowable<BaseModel<VideoPlay>> getVideoPlay(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<VideoPublish>> getVideoPublish(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<ShopUserRes>> getShopUserInfo(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<PushMsgItems>> getShopPushList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<FollowItems>> getFansShopUserList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<AttentionItems>> getfollowShopUserList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> followShopUserInfo(@Query("params") String type);

    /**
     * addGoodsStock, deleteGoodsAddress and setDetaultGoodsAddress all return StringBean. By
     * contrast, getGoodsAddress and createAddress below parse into GoodsAdressRes and
     * CreateAddressRes.
     */
    @POST("/api")
    Flowable<BaseModel<StringBean>> addGoodsStock(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> deleteGoodsAddress(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> setDetaultGoodsAddress(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<GoodsAdressRes>> getGoodsAddress(@Query("params") String type);
    @POST("/api")
    Flowable<BaseModel<StringBean>> userInformation(@Query("params") String type);
    @POST("/api")
    Flowable<BaseModel<CreateAddressRes>> createAddress(@Query("params") String type);
    @POST("/api")
    Flowable<BaseModel<AreaListBean>> getAreaData(@Query("params") String type);
    /**
     * CityListBean is imported from the db.bean package, the only response type here taken from
     * there, so edits made to it also change how this response is parsed.
     */
    @POST("/api")
    Flowable<BaseModel<CityListBean>> getCityData(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<UserPushListBean>> getUserPushMsgList(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<HomeAdvertList>> getHomeAdvert(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<StringBean>> submitFeedback(@Query("params") String type);

    @POST("/api")
    Flowable<BaseModel<PublishOrders>> getGoodsPublishList(@Query("params") String type);
    @POST("/api")
    Flowable<BaseModel<StringBean>> delPushGuojiu(@Query("params") String type);
    /**
     * setReport, Tipoff and PostRePrint all resolve to StringBean with the same single params
     * argument; the caller's params string is what tells the requests apart.
     */
    @POST("/api")
    Flowable<BaseModel<StringBean>>  setReport(@Query("params") String type);
    @POST("/api")
    Flowable<BaseModel<StringBean>>  PostRePrint(@Query("params") String type);
}
