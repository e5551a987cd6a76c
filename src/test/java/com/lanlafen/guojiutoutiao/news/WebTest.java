/*
 * Robolectric tests for the web screens: H5 articles, advert pages, the JS bridge, sharing and
 * handing off to the browser. The web helper reaches the system WebView inside the X5 view so its
 * Robolectric shadow can report loaded URLs and data. The bridge helper fetches the object
 * registered as "android", and tests call its methods the way page script would. The get helper
 * downloads a page from the in-process server so that its HTML can be checked.
 */
package com.lanlafen.guojiutoutiao.news;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.LogInMessage;
import com.lanlafen.guojiutoutiao.ui.activity.AdvertisingActivity;
import com.lanlafen.guojiutoutiao.ui.activity.CirclePublishActivity;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforFragment;
import com.lanlafen.guojiutoutiao.utils.WebView.JavascricptAdvertising;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.net.URL;
import java.util.Scanner;

import cn.droidlover.xdroidmvp.event.BusProvider;
import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** H5 articles, adverts, the web page and its JS bridge, the advert page, the browser, sharing a page. */
@RunWith(RobolectricTestRunner.class)
public class WebTest {

    @After
    public void close() {
        News.closeAll();
    }

    /**
     * The \A delimiter makes Scanner return the whole stream as a single token; an empty body
     * would make next() throw.
     */
    private static String get(String url) throws Exception {
        try (InputStream in = new URL(url).openStream(); Scanner s = new Scanner(in, "UTF-8")) {
            return s.useDelimiter("\\A").next();
        }
    }

    /** The system web view inside the X5 one (X5 runs on the system core here). */
    private static WebView web(android.app.Activity a) {
        return (WebView) ((com.tencent.smtt.sdk.WebView) a.findViewById(R.id.webview)).getView();
    }

    private static JavascricptAdvertising bridge(android.app.Activity a) {
        // The page script calls android.X(...), which is why the interface is looked up under the
        // name "android".
        return (JavascricptAdvertising) shadowOf(web(a)).getJavascriptInterface("android");
    }

    @Test
    public void anH5ArticleFromTheFeedShowsTheServersPageWhoseLinksOpenTheApp() throws Exception {
        String me = Host.login("13957000401");
        HomeActivity home = News.open(HomeActivity.class, new Intent());
        HomeInforFragment infor = News.newsTab(home);
        // The H5 article is on page 1 of the feed.
        RecyclerView list = News.feedPage(infor, 1);
        News.click(News.rowWith(list, "专题：2024春季糖酒会"));
        InforDetailsH5Activity h5 = News.follow(home, InforDetailsH5Activity.class);
        String url = shadowOf(web(h5)).getLastLoadedUrl();
        // The loaded URL carries the user id and from=adr.
        assertEquals(Host.server().baseUrl() + "page/article/3008?uid=" + me + "&from=adr", url);
        String page = get(url);
        assertTrue(page.contains("<title>专题：2024春季糖酒会</title>"));
        assertTrue(page.contains("春季糖酒会在成都开幕"));
        // The page's links call the bridge with the author's id and name; passing the page as the
        // message shows it when the check fails.
        assertTrue(page, page.contains("android.AppToInformationAuther('501','国酒资讯')"));
        // Calls the same bridge method the link calls, which opens the author's personal center.
        bridge(h5).AppToInformationAuther("501", "国酒资讯");
        assertEquals("501", News.follow(h5, MediaPersonalCenterActivity.class).getIntent().getStringExtra("id"));
        assertTrue(page, page.contains("android.appToBrowse(\"{\\\"fp_id\\\":\\\"3007\\\""));
        // appToBrowse takes an article as JSON and opens the native detail screen for it.
        bridge(h5).appToBrowse("{\"fp_id\":\"3007\",\"fp_title\":\"老酒收藏的五个误区\",\"fp_ait_type\":\"0\",\"fp_source_type\":\"1\"}");
        assertEquals("3007", News.follow(h5, InforDetailsActivity.class).getIntent().getStringExtra("id"));
        // appToBack closes the H5 screen.
        bridge(h5).appToBack();
        assertTrue(h5.isFinishing());
    }

    @Test
    public void sharingAnH5ArticleFailsWithoutWeChatAndTheCircleGetsIt() throws Exception {
        String me = Host.login("13957000402");
        // Opened directly with action 1002 and the article as detial_data, the extras this
        // screen's share path reads.
        InforDetailsH5Activity h5 = News.open(InforDetailsH5Activity.class, new Intent()
                .putExtra("url", Host.server().baseUrl() + "page/article/3008").putExtra("title", "专题：2024春季糖酒会").putExtra("action", 1002)
                .putExtra("detial_data", new com.google.gson.Gson().fromJson("{\"fp_id\":\"3008\",\"fp_title\":\"专题：2024春季糖酒会\",\"fp_ait_type\":\"0\"}",
                        com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem.class)));
        bridge(h5).appToShare("{\"title\":\"专题：2024春季糖酒会\",\"des\":\"\",\"photo\":\"\",\"url\":\"" + Host.server().baseUrl() + "page/article/3008\"}");
        Host.settle();
        // Sharing to WeChat and to WeChat moments both run here without WeChat present.
        News.click(News.dialog().findViewById(R.id.tv_share_wechate));
        shadowOf(h5).clickMenuItem(R.id.right);
        Host.settle();
        News.click(News.dialog().findViewById(R.id.tv_share_wechatmoments));
        Host.settle();
        // Neither WeChat share wrote a coin reward row for the user.
        assertTrue(News.rows("coinFlows", "pof_user_id", me).isEmpty());
        shadowOf(h5).clickMenuItem(R.id.right);
        Host.settle();
        // Sharing to the friend circle opens the circle publishing screen instead.
        News.click(News.dialog().findViewById(R.id.tv_share_friend_circle));
        Intent publish = News.next(h5);
        assertEquals(CirclePublishActivity.class.getName(), publish.getComponent().getClassName());
    }

