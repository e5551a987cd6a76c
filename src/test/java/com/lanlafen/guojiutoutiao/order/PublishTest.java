/*
 * Fills in the goods and the needs publishing forms as a logged-in user, and checks the goods rows
 * the server stores. The picture picker and category screen results are fed back to the forms by
 * hand. pickCategory builds the category screen from the form's request, taps its first
 * second-level row and returns its result to the form. set writes one field; ManageListingsTest
 * reuses it. The needs test also walks the three-level region picker and the price-range check.
 * Each publish ends with the form finishing and a ShopPublishSuccessActivity intent that carries
 * cg_id.
 */
package com.lanlafen.guojiutoutiao.order;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGuojiuAllClassActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishGoodsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishNeedsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishSuccessActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopSelAddressActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopSelNext1AddressActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopSelNext2AddressActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Publish goods for sale and a need (pictures, located or picked region, category). */
@RunWith(RobolectricTestRunner.class)
public class PublishTest {

    @Test
    public void publishGoodsWithAPictureAtTheLocatedPlace() throws Exception {
        String me = Host.login(Shop.phone());
        final ShopPublishGoodsActivity a = Robolectric.buildActivity(ShopPublishGoodsActivity.class).setup().get();
        final TextView place = a.findViewById(R.id.tv_publish_address);
        // The form fills its place text by itself. The expected text and the district 110101
        // asserted later depend on the location the test environment reports.
        Host.waitFor(() -> place.getText().length() > 0);
        assertEquals("北京市北京市东城区", place.getText().toString());

        GridView grid = a.findViewById(R.id.griv_photo);
        grid.performItemClick(null, 0, 0);  // the "add" cell
        // The picker never runs. Its request is answered with RESULT_OK and a PNG file written by
        // Shop.photo.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Shop.photo("g14"))));
        pickCategory(a);
        set(a, R.id.edit_title, "珍酒 珍十五");
        set(a, R.id.ed_goods_desc, "原箱两瓶，可验货");
        set(a, R.id.ed_publish_year, "2019");
        set(a, R.id.ed_publish_model, "500");
        set(a, R.id.ed_buy_count, "2");
        set(a, R.id.ed_publish_price, "468");
        set(a, R.id.edit_source_price, "520");
        Shop.click(a.findViewById(R.id.tv_go_next));
        Host.waitFor(() -> a.isFinishing());

        Intent done = shadowOf(a).getNextStartedActivity();
        assertEquals(ShopPublishSuccessActivity.class.getName(), done.getComponent().getClassName());
        Row g = Shop.row("goods", "cg_id", done.getStringExtra("cg_id"));
        assertEquals(me, g.s("cg_user_id"));
        assertEquals("1", g.s("cg_type"));
        assertEquals("珍酒 珍十五", g.s("cg_title"));
        // cg_price is read back as a double, so 468 typed as text is compared with 468.0 within
        // 0.001.
        assertEquals(468.0, g.d("cg_price"), 0.001);
        assertEquals("110101", g.s("cg_district_id"));
        // An http URL shows the local file was uploaded before the goods were saved; the message
        // argument prints the stored value if it is not.
        assertTrue(g.s("cg_goods_pic"), g.s("cg_goods_pic").startsWith("http"));
    }

    /** Picks the first sub-category on the category screen and hands its answer back. */
    static void pickCategory(Activity form) throws Exception {
        // The form must show tv_category; tapping it starts the category screen for a result.
        Shop.click(form.findViewById(R.id.tv_category));
        org.robolectric.shadows.ShadowActivity.IntentForResult req = shadowOf(form).getNextStartedActivityForResult();
        // Robolectric does not start the requested activity, so the category screen is built from
        // the request intent.
        final ShopGuojiuAllClassActivity c = Robolectric.buildActivity(ShopGuojiuAllClassActivity.class, Host.delivered(req.intent)).setup().get();
        final RecyclerView second = c.findViewById(R.id.second_recyclerview);
        // The second-level list fills in asynchronously, so the tap waits for at least one row.
        Host.waitFor(() -> second.getChildCount() > 0);
        second.getChildAt(0).performClick();
        // Results do not flow between separately built activities, so the category screen's result
        // code and intent are copied into the form under the original request.
        shadowOf(form).receiveResult(req.intent, shadowOf(c).getResultCode(), shadowOf(c).getResultIntent());
    }

