/*
 * Robolectric tests for pictures: the gallery tab, the full-screen pagers, reporting a picture and
 * saving one. Gallery and feed tests open HomeActivity and page through nested ViewPagers with the
 * shared feedPage step. They then follow the full-screen screen that a tap starts and read the
 * caption view. The bare-pager and saving tests start their screens directly with hand-built
 * intents. Screens are destroyed after each test.
 */
package com.lanlafen.guojiutoutiao.news;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaPictureBean;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.big.MImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.big.NewImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforFragment;
import com.lanlafen.guojiutoutiao.ui.fragment.HomePictureFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Picture galleries on the 图片 tab, full-screen pictures, reporting a picture. */
@RunWith(RobolectricTestRunner.class)
public class PictureTest {

    @After
    public void close() {
        News.closeAll();
    }

    @Test
    public void theGalleryTabListsPicturesByCategoryAndOpensThemFullScreen() throws Exception {
        HomeActivity home = News.open(HomeActivity.class, new Intent());
        HomeInforFragment infor = News.newsTab(home);
        final ViewPager pages = infor.getView().findViewById(R.id.home_vp);
        // The pager's adapter is set only after the tabs load, so the test waits before paging.
        Host.waitFor(() -> pages.getAdapter() != null);
        // Page 4 is the fifth tab, 图片.
        pages.setCurrentItem(4, false);
        final Fragment gallery = ((FragmentPagerAdapter) pages.getAdapter()).getItem(4);
        assertTrue(gallery instanceof HomePictureFragment);
        // The gallery has its own inner pager of category pages.
        final ViewPager categories = gallery.getView().findViewById(R.id.home_vp_picture);
        Host.waitFor(() -> categories.getAdapter() != null);
        TabLayout tabs = gallery.getView().findViewById(R.id.tab_title_picture);
        assertEquals("酒具", tabs.getTabAt(1).getText().toString());
        // Category 1 (酒具) holds one picture; category 0 holds two.
        assertEquals(1, News.list(News.feedPage(categories, 1)).getData().size());
        RecyclerView grid = News.feedPage(categories, 0);
        assertEquals(2, News.list(grid).getData().size());
        // Tapping the second grid row opens the full-screen pager at that picture, whose caption
        // is 茅台酒厂; paging to 0 shows the first picture, 拉菲酒庄.
        News.click(News.row(grid, 1));
        MImagePagerActivity big = News.follow(home, MImagePagerActivity.class);
        assertEquals("茅台酒厂", News.text(big.getWindow().getDecorView(), R.id.tv_context));
        ((ViewPager) big.findViewById(R.id.pager)).setCurrentItem(0, false);
        assertEquals("拉菲酒庄", News.text(big.getWindow().getDecorView(), R.id.tv_context));
    }

    @Test
    public void aPictureSetInTheFeedOpensAtTheTappedPicture() throws Exception {
        HomeActivity home = News.open(HomeActivity.class, new Intent());
        RecyclerView list = News.feedPage(News.newsTab(home), 0);
        // Tapping the third picture of the set opens the pager at index 2.
        News.click(News.rowWith(list, "图集：走进赤水河畔的酒厂").findViewById(R.id.iv_nulti_three));
        ImagePagerActivity big = News.follow(home, ImagePagerActivity.class);
        assertEquals(2, ((ViewPager) big.findViewById(R.id.pager)).getCurrentItem());
        assertTrue(Host.texts(big.getWindow().getDecorView()).contains("酒窖")); // the caption shows
        ((ViewPager) big.findViewById(R.id.pager)).setCurrentItem(0, false);
        assertEquals("赤水河", News.text(big.getWindow().getDecorView(), R.id.tv_context));
        // Reporting while logged out only shows a toast asking the user to log in.
        big.MaliciousAttack(0, "恶意攻击");
        assertEquals("请先登录。。", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theBarePagerCountsPictures() throws Exception {
        NewImagePagerActivity big = News.open(NewImagePagerActivity.class, new Intent()
                .putExtra("image_urls", new ArrayList<>(Arrays.asList("http://pics.app.example/p/1.jpg", "http://pics.app.example/p/2.jpg")))
                .putExtra("image_index", 1));
        // With two URLs and index 1, the counter shows index + 1 over the count, "2/2".
        assertTrue(Host.texts(big.getWindow().getDecorView()).contains("2/2"));
    }

    @Test
    public void savingAPictureWritesItOnTheDevice() throws Exception {
        byte[] png = java.util.Base64.getDecoder().decode("iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNkYPhfDwAChwGA60e6kgAAAABJRU5ErkJggg==");
        // Uploads the bytes to the server under the key news-save.png, so the server then serves
        // them at file/news-save.png.
        java.net.HttpURLConnection up = (java.net.HttpURLConnection) new java.net.URL(Host.server().baseUrl() + "upload?key=news-save.png").openConnection();
        up.setDoOutput(true);
        up.getOutputStream().write(png);
        assertEquals(200, up.getResponseCode());
        // Builds the picture item with Gson from the same JSON shape the server sends.
        MediaPictureBean.MediaPictureItemBean picture = new com.google.gson.Gson().fromJson("{\"item\":[{\"is_img_path\":\""
                + Host.server().baseUrl() + "file/news-save.png\",\"is_img_desc\":\"醒酒器\"}]}", MediaPictureBean.class).item.get(0);
        MImagePagerActivity big = News.open(MImagePagerActivity.class, new Intent()
                .putExtra(MImagePagerActivity.EXTRA_IMAGE_INDEX, 0).putExtra(MImagePagerActivity.EXTRA_IMAGE_DATA, new ArrayList<>(Arrays.asList(picture))));
        News.click(big.findViewById(R.id.view_save));
        // Saving runs asynchronously, so the test waits for the toast that reports the path.
        Host.waitFor(() -> ShadowToast.getTextOfLatestToast() != null && ShadowToast.getTextOfLatestToast().startsWith("保存路径："));
        // substring(5) drops the five-character prefix "保存路径：", which leaves the file path; the
        // file must not be empty.
        assertTrue(new java.io.File(ShadowToast.getTextOfLatestToast().substring(5)).length() > 0);
    }
}
