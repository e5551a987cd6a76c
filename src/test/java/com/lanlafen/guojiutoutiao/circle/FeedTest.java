/*
 * Tests for the circle tab of HomeActivity, where a feed has two pages, "new" (最新) and "atten"
 * (关注). circleTab opens HomeActivity and selects the circle item of the bottom navigation. page
 * finds a child page of HomeCircleFragment by its "type" argument. item climbs from a text to the
 * whole RecyclerView row. PublishTest and ProfileTest reuse these static helpers. Tests seed
 * users, posts and follows before the tab opens, so the first load already sees them, then check
 * the started intents and the stored rows.
 */
package com.lanlafen.guojiutoutiao.circle;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostInfo;
import com.lanlafen.guojiutoutiao.ui.activity.CircleDetialActivity;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.LogInActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeCircleFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The circle feed (最新 / 关注) in tab 1, with its row actions (like, follow). */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {

    @After
    public void close() {
        Circle.closeAll();
    }

    /** HomeActivity on its circle tab. */
    static HomeActivity circleTab() throws Exception {
        Host.server();
        HomeActivity home = Circle.open(HomeActivity.class, new Intent());
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_circle);
        Host.settle();
        return home;
    }

    /** The view of the circle tab's page "new" (最新) or "atten" (关注). */
    static View page(HomeActivity home, String type) {
        // Only child fragments of a HomeCircleFragment are searched, and the first one whose
        // "type" argument matches wins. Every child must carry arguments, since getArguments is
        // read without a null check. If nothing matches, an AssertionError names the missing type.
        for (Fragment f : home.getSupportFragmentManager().getFragments()) {
            if (!(f instanceof HomeCircleFragment)) continue;
            for (Fragment p : f.getChildFragmentManager().getFragments()) {
                if (type.equals(p.getArguments().getString("type"))) return p.getView();
            }
        }
        throw new AssertionError("no circle page " + type);
    }

    /** The feed row showing the text. */
    static View item(View page, String text) {
        // Walks up from the view showing the text until its parent is the RecyclerView. The result
        // is the row itself, so ids such as view_like or tv_like can be looked up inside it.
        View v = Circle.find(page, text);
        while (!(v.getParent() instanceof RecyclerView)) v = (View) v.getParent();
        return v;
    }

    @Test
    public void latestAndFollowingShowPostsAndARowOpensThePost() throws Exception {
        String owner = Circle.user("13962000001");
        String post = Circle.post(owner, "C1 关注的人发了新帖");
        String me = Host.login("13962000002");
        // The viewer follows the author first, so the post shows on the "atten" page as well as
        // "new".
        Host.call("com.api.circle.follow", "user_id", me, "follow_user_id", owner);
        HomeActivity home = circleTab();
        View latest = page(home, "new");
        Circle.waitText(latest, "C1 关注的人发了新帖");
        Circle.waitText(page(home, "atten"), "C1 关注的人发了新帖");

        // A row click starts CircleDetialActivity. The intent carries the PostInfo as the
        // serializable extra "data", and its ccp_id must match the seeded post.
        Circle.click(item(latest, "C1 关注的人发了新帖"));
        Intent open = Circle.next(home);
        assertEquals(CircleDetialActivity.class.getName(), open.getComponent().getClassName());
        assertEquals(post, ((PostInfo) open.getSerializableExtra("data")).ccp_id);
        CircleDetialActivity detail = Circle.open(CircleDetialActivity.class, open);
        Circle.waitText(detail.getWindow().getDecorView(), "C1 关注的人发了新帖");
    }

    @Test
    public void loggedOutFollowingPageAsksToLogInAndRecommendsUsers() throws Exception {
        Circle.post(Circle.user("13962000003"), "C1 推荐的人");
        HomeActivity home = circleTab();
        View following = page(home, "atten");
        Circle.waitText(following, "登录后查看关注的人的动态");
        RecyclerView strip = (RecyclerView) following.findViewById(R.id.infor_recyclerview_h);
        Host.waitFor(() -> strip.getAdapter().getItemCount() > 0);
        // Scrolling to the last item makes its row exist. The recommended user's phone is shown
        // masked as "139****0003".
        strip.scrollToPosition(strip.getAdapter().getItemCount() - 1);
        Circle.waitText(following, "139****0003");
        View recommended = (View) Circle.find(following, "139****0003").getParent();
        // Logged out, both following a recommended user and opening a feed row start LogInActivity
        // rather than acting.
        Circle.click(recommended.findViewById(R.id.tv_attention));
        assertEquals(LogInActivity.class.getName(), Circle.next(home).getComponent().getClassName());

        View latest = page(home, "new");
        Circle.waitText(latest, "C1 推荐的人");
        Circle.click(item(latest, "C1 推荐的人"));
        assertEquals(LogInActivity.class.getName(), Circle.next(home).getComponent().getClassName());
    }

    @Test
    public void likeAndFollowFromAFeedRow() throws Exception {
        String owner = Circle.user("13962000004");
        String post = Circle.post(owner, "C3 列表里点赞");
        String me = Host.login("13962000005");
        HomeActivity home = circleTab();
        final View latest = page(home, "new");
        Circle.waitText(latest, "C3 列表里点赞");

        Circle.click(item(latest, "C3 列表里点赞").findViewById(R.id.view_like));
        // The lambda calls item on every poll instead of keeping the row view, so it reads
        // whatever row shows the post after the list is bound again.
        Host.waitFor(() -> "赞  1".equals(((TextView) item(latest, "C3 列表里点赞").findViewById(R.id.tv_like)).getText().toString()));
        assertTrue(Host.has("postLikes", me, post));

        View follow = item(latest, "C3 列表里点赞").findViewById(R.id.tv_love);
        assertEquals(View.VISIBLE, follow.getVisibility());
        Circle.click(follow);
        // After the follow is stored, the row's tv_love button is hidden with GONE.
        Host.waitFor(() -> item(latest, "C3 列表里点赞").findViewById(R.id.tv_love).getVisibility() == View.GONE);
        assertTrue(Host.has("follows", me, owner));
    }
}
