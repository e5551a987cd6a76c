/*
 * Collects the server base addresses and the string identifiers of server operations, and builds
 * Retrofit GankService proxies through XApi. getGankService() creates one shared proxy for
 * API_BASE_URL on first use and returns that same proxy afterwards, guarded by double-checked
 * locking on a volatile field. getGankService(String) builds a new proxy for the given base
 * address on every call and keeps nothing. Nothing in this class reads the operation constants;
 * callers pick one per request. The base addresses are plain mutable statics, while the operation
 * identifiers are final.
 */
package com.lanlafen.guojiutoutiao.net;

import cn.droidlover.xdroidmvp.net.XApi;

public class Api {

  /**
   * 接口基础地址
   */
  public static String API_BASE_URL ="https://admin.example";

  /**
   * Unlike API_BASE_URL, neither this nor API_BASE_URL_api is read inside this class; a caller has
   * to pass it to getGankService(String) to get a proxy for it. Being non-final, any code may
   * reassign these at runtime.
   */
  public static String API_BASE_URL_SHOP ="https://shop.example/api/";
  public static String API_BASE_URL_api ="https://admin.example/api";
  /**
   * Holds the shared proxy built by getGankService() and stays null until the first call. It is
   * volatile so that a thread reading a non-null value also sees the proxy fully built by the
   * thread that assigned it under the lock.
   */
  private static volatile GankService gankService;

  /**
   * 获取分享地址
   */
  public static String personCenterShare = "https://share.example/";

  /**
   * 获取短信验证码
   */
 public static String GET_SMS_CODE_URL ="http://203.0.113.10:8081/api/";



  /**
   * 注册登录
   */
  public final static String Log_in ="com.api.v1.customer.code.login";
  /**
   * Operation identifiers are dotted names rather than URLs. Their version segment (v1, v2, v3 or
   * none) is part of the name, so a newer version is a separate constant, as with FavInfolist and
   * FavInfoList, and both stay reachable.
   */
  public final static String loginWechat ="com.api.web.wechat.login";
  /**
   * Two SMS-code identifiers exist, getAuthCode here and GET_SMS_CODE above, and their values name
   * different server operations, so callers must pick the one their endpoint expects.
   */
  public final static String getAuthCode ="com.api.customer.sendsmscode";
    /**
     * 获取短信验证码
     */
    public final static String GET_SMS_CODE = "com.api.v1.customer.send.sms.code";
  /**
   * 修改用户个人资料
   */
  public final static String update = "com.api.v1.customer.update";
  /**
   * 获取我的信息点赞
   */
  public final static String message_list = "com.api.v1.circle.getUserPush";
  /**
   * 设置推送消息为已读
   */
  public final static String setPushRead = "com.api.v1.circle.setPushRead";
  /**
   * 回复点赞
   */
  public final static String ReplyLikewe = "com.api.circle.replyLike";

  /**
   * 邀请好友
   */
  public final static String myInviteFriend= "com.api.v1.circle.myInviteFriend";

  /**
   * 唤醒好友
   */
  public final static String wakeMyFriend= "com.api.v1.circle.wakeMyFriend";
    /**
     * 获取资讯我的默认图片
     */
    public final static String getImageType = "com.api.v1.information.getImageType";


  /*****************圈子api********************/
  /**
   * 圈子首页
   */
  public final static String CircleHome = "com.api.circle.home";

  /**
   * 获取用户信息
   */
  public final static String UserInfo = "com.api.circle.userInfo";

  /**
   * 回复列表
   */
  public final static String Pagereply = "com.api.circle.pagereply";

  /**
   * 节点投诉
   */
  public final static String Tipoff = "com.api.circle.tipoff";

  /**
   * 发表帖子
   */
  public final static String NewPost = "com.api.v2.circle.newPost";

  /**
   * 回复帖子
   */
  public final static String ReplyNew = "com.api.circle.reply";

  /**
   * 我的关注
   */
  public final static String MyFollow = "com.api.circle.myFollow";

  /**
   * 我的粉丝
   */
  public final static String MyFans = "com.api.circle.myFans";

