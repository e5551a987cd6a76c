/*
 * Opens an article as a reader with an inviter and lets the reading timer run: the first read
 * shows the red packet, gives the reader 10 power and the inviter 2, and a second read of the same
 * article shows no packet and changes nothing.
 */
package com.lanlafen.guojiutoutiao.wallet;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Coins for reading an article, once per article, with the inviter's share. */
@RunWith(RobolectricTestRunner.class)
public class ReadRewardTest {

    private static InforDetailsActivity read(String id) throws Exception {
        // Type 0 and the article id are the extras the detail screen opens with; Host.settle then
        // lets its start-up requests finish.
        final InforDetailsActivity a = Robolectric.buildActivity(InforDetailsActivity.class,
                new Intent().putExtra("id", id).putExtra("type", "0")).setup().get();
        Host.settle();
        return a;
    }

    @Test
    public void readingAnArticleToTheEndEarnsCoinsOnce() throws Exception {
        Server server = Host.server();
        Row inviter = Screens.newUser(server, "13910000701");
        Row me = server.store.user(Host.login("13910000702"));
        // The inviter is set on the server row after login, so the reward's share goes to
        // 13910000701.
        me.put("inviter", inviter.s("ccr_id"));

        final InforDetailsActivity a = read("3005");
        assertEquals(View.VISIBLE, a.findViewById(R.id.view_red_package).getVisibility());
        // Idling the main looper for 16 simulated seconds runs the reading timer without waiting
        // in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        final TextView coin = a.findViewById(R.id.tv_red_coin);
        Host.waitFor(() -> coin.getVisibility() == View.VISIBLE && "+10".equals(coin.getText().toString()));
        assertEquals(10, me.i("power"));
        assertEquals(2, inviter.i("power"));

        InforDetailsActivity again = read("3005");
        // The article was already rewarded, so the red packet is hidden, and the same idle must
        // leave power at 10.
        assertEquals(View.GONE, again.findViewById(R.id.view_red_package).getVisibility());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(16));
        Host.settle();
        assertEquals(10, me.i("power"));
    }
}
