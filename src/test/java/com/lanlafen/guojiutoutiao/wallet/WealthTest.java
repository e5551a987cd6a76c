package com.lanlafen.guojiutoutiao.wallet;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.WealthActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** W1: daily tasks and the automatic sign-in. */
@RunWith(RobolectricTestRunner.class)
public class WealthTest {
    private Server server;

    @Before
    public void setUp() throws Exception {
        server = Host.server();
    }

    @Test
    public void dailyTasksSignInOnce() throws Exception {
        String id = Host.login("13910000001");
        View me = Screens.meTab();
        Screens.clickRow((RecyclerView) me.findViewById(R.id.recyclerView), R.id.tv_per_name, "每日任务");
        final WealthActivity wealth = Screens.next((Activity) me.getContext(), WealthActivity.class);
        Host.waitFor(() -> Screens.shown(wealth).contains("今日已签到，明日签到可获得29美酒币"));
        Host.show(wealth, "W1-wealth");
        Row u = server.store.user(id);
        assertEquals(19, u.i("power"));
    }
}