    @Test
    public void aUrlAdvertOpensItsServedPageAndPaysTheReaderOnce() throws Exception {
        String me = Host.login("13957000403");
        HomeActivity home = News.open(HomeActivity.class, new Intent());
        RecyclerView list = News.feedPage(News.newsTab(home), 1);
        News.click(News.rowWith(list, "国酒商城 新人专享"));
        Intent ad = News.next(home);
        // Tapping the advert row asks for the web screen with action 1001 and the advert id in the
        // data bundle.
        assertEquals(1001, ad.getIntExtra("action", -1));
        assertEquals("4001", ad.getBundleExtra("data").getString("ad_id"));
        ShowWebActivity web = News.open(ShowWebActivity.class, ad);
        String url = shadowOf(web(web)).getLastLoadedUrl();
        assertTrue(url, url.startsWith(Host.server().baseUrl() + "page/ad/4001?") && url.contains("ad_id=4001"));
        assertTrue(get(url).contains("<title>国酒商城 新人专享</title>"));
        // The reading reward is recorded on the server as the relation user>4001>read; the test
        // waits for it.
        Host.waitFor(() -> Host.server().store.rel("adCash").contains(me + ">4001>read"));
        Host.settle();
        assertEquals("奖励已领取", ShadowToast.getTextOfLatestToast());
        // One read pays 0.5 into the balance.
        assertEquals(0.5, Host.server().store.find("users", "ccr_id", me).d("cw_balance"), 0.001);
        News.open(ShowWebActivity.class, ad);
        Host.settle();
        // Opening the same advert again leaves the balance at 0.5, so the reward is paid only
        // once.
        assertEquals(0.5, Host.server().store.find("users", "ccr_id", me).d("cw_balance"), 0.001);
    }

    @Test
    public void aContentAdvertShowsItsHtmlAndAShopAdvertLeavesForTheBrowser() throws Exception {
        // Inserts shop advert 4903 at the top of the adverts table only if it is missing, and does
        // so under the store's lock.
        synchronized (Host.server().store) {
            if (Host.server().store.find("adverts", "adr_id", "4903") == null)
                Host.server().store.t("adverts").add(0, Row.of("adr_id", "4903", "adr_title", "名酒特卖", "adr_photo", "http://pics.app.example/ad/4903.jpg",
                        "adr_url", "", "adr_way", "shop", "adr_cover_way", "0", "type_id", "3", "adr_create_time", "2024-06-03 00:00:00.0"));
        }
        HomeActivity home = News.open(HomeActivity.class, new Intent());
        HomeInforFragment infor = News.newsTab(home);
        RecyclerView list = News.feedPage(infor, 0);
        ViewGroup banner = News.row(list, 0).findViewById(R.id.banner_sjyhdw_content);
        // Taps the first banner item, which opens the content advert page.
        News.click(((ViewGroup) banner.getChildAt(0)).getChildAt(0));
        AdvertisingActivity page = News.follow(home, AdvertisingActivity.class);
        // A content advert is shown by loading its HTML as data rather than by URL.
        assertTrue(shadowOf(web(page)).getLastLoadDataWithBaseURL().data.contains("本周六 仁怀 品鉴会"));
        assertEquals("2024-06-02 00:00:00", News.text(page.getWindow().getDecorView(), R.id.tv_time));
        // The shop advert shows up on page 3.
        list = News.feedPage(infor, 3);
        News.click(News.rowWith(list, "名酒特卖"));
        // The browser intent is read from the application's shadow, not the home screen's.
        Intent browser = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("http://www.shop.example/consume.html", browser.getDataString());
    }

    @Test
    public void thePageAsksForLoginAndIsToldTheUserAfterwards() throws Exception {
        ShowWebActivity web = News.open(ShowWebActivity.class, new Intent().putExtra("url", Host.server().baseUrl() + "page/ad/4001").putExtra("title", "活动"));
        bridge(web).appToLogin();
        // Both the login request and the discount request send a logged-out user to the login
        // screen.
        assertEquals(LogInActivity.class.getName(), News.next(web).getComponent().getClassName());
        bridge(web).appToDiscount("优惠");
        assertEquals(LogInActivity.class.getName(), News.next(web).getComponent().getClassName());
        String me = Host.login("13957000404");
        // After logging in, posting the login message makes the page receive the user id through a
        // javascript: URL.
        BusProvider.getBus().post(new LogInMessage(true));
        Host.settle();
        assertEquals("javascript:setUserId('" + me + "')", shadowOf(web(web)).getLastLoadedUrl());
    }
}
