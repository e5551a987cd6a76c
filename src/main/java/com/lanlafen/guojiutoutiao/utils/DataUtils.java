/*
 * Holds the app's fixed text, web addresses and hard-coded list data as static members, and builds
 * a few lists and share links on demand. Each list builder creates a new ArrayList per call, so
 * callers may change the result without affecting later calls. getPersonalData and getMeadiaUrl
 * also read login state and the current user id from UserCenter, so their output depends on when
 * they are called. Several address constants end in an open query parameter such as an id or user
 * id, so a value has to be appended to complete them.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.ReportBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.PersonFunBean;

import java.util.ArrayList;

public class DataUtils {
    /**
     * Fields in this block declared without final, unlike the final constants around them, can be
     * reassigned by any class at run time, and every later reader sees the new value.
     */
    public static String imageCircleUrl = "http://img.sample-cdn.example/guojiutt-logo.jpeg?imageView2/1/w/200/h/200";
    public static String imageUrl = "http://img.sample-cdn.example/Fm5Qiz6PsvZkH22kwug96NNrbcGr";
    public static String inviteFriendsTitle = "国酒头条";
    public static String inviteFriends = "看资讯、了解酒--国酒头条APP";
    public static String makeMoneyStrategy = "https://h5.sample-news.example/#/strategy";
    public static final String WineStrategy = "http://guide.sample-portal.example/wineStrategyGuojiutt.html";
    public static String adShare = "share";
    public static String shreInforData = "infor";
    public static final String wakeFa = "https://h5.sample-news.example/?origin=h5";
    public static final String wakeFaContent = "邀请您一起阅读资讯，赚取美酒币，赶快行动吧！";
    public static final String shaertrile = "国酒头条";
    /**
     * Ends with post_id=, so appending a post id completes a post share link.
     */
    public static final String shaerFa = "https://h5.sample-news.example/?origin=h5#/postDetails?post_id=";
    public static final String VideoDeleted="该视频已删除!";
    public static final String PostDeleted="该帖子已删除!";
    public static final String applay_writer="http://backoffice.sample-portal.example/guojiutt/authorized.html";
    /**
     * Relative path ending in ?, so it has to be joined to a base address and given a query string
     * before use.
     */
    public static final String InviteHome="active/invite/html/home.html?";
    /**
     * Two hosts for the same circle-video link, one a test host and one the release host; both end
     * with vp_id= and are completed by appending a video id.
     */
    public static final String circleVideodev="http://h5test.sample-news.example/?origin=h5#/circleVideo?vp_id=";
    public static final String circleVideomain="https://h5.sample-news.example/?origin=h5#/circleVideo?vp_id=";
    public static final String Appletsconnection="http://www.sample-portal.example/consume.html";
    // HTML disclaimer appended below article content
    public static String InforBottomData = "<p style=\"width:80px;height:25px;background-color:#89929b; color: #fff;font-size: 12px;position: relative;top: 15px;margin:0 auto;text-align: center;line-height: 25px;margin-top: 20px;\">免责声明</p>\n" +
            "<p style=\"width: 100%;box-sizing:border-box;padding:15px;border-radius:3px; border: 1px solid #89929b;font-size: 13px;color:#89929b;margin: 0;line-height: 1.7;\">" +
            "1、本站（网址：sample-news.example ）为用户提供信息存储空间等服务，用户保证对发布的内容享有著作权或已取得合法授权，不会侵犯任何第三方的合法权益。 <br>" +
            "2、刊载的文章由平台用户所有权归属原作者，不代表同意原文章作者的观点和立场。  <br>" +
            "3、因平台信息海量，无法杜绝所有侵权行为，如有侵权烦请联系我们（示例网络有限公司 邮箱：support@sample-portal.example），以便及时删除。</p>";

    public static String getFriendsUrl(String uri,String url){
        if(!TextUtils.isEmpty(url)){
            return Api.API_BASE_URL+uri;
        }else{
            return Api.API_BASE_URL+"backend?biz=com.backend.invite.validate&url="+url;
        }
    }
    /**
     * Builds the personal-page menu: a header item followed by type-2 rows, each carrying a title,
     * a flag and a numeric code as its last argument.
     */
    public static ArrayList<MultiItemEntity> getPersonalData(){
        ArrayList<MultiItemEntity> list=new ArrayList<>();
        // Header item with view type 0 and an empty title; it is always at index 0.
        list.add(new PersonFunBean(0,"",true,0));
        // Added only when the user is logged in, so every later row's index differs by one between
        // signed-in and anonymous users, while its numeric code stays the same.
        if (UserCenter.isLogIn())list.add(new PersonFunBean(2,"申请作家号",true,109));
        list.add(new PersonFunBean(2,"每日任务",true,114));
        list.add(new PersonFunBean(2,"积分商城",true,103));
        // The only row that passes false as the third argument.
        list.add(new PersonFunBean(2,"赚钱攻略",false,101));
        list.add(new PersonFunBean(2,"我的消息",true,104));
        list.add(new PersonFunBean(2,"我的收藏",true,110));
        list.add(new PersonFunBean(2,"我的关注",true,111));
        list.add(new PersonFunBean(2,"我的评论",true,112));
        list.add(new PersonFunBean(2,"历史浏览",true,113));
        list.add(new PersonFunBean(2,"用户反馈",true,105));
        list.add(new PersonFunBean(2,"设置",true,107));
        list.add(new PersonFunBean(2,"关于",true,108));
        return list;
    }
    /**
     * Report reasons in display order, each paired with a string id from "1" to "8".
     */
    public static ArrayList<ReportBean> getReportList(){
        ArrayList<ReportBean> list=new ArrayList<>();
        list.add(new ReportBean("标题党","1"));
        list.add(new ReportBean("低俗色情","2"));
        list.add(new ReportBean("广告","3"));
        list.add(new ReportBean("内容不实","4"));
        list.add(new ReportBean("老旧重复内容","5"));
        list.add(new ReportBean("涉嫌违法犯罪","6"));
        list.add(new ReportBean("侵权(抄袭、侵犯名誉)","7"));
        // Only entry built with the three-argument constructor, passing true; it is the catch-all
        // other reason and always the last item.
        list.add(new ReportBean("其他","8",true));
        return list;
    }

    /**
     * Builds a share link on the mobile web host that carries the current user id from UserCenter
     * as share_usr_id and adr as the origin. Type "2" selects the video route. "0" and every other
     * value select the same news route: id "57" with type "5" yields a link ending in news?id=57.
     * A null type throws NullPointerException at type.equals.
     */
    public static String getMeadiaUrl(String id,String type){
        if(type.equals("0")){
            return "https://h5.sample-news.example/?share_usr_id="
                    + UserCenter.getCcr_id() + "&origin=adr#/news?id=" + id;
        }else if(type.equals("2")){
            return "https://h5.sample-news.example/?share_usr_id="
                    + UserCenter.getCcr_id() + "&origin=adr#/video?id="
                    + id;
        }else{
            return "https://h5.sample-news.example/?share_usr_id="
                    + UserCenter.getCcr_id() + "&origin=adr#/news?id=" + id;
        }
    }

    /**
     * Two carousel items, each pairing a mipmap drawable resource id with a short tag string, game
     * or shop.
     */
    public static ArrayList<ReportBean> getPersonalCarouselData(){
        ArrayList<ReportBean> list=new ArrayList<>();
        list.add(new ReportBean(R.mipmap.icon_game_bg,"game"));
        list.add(new ReportBean(R.mipmap.icon_jumap_twocup,"shop"));
        return list;
    }

    /**
     * Fixed display lines built locally, not loaded from the network.
     */
    public static ArrayList<String> getInviteNotice(){
        ArrayList<String> list=new ArrayList<>();
        list.add("清风  邀请8个好友，获得3200美酒币");
        list.add("130****0001  邀请10个好友，获得4000美酒币");
        list.add("星河漫步  邀请5个好友，获得2000美酒币");
        list.add("131****0002  邀请6个好友，获得2400美酒币");
        return list;
    }
    public static final String smsString="遇见不一样的酒友，品酒拼酒，约part，你想要的，小喝两杯APP全都有，快来加入我们寻找与你有缘的酒友吧！";
    public static final String titlebank="查看支付宝验证码";
    public static final String goods_hduw="请您输入留言信息";
    public static final String hduw="请您输入评论信息";
    public static final String tipoff="谢谢您的举报我们会尽快处理";
    /**
     * Ends with a colon after item 3. The per-channel lookup steps are held separately in the
     * drawData constants that follow, one for each payout channel, plus a closing line.
     */
    public static final String drawData="注意事项:\n" +
            "1、提现申请将在1-3小时内审批到账；如遇高峰期，可能延迟到账，烦请耐心等待。\n" +
            "2、请及时关注‘我的-美酒币-明细’查看提现记录状态。\n" +
            "3、提现到账查询：";
    public static final String drawDataWechat="（选中微信时）微信->我->钱包->零钱->零钱明细;";
    public static final String drawDataAilpay="（选中支付宝时）支付宝->我的->账单;";
    public static final String drawDataWall="（选中小喝两杯钱包时）我的->我的钱包->明细;";
    public static final String drawDataEnd="如果名称为“小喝两杯提现成功”的数据，即提现成功到账!";
    public static final String shibai="操作失败";
    /**
     * Replacement item 3 texts for shop withdrawals, one per payout channel.
     */
    public static final String ShopGuoJiuWithWX="3.微信显示提现到账查询：微信->我->钱包->零钱明细。";
    public static final String ShopGuoJiuWithAL="3.支付宝显示提现到账查询：支付宝->我->账单。";
    /**
     * Same default text as ShopIntroduceDefault, used when there is no share text.
     */
    public static final String ShopShareDefault="这个家伙好懒，什么话也没说";
    public static final String ShopIntroduceDefault="这个家伙好懒，什么话也没说";
    public static final String ShopLogo="http://img.sample-cdn.example/cd8b967c64bd4d73a2423cca1083ac32.png";
    /**
     * Test-host shop base. ShopInviteFriends adds an invite path ending in usr_id=, which a user
     * id completes.
     */
    public static final String ShopInviteFriendsMain="http://shoptest.sample-mall.example/";
    public static final String ShopInviteFriends=ShopInviteFriendsMain+"invite/?origin=adr&usr_id=";
    /**
     * Release-host counterpart of the pair above; the two pairs differ only in their base host.
     */
    public static final String ShopInviteFriendsMainRelease="https://shop.sample-mall.example/";
    public static final String ShopInviteFriendsRelease=ShopInviteFriendsMainRelease+"invite/?origin=adr&usr_id=";
    public static final String ShopAuthStatement="https://h5.sample-news.example/strict/";
    public static final String lokkas="http://backoffice.sample-portal.example/zfb_explain.html";
    public static final String ShopPublishGoodsGuide="https://h5.sample-news.example/howSell/index.html";
    public static final String ShopPublishNeedsGuide="https://h5.sample-news.example/howBuy/index.html";
}
