/*
 * Checks where HomeActivity's shop tab sends a logged-in user. The publish buttons open the goods
 * and needs forms. The authentication button opens the application form while no application
 * exists, and the fee payment screen for the filed application afterwards. The home screen is
 * built again after filing, so the tab is checked with the seller's new state.
 */
package com.lanlafen.guojiutoutiao.order;

import android.content.Intent;
import android.support.design.widget.BottomNavigationView;
import android.support.v4.app.Fragment;
import android.view.View;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthPayActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishGoodsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishNeedsActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeGuoJiuFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** How HomeActivity's shop tab reaches the publish buttons and the authentication entry. */
@RunWith(RobolectricTestRunner.class)
public class ShopTabEntryTest {

    @Test
    public void publishButtonsAndTheAuthenticationEntryFollowTheSellersState() throws Exception {
        String me = Host.login(Shop.phone());
        HomeActivity home = shopTab();
        View shop = shopView(home);
        // The taps come after Host.settle, so the buttons act on the loaded state of the tab.
        Host.settle();
        assertEquals(ShopPublishGoodsActivity.class.getName(), opened(home, shop.findViewById(R.id.img_publish_goods)).getComponent().getClassName());
        assertEquals(ShopPublishNeedsActivity.class.getName(), opened(home, shop.findViewById(R.id.img_publish_needs)).getComponent().getClassName());
        assertEquals(ShopAuthActivity.class.getName(), opened(home, shop.findViewById(R.id.img_to_auth)).getComponent().getClassName());

        String phone = Shop.phone();  // an application sent, its fee not paid
        // The verification code is sent to a second fresh number with type yCode; the code read
        // back from the server fills sms_code.
        Host.server().call("com.api.customer.sendsmscode", "{\"mobile\":\"" + phone + "\",\"type\":\"yCode\"}");
        // Files an application of ca_author_type "1" for the logged-in user; its ca_id is what the
        // pay screen must receive.
        String caId = Shop.call("com.api.user.authenticateUser", "{\"ca_ccr_id\":\"" + me + "\",\"ca_author_type\":\"1\",\"ca_mobile\":\""
                + phone + "\",\"sms_code\":\"" + Host.server().lastSmsCode(phone) + "\",\"ca_name\":\"周明\",\"ca_card_no\":\"1\","
                + "\"ca_company_name\":\"周明酒行\"}").get("ca_id").getAsString();
        home = shopTab();
        shop = shopView(home);
        Host.settle();
        Intent pay = opened(home, shop.findViewById(R.id.img_to_auth));
        assertEquals(ShopAuthPayActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals(caId, pay.getStringExtra("ca_id"));
        // auth_type carries the ca_author_type sent with the application.
        assertEquals("1", pay.getStringExtra("auth_type"));
    }

    /**
     * Selecting navigation_dashboard in the bottom bar switches the home screen to the shop tab.
     */
    private static HomeActivity shopTab() {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_dashboard);
        return home;
    }

    /**
     * Finds the shop fragment by type among the attached fragments, and fails the test if none is
     * attached.
     */
    private static View shopView(HomeActivity home) {
        for (Fragment f : home.getSupportFragmentManager().getFragments())
            if (f instanceof HomeGuoJiuFragment) return f.getView();
        throw new AssertionError("no shop tab");
    }

    /**
     * Clearing first guarantees the returned intent comes from this tap, not from an earlier
     * button or from the activity's own startup.
     */
    private static Intent opened(HomeActivity home, View button) {
        shadowOf(home).clearNextStartedActivities();
        Shop.click(button);
        return shadowOf(home).getNextStartedActivity();
    }
}
