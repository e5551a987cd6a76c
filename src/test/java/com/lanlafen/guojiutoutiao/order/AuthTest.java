/*
 * Walks the seller authentication screens, building each one from the intent the previous screen
 * started. The enterprise path goes through the choice, ID, licence and contact steps. It ends
 * with every screen finished, the pay screen started with the new ca_id and auth_type "1", and
 * photo URLs stored. The personal path skips the licence step, and a wrong SMS code is refused
 * without storing anything. The next helper checks and builds the following screen, photo answers
 * the camera request with a file, and contact requests a code and waits until the server holds it.
 */
package com.lanlafen.guojiutoutiao.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthContactInfoActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthEnterpriseInfoActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthIDInfoActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAuthPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Row;

import static com.lanlafen.guojiutoutiao.order.PublishTest.set;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Seller authentication: the steps from the choice of kind to the submitted application. */
@RunWith(RobolectricTestRunner.class)
public class AuthTest {

    @Test
    public void enterpriseApplicationGoesThroughEveryStepToThePayScreen() throws Exception {
        // The returned user id is what the stored application is found by, through ca_ccr_id.
        String me = Host.login(Shop.phone());
        Activity start = Robolectric.buildActivity(ShopAuthActivity.class).setup().get();
        Shop.click(start.findViewById(R.id.view_enterprise));
        Activity id = next(start, ShopAuthIDInfoActivity.class);
        photo(id, R.id.view_id_on, "id-on");
        photo(id, R.id.view_id_off, "id-off");
        set(id, R.id.ed_name, "王建国");
        set(id, R.id.ed_person_id, "520382198001010011");
        Shop.click(id.findViewById(R.id.tv_go_next));
        Activity firm = next(id, ShopAuthEnterpriseInfoActivity.class);
        photo(firm, R.id.view_enterprise_license, "licence");
        photo(firm, R.id.view_goods_license, "food");
        set(firm, R.id.ed_license_name, "仁怀市建国酒业有限公司");
        set(firm, R.id.ed_organization_num, "91520382MA0000002");
        Shop.click(firm.findViewById(R.id.tv_go_next));
        final Activity contact = next(firm, ShopAuthContactInfoActivity.class);
        // The code typed next is the one the server last recorded for this phone, which contact
        // has already waited for.
        String phone = contact(contact, Shop.phone());
        set(contact, R.id.ed_verify_num, Host.server().lastSmsCode(phone));
        Shop.click(contact.findViewById(R.id.tv_go_next));
        Host.waitFor(() -> contact.isFinishing());

        // Finishing the last step is expected to close every earlier screen as well, including the
        // choice screen.
        assertTrue(start.isFinishing() && id.isFinishing() && firm.isFinishing());
        Intent pay = shadowOf(contact).getNextStartedActivity();
        assertEquals(ShopAuthPayActivity.class.getName(), pay.getComponent().getClassName());
        // The enterprise choice is carried to the pay screen as auth_type "1", matching the stored
        // ca_author_type.
        assertEquals("1", pay.getStringExtra("auth_type"));
        Row a = Shop.row("auths", "ca_ccr_id", me);
        assertEquals(a.s("ca_id"), pay.getStringExtra("ca_id"));
        assertEquals("1", a.s("ca_author_type"));
        // Right after submission, both status and pay status are "1", before any payment.
        assertEquals("1", a.s("ca_author_status"));
        assertEquals("1", a.s("ca_author_pay_status"));
        assertEquals("仁怀市建国酒业有限公司", a.s("ca_company_name"));
        // Each of the four photos is expected stored as a value beginning with "http", not as the
        // file URI that the camera result supplied.
        for (String k : new String[]{"ca_company_pic", "ca_food_pic", "ca_card_up", "ca_card_down"})
            assertTrue(k, a.s(k).startsWith("http"));
    }

    @Test
    public void aWrongSmsCodeIsRefused() throws Exception {
        String me = Host.login(Shop.phone());
        Activity start = Robolectric.buildActivity(ShopAuthActivity.class).setup().get();
        // Choosing the personal kind leads straight from the ID step to the contact step.
        Shop.click(start.findViewById(R.id.view_user));
        Activity id = next(start, ShopAuthIDInfoActivity.class);
        photo(id, R.id.view_id_on, "p-on");
        photo(id, R.id.view_id_off, "p-off");
        set(id, R.id.ed_name, "刘芳");
        set(id, R.id.ed_person_id, "110101199002020022");
        Shop.click(id.findViewById(R.id.tv_go_next));
        final Activity contact = next(id, ShopAuthContactInfoActivity.class);  // personal: no licence step
        contact(contact, Shop.phone());
        set(contact, R.id.ed_verify_num, "000000x");
        Shop.click(contact.findViewById(R.id.tv_go_next));
        Host.waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!contact.isFinishing());
        // A refused code leaves no application stored for the user.
        assertNull(Shop.row("auths", "ca_ccr_id", me));
    }

    /** Fills the contact step and asks for the SMS code; returns the phone. */
    private static String contact(Activity contact, final String phone) throws Exception {
        set(contact, R.id.ed_phone_num, phone);
        // The wait ends once the server holds a code for this phone, so callers can read it with
        // lastSmsCode.
        Shop.click(contact.findViewById(R.id.tv_get_Verify_code));
        Host.waitFor(() -> Host.server().lastSmsCode(phone) != null);
        set(contact, R.id.ed_commend_name, "李推荐");
        set(contact, R.id.ed_commend_phone_num, "13900003333");
        return phone;
    }

    /**
     * getNextStartedActivity takes the intent off the queue, so each call sees the next started
     * screen. The target class is asserted before that screen is built from the delivered intent.
     */
    private static Activity next(Activity from, Class<? extends Activity> type) {
        Intent i = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), i.getComponent().getClassName());
        return Robolectric.buildActivity(type, Host.delivered(i)).setup().get();
    }

    /** Takes a photo with the camera the screen opens. */
    private static void photo(Activity a, int area, String name) throws Exception {
        Shop.click(a.findViewById(area));
        // The camera request is read from the started-for-result queue, and the screen receives
        // RESULT_OK with a file URI, as if a camera app had answered.
        Intent camera = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(camera, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Shop.photo(name))));
    }
}