    /**
     * Throws ClassCastException if the id is not an EditText in the activity.
     */
    static void set(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void publishANeedInAPickedRegionWithAPriceRange() throws Exception {
        Host.login(Shop.phone());
        final ShopPublishNeedsActivity a = Robolectric.buildActivity(ShopPublishNeedsActivity.class).setup().get();
        final TextView place = a.findViewById(R.id.tv_publish_address);
        Host.waitFor(() -> place.getText().length() > 0);
        Shop.click(place);
        // Each picker level is built from the intent the previous level started. The taps go
        // province, city, district, and the district tap is what closes all three screens.
        Activity sel = Robolectric.buildActivity(ShopSelAddressActivity.class, Host.delivered(shadowOf(a).getNextStartedActivity())).setup().get();
        Shop.tapRow(waitRows(sel), "贵州省");
        Activity city = Robolectric.buildActivity(ShopSelNext1AddressActivity.class, Host.delivered(shadowOf(sel).getNextStartedActivity())).setup().get();
        Shop.tapRow(waitRows(city), "遵义市");
        Activity district = Robolectric.buildActivity(ShopSelNext2AddressActivity.class, Host.delivered(shadowOf(city).getNextStartedActivity())).setup().get();
        Shop.tapRow(waitRows(district), "仁怀市");
        assertTrue(sel.isFinishing() && city.isFinishing() && district.isFinishing());
        // The place text joins province, city and district with no separator.
        assertEquals("贵州省遵义市仁怀市", place.getText().toString());

        ((GridView) a.findViewById(R.id.griv_photo)).performItemClick(null, 0, 0);
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(Shop.photo("g14n"))));
        pickCategory(a);
        set(a, R.id.edit_title, "收购 2010年前老酒");
        set(a, R.id.ed_goods_desc, "品相完好即可");
        set(a, R.id.ed_publish_year, "2010");
        set(a, R.id.ed_publish_model, "500");
        set(a, R.id.ed_buy_count, "6");
        set(a, R.id.edit_price_1, "300");
        set(a, R.id.edit_price_2, "300");
        Shop.click(a.findViewById(R.id.tv_go_next));
        // With minimum and maximum both 300, the form refuses with a toast on the tap itself, so
        // the toast is read without waiting; the maximum must be strictly higher.
        assertEquals("最高价不可低于最低价", ShadowToast.getTextOfLatestToast());
        set(a, R.id.edit_price_2, "800");
        Shop.click(a.findViewById(R.id.tv_go_next));
        Host.waitFor(() -> a.isFinishing());

        Intent done = shadowOf(a).getNextStartedActivity();
        Row g = Shop.row("goods", "cg_id", done.getStringExtra("cg_id"));
        assertEquals("2", g.s("cg_type"));
        // The picked 仁怀市 is stored as district 520382, the same id Shop.goods sends for that
        // address.
        assertEquals("520382", g.s("cg_district_id"));
        assertEquals(300.0, g.d("cg_min_price"), 0.001);
        assertEquals(800.0, g.d("cg_max_price"), 0.001);

        // The success screen is built from the intent the needs form started, so it keeps the
        // extras it was given.
        Activity ok = Robolectric.buildActivity(ShopPublishSuccessActivity.class, Host.delivered(done)).setup().get();
        Shop.click(ok.findViewById(R.id.tv_to_publish));  // publish another need
        assertEquals(ShopPublishNeedsActivity.class.getName(), shadowOf(ok).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Address lists load asynchronously, and Shop.tapRow needs laid-out children, so this waits
     * for the first row before returning.
     */
    private static RecyclerView waitRows(Activity a) throws Exception {
        final RecyclerView list = a.findViewById(R.id.address_recyclerview);
        Host.waitFor(() -> list.getChildCount() > 0);
        return list;
    }
}