  /**
   * 圈子关注
   */
  public final static String Follow = "com.api.circle.follow";

  /**
   * 取消关注
   */
  public final static String CancelFollow = "com.api.circle.cancelFollow";

  /** 根据ID删除帖子 **/
  public final static String PostDel = "com.api.circle.postDel";

  /**
   * 删除该用户某个回复
   */
  public final static String PostRePrint = "com.api.circle.postRePrint";

  /**
   * 拉黑功能
   */
  public final static String DesBlock = "com.api.v1.block.desBlock";

  /**
   * 根据ID查询帖子详情
   */
  public final static String PostDetail = "com.api.circle.postDetail";

  /**
   * 根据用户ID数组查询发帖数量
   */
  public final static String MyPost = "com.api.circle.myPost";

  /**
   * 根据用户ID数组查询所有关注的发帖数量
   */
  public final static String MyAttentionPost = "com.api.v1.circle.myFollowPost";

  /**
   * 根据用户ID数组查询所参与的发帖数量
   */
  public final static String MyParticipatedPost = "com.api.circle.myParticipatedPost";

  /**
   * 查询用户阅读可获取的阅读奖励
   */
  public final static String GetReadReward = "com.api.v1.circle.getReadReward";

  /**
   * 评论点赞
   */
  public final static String ReplyLike = "com.api.circle.postLike";

  /** 投稿列表 **/
  public final static String InfoList = "com.api.v2.information.infoList";

    /** 推荐投稿列表 **/
    public final static String RecommendInfoList = "com.api.v2.information.recommendInfoList";

  /** 用户曾经阅读过的新闻列表 **/
  public final static String ScanInfoList = "com.api.v1.info.scanInfoList";

  /** 搜索新闻列表 **/
  public final static String SearchInfo = "com.api.v1.searchInfo";

    /** 搜索发布者 **/
    public final static String SearchPublisher = "com.api.v3.shopitem.searchPublisher";

    /** 搜索热点关键字 **/
    public final static String getShopSearchKey = "com.api.v1.gethotkeys";

    /** 查询热门投稿关键字 **/
    public final static String getsearchkey = "com.api.v1.info.searchkey";
  /** 资讯文章评论点赞 **/
  public final static String Commentlike = "com.api.v1.info.commentlike";

  /** 资讯文章评论列表 **/
  public final static String Commentlist = "com.api.v2.info.commentlist";

  /** 我的评论列表 **/
  public final static String Mycommentlist = "com.api.v1.info.mycommentlist";

  /** 广告专区-新闻列表 **/
  public final static String getAdvert = "com.api.v1.info.advert";

  /** 广告专区 **/
  public final static String Meaiaadvert = "com.api.v1.info.advert";

    /** 广告专区-操作记录 **/
    public final static String getOnComment = "com.api.v1.info.comment";

  /** 资讯列表分类 **/
  public final static String InfoTypes = "com.api.v1.infoTypes";

  /** 资讯配置 **/
  public final static String Getinfconfig = "com.api.v1.info.getinfconfig";

  /** 账户资金 **/
  public final static String Getwinepower = "com.api.v1.winepower.getwinepower";

  /** 获取分享阅读文章，以及分享阅读区块 **/
  public final static String GiveCashShare = "com.api.v1.infoAd.giveCash";

  /** 区块激励 **/
  public final static String ShareGiveBlock = "com.api.v1.block.giveBlock";

  /** 获取省市信息 **/
  public final static String CUTOMER_CITY_DATA = "com.api.v1.province.city.find";

  /** 修改用户资料 **/
  public final static String CUTOMER_INFO_UPDATE ="com.action.api.customer.info.update";

  /** 阅读文章信息 **/
  public final static String Infodetail = "com.api.v1.infodetail";

  /** 发布者信息 **/
  public final static String PublisherInfo = "com.api.v1.info.publisherInfo";


