package com.lanlafen.guojiutoutiao.news;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeInforFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** N1: the news feed on tab 0. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @Test
    public void recommendedTabListsArticlesWithAdverts() throws Exception {
        Host.server();
        HomeActivity home = Robolectric.setupActivity(HomeActivity.class);
        HomeInforFragment infor = (HomeInforFragment) home.getSupportFragmentManager().getFragments().get(0);
        final TabLayout tabs = infor.getView().findViewById(R.id.tab_title);
        Host.waitFor(() -> tabs.getTabCount() == 5);
        Host.settle();
        Host.show(home, "n1-feed");
        System.out.println(Host.texts(infor.getView()));
    }
}