  /** 收藏文章  取消收藏**/
  public final static String FavInfo = "com.api.v1.info.favInfo";
  /** 收藏列表 **/
  public final static String FavInfolist = "com.api.v1.info.favInfolist";
    /** 收藏列表（新版） **/
    public final static String FavInfoList = "com.api.v2.information.favInfoList";
  /** 用户签到 **/
  public final static String CoinSignIn = "com.api.v1.winepower.signIn";

  /** 签到查询 **/
  public final static String GetBlocks = "com.api.v1.winepower.getBlocks";

  /** 获取分享文章链接 **/
  public final static String GetShare = "com.api.app.getShare.info";

  /** 推荐文章列表接口 **/
  public final static String Recpublisher = "com.api.v1.info.recpublisher";

    /** 资讯兑区块 **/
    public final static String DrawCash = "com.api.v1.cash.drawCash";

    /** 获取区块信息 **/
    public final static String GetBlockInfo = "com.api.v2.cash.getBlockInfo";

    /** 获取汇率 **/
    public final static String GetRate = "com.api.v1.cash.getRate";

    /** 绑定支付宝 **/
    public final static String BindAliPay = "com.api.v1.cash.bindAli";

    /** 绑定微信 **/
    public final static String BindWechatPay = "com.api.v1.cash.bindWechat";

    /** 绑定支付宝检查条件 **/
    public final static String AddAlipayCheck = "com.api.v1.cash.addAlipayCheck";

    /** 钱包余额 **/
    public final static String SHOWBALANCE = "com.api.v1.wallet.showBalance";

    /** 钱包明细 **/
    public final static String WALLETDETAILED = "com.api.v1.wallet.walletFlow.showCustFlow";

    /** 资讯常读作者列表 **/
    public final static String Usualviewpublisher = "com.api.v1.info.usualviewpublisher";

    /**
     * 推荐列表接口--关注列表作者列表或者主贴列表组合
     */
    public final static String Likedpublishers = "com.api.v1.info.likedpublishers";

    /**
     * 推荐列表接口
     */
    public final static String Likepublisher = "com.api.v1.likepublisher";

    /**
     * 微信绑定
     */
    public final static String BinDingWechat = "com.api.v1.appbinding.app.binding";

    /**
     * 舉報
     */
    public final static String setreport = "com.api.v1.info.report";
    /**
     * 收藏用戶
     */
    public final static String setInforLike = "com.api.v1.info.infolike";

    /**
     * No base address is tied to any constant here; which base URL a request goes to depends on
     * the GankService proxy the caller uses.
     */
    public final static String APP_UPDATE ="com.api.v1.app.ver.find";

    /**
     * From here on, the shop identifiers mostly carry no version segment and use the
     * com.api.goods, com.api.goodsOrder, com.api.user, com.api.pay, com.api.order and
     * com.api.advert prefixes.
     */
    public final static String modePayGoods ="com.api.pay.modePayGoods";//商品付款

    /**
     * Order records use the com.api.goodsOrder prefix, distinct from getShopOrderDetial below,
     * which sits under com.api.order.
     */
    public final static String CreateShopOrder ="com.api.goodsOrder.recordOrder";//创建商品订单
    public final static String updateGoodsOrder ="com.api.goodsOrder.updateGoodsOrder";//更新商品订单

    /**
     * Several goods-list queries coexist: by type, the user's own published goods, sold goods,
     * bought goods and free parameters. Each is its own server operation, so swapping one for
     * another changes which goods come back.
     */
    public final static String getGoodsList ="com.api.goods.queryGoodsByType";//获取商品列表
    public final static String getGoodsPublishList ="com.api.goods.queryUserGoods";//获取商品列表（发布商品）
    public final static String getsellGoodsList ="com.api.goods.querySoldGoods";//获取商品列表（出售完成）
    public final static String getBuyGoodsList ="com.api.goods.queryBoughtGoods";//获取已购买商品列表
    public final static String getGoodsQueryList ="com.api.goods.queryGoodsByParams";//获取商品列表首页
    public final static String getGoodsClassify ="com.api.goodsType.query";//获取商品列表分类
    public final static String GoodsPbulish="com.api.goods.publish";//发布商品
    public final static String updateGoodsStatus="com.api.goods.updateGoodsStatus";//更新商品状态
    public final static String GoodsComments="com.api.goods.commentGoods";//对用户商品评论
    public final static String getGoodsCommendList="com.api.goods.recommendGoods";//首页瀑布流列表商品
    public final static String getGoodsComments="com.api.goods.queryGoodsComment";//获取商品评价列表

    public final static String getGoodsDetial="com.api.goods.queryDetail";//获取商品详情
    /**
     * The view-count update is a separate operation from getGoodsDetial, so a screen that wants
     * both must send two requests.
     */
    public final static String setViewCount="com.api.goods.updateViewCount";//设置商品浏览量

    public final static String setConversationGoods="com.api.user.goodsChat";//获取商品会话详情

 /**
  * The value names the com.api.user getUserList operation; it is one of the goods chat
  * identifiers, alongside setConversationGoods and getUserGoodsChat.
  */
 public final static String getShopConversationList="com.api.user.getUserList";//获取商品列表（商品咨询）
    public final static String getShopPushList="com.api.user.pushList";//获取用户下的推送列表
    public final static String getShopOrderDetial="com.api.order.getOrderGoodsDetail";//获取订单详情
    public final static String getShopNews="com.api.advert.informationAdvert";//获取商城咨询广告
    public final static String getShopBanner="com.api.advert.homeAdvert";//获取商城轮播图
    public final static String getShopUserInfo="com.api.user.queryUserInfo";//获取商城用户信息


/**
 * getVideoList and getVideoDetial, like every video action further down, sit under the
 * com.api.v1.video prefix.
 */
public final static String getVideoList="com.api.v1.video.getVideoList";//获取视频列表
    public final static String getVideoDetial="com.api.v1.video.getVideoDetail";//获取视频详情


    /**
     * Withdrawal from the shop account goes through com.api.user, while the bank-card cash path
     * further down (CashApply) uses com.api.finance. getAuthorMoney is a separate authorization
     * query.
     */
    public final static String getShopWithDaw="com.api.user.applyDrawCash";//账户提现
    public final static String getAuthorMoney="com.api.user.getAuthorMoney";//账户提现时授权查询
    public final static String getAccountStatisticsList="com.api.finance.queryFinanceFlow";//账户统计列表情况

    /**
     * customer_detail is the v1 customer detail operation; the shop user's data has its own
     * identifier, getShopUserInfo, under com.api.user.
     */
    public final static String customer_detail="com.api.v1.customer.detail";//个人信息


    public final static String authShopUser="com.api.user.authenticateUser";//认证用户

    /**
     * The address book operations share the com.api.v1.consumeraddress prefix: find, create,
     * update, delete (findconsumerCreate_removle) and set default (findconsumerfind_modify). A
     * constant's name therefore does not tell which action its value triggers.
     */
    public final static String findconsumerfind="com.api.v1.consumeraddress.find";//获取收货地址列表
    /**
     * Area lookup goes through district.area.find, separate from the province.city.find identifier
     * held in CUTOMER_CITY_DATA.
     */
    public final static String district_area_find="com.api.v1.district.area.find";//获取省市区
    public final static String findconsumerCreate_removle="com.api.v1.consumeraddress.delete";//删除地址
    public final static String findconsumerCreate="com.api.v1.consumeraddress.create";//创建地址
    public final static String findconsumerupdate="com.api.v1.consumeraddress.update";//修改地址
    public final static String findconsumerfind_modify="com.api.v1.consumeraddress.updatedefault";//设置默认地址

    /**
     * The value names the distributor feedback create operation.
     */
    public final static String gwa_nkha_ui="com.api.v1.distributor.feedback.create";//意见反馈

    /**
     * invite_friend_haoyou_url fetches an invite URL, distinct from myInviteFriend and Invite,
     * which name other invite operations.
     */
    public final static String invite_friend_haoyou_url="com.api.v1.invite.geturl";//邀请好友
    public final static String message_advertising2="com.api.v1.advert.detail";//消息推送中启动页


    /** 收藏商品**/
    public final static String addFavoriteGoods = "com.api.goods.addFavoriteGoods";
    /**
     * Stock is added through its own operation rather than through updateGoodsStatus.
     */
    public final static String addGoodsStock = "com.api.goods.addGoodsStock";
    public final static String getUserGoodsChat = "com.api.user.getUserGoodsChat";
    /** 发布者资讯列表**/
    public final static String pubinfolist = "com.api.v1.information.pubinfolist";

    /** 删除视频**/
    public final static String videoDel = "com.api.v1.video.videoDel";
    /** 發佈視頻**/
    public final static String videoPublish = "com.api.v1.video.videoPublish";
    /** 視頻點贊**/
    public final static String likeVideo = "com.api.v1.video.likeVideo";
    /** 視頻舉報**/
    public final static String videoTipoff = "com.api.v1.video.tipoff";
    /** 評論視頻**/
    public final static String replyVideo = "com.api.v1.video.replyVideo";
    /** 評論視頻的詳情頁面**/
    public final static String replyList = "com.api.v1.video.replyList";
    /**
     * 播放视频
     */
    public final static String playVideo = "com.api.v1.video.playVideo";

    /**
     * 点赞视频评论
     */
    public final static String likeVideoReply = "com.api.v1.video.likeReply";
    /**
     * delPushGuojiu sits under com.api.user next to getShopPushList, while setPushRead uses the
     * com.api.v1.circle prefix.
     */
    public final static String delPushGuojiu = "com.api.user.delPushGuojiu";
    /** 获取微信支付字符串**/
    public final static String payAuthentication = "com.api.pay.wechatPayAuthentication";
    /** 添加银行卡**/
    public final static String AddBank = "com.api.finance.addBank";

    /**
     * 绑定初始化
     */
    public final static String AuthBank = "com.api.card.authBank";
    /** 提现**/
    public final static String CashApply = "com.api.finance.cashApply";
    /** 获取用户银行卡**/
    public final static String getBank = "com.api.finance.getBank";
    /** 获取发表的文章用户信息**/
    public final static String getUserAuthorInfo = "com.api.user.getAuthorByUserId";
    /** 删除银行卡**/
    public final static String DelBank = "com.api.finance.delBank";
    /** 获取支付宝用户信息**/
    public static final String FindDspAcct = "com.api.alipay.findDspAcct";
 /* 关注用户文章*/
    public static final String getFollowUser="com.api.v1.circle.getFollowUser";
    //关注销售者用户
    public static final String followShopUserInfo="com.api.v1.customer.followuser";
    //获取被关注用户列表
    public static final String getFollowShopUserList="com.api.v1.customer.getfollowers";
    //获取关注用户列表
    public static final String getfansShopUserList="com.api.v1.customer.getfans";

    //邀请记录
    public static final String Invite="com.api.invite.flow";

    /**
     * Returns the proxy for API_BASE_URL and creates it only on the first call. The address is
     * read once, so reassigning API_BASE_URL afterwards does not change where the cached proxy
     * sends requests.
     */
    public static GankService getGankService() {
        // This check runs without the lock: once the proxy exists, callers return here without
        // entering the synchronized block.
        if (gankService == null) {
            synchronized (Api.class) {
                // The check is repeated under the lock because two threads can both pass the outer
                // check. Without it, each would build a proxy and one would overwrite the other.
                if (gankService == null) {
                    gankService = XApi.getInstance().getRetrofit(API_BASE_URL, true).create(GankService.class);
                }
            }
        }
        return gankService;
    }

    /**
     * Builds a proxy for any base address, such as API_BASE_URL_SHOP or GET_SMS_CODE_URL. Nothing
     * is cached, so each call creates a new proxy through create(), and callers that want to reuse
     * it should keep the returned object.
     */
    public static GankService getGankService(String url){



        // Passes the same XApi flag as the shared proxy, so the two differ only in base address.
        return XApi.getInstance().getRetrofit(url, true).create(GankService.class);

    }
}
