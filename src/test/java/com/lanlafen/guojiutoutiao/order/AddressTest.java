/*
 * Drives the delivery address screens under Robolectric against the server behind Host and Shop,
 * and checks both what the screens show and the stored address rows. The first test starts from an
 * empty list. It enters an address through the add screen and its three-level region popup, then
 * expects that address stored as the default. The second test seeds two addresses and sets a
 * default, edits one and deletes one. Opened with the address_type extra, the list then returns
 * the tapped address. Each test logs in first, so rows are looked up by the returned user id.
 */
package com.lanlafen.guojiutoutiao.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressItem;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAddAddressActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsAddressctivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import standin.server.Row;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Delivery addresses: add with the region picker, default, edit, delete, pick. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {

    @Test
    public void addAnAddressWithTheRegionPickerAndSeeItListedAsDefault() throws Exception {
        String me = Host.login(Shop.phone());
        ActivityController<ShopGoodsAddressctivity> c = Robolectric.buildActivity(ShopGoodsAddressctivity.class).setup();
        final ShopGoodsAddressctivity list = c.get();
        // The empty-data view is awaited so the list is known to be empty, after its first load,
        // before the add begins.
        Host.waitFor(() -> list.findViewById(R.id.view_no_data).getVisibility() == View.VISIBLE);

        Shop.click(list.findViewById(R.id.img_right));
        // Robolectric does not launch the next activity by itself, so the add screen is built from
        // the intent the list recorded as started.
        Intent next = shadowOf(list).getNextStartedActivity();
        final ShopAddAddressActivity add = Robolectric.buildActivity(ShopAddAddressActivity.class, Host.delivered(next)).setup().get();
        ((EditText) add.findViewById(R.id.ed_name)).setText("李四");
        ((EditText) add.findViewById(R.id.ed_phone_num)).setText("1391234");
        ((EditText) add.findViewById(R.id.ed_address_detial)).setText("南京路100号");
        // Saving with a seven-digit phone number is expected to be refused with a toast; the
        // number is then corrected and the same screen is reused.
        Shop.click(add.findViewById(R.id.tv_save));
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.ed_phone_num)).setText("13987654321");

        final TextView region = add.findViewById(R.id.tv_address);
        // The click is repeated inside the wait until a popup window exists, because a click
        // before the data arrive opens nothing.
        Host.waitFor(() -> {  // the region list arrives from the server first
            Shop.click(region);
            return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() != null;
        });
        final View pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        pick(pop, R.id.list_view_pvo1, "上海市");
        pick(pop, R.id.list_view_pvo2, "上海市");
        // The district list is awaited because it becomes visible only after the second choice has
        // been handled.
        Host.waitFor(() -> pop.findViewById(R.id.list_view_pvo3).getVisibility() == View.VISIBLE);
        pick(pop, R.id.list_view_pvo3, "黄浦区");
        // The three picked names are joined with slashes in the region field, for example 上海市 +
        // 上海市 + 黄浦区 gives 上海市/上海市/黄浦区.
        assertEquals("上海市/上海市/黄浦区", region.getText().toString());
        Shop.click(add.findViewById(R.id.tv_save));
        // The add screen finishing marks the end of the save round trip, so the row can be read
        // right after.
        Host.waitFor(() -> add.isFinishing());

        Row a = Shop.row("addresses", "uad_usr_id", me);
        assertEquals("黄浦区", a.s("uad_district"));
        // The user's only address is expected to be stored as the default, with flag "1", without
        // the user choosing it.
        assertEquals("1", a.s("uad_default_add"));
        // Pausing and resuming the list makes it load again, so the new row appears in the same
        // activity instance.
        c.pause().resume();
        final RecyclerView rows = list.findViewById(R.id.address_recyclerview);
        Host.waitFor(() -> rows.getChildCount() == 1);
        Host.show(list, "order-addresses");
        // In the list row, the region parts and the detail are joined with no separator: 上海市 + 上海市
        // + 黄浦区 + 南京路100号.
        assertEquals("上海市上海市黄浦区南京路100号", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_address)).getText().toString());
    }

    @Test
    public void defaultEditDeleteAndPickFromTheList() throws Exception {
        String me = Host.login(Shop.phone());
        // The row asserts below assume that the first seeded address shows at index 0 and the
        // second at index 1.
        String first = Shop.address(me, "甲"), second = Shop.address(me, "乙");
        ActivityController<ShopGoodsAddressctivity> c = Robolectric.buildActivity(ShopGoodsAddressctivity.class,
                new Intent().putExtra("address_type", "address_type")).setup();
        final ShopGoodsAddressctivity list = c.get();
        final RecyclerView rows = list.findViewById(R.id.address_recyclerview);
        Host.waitFor(() -> rows.getChildCount() == 2);

        Shop.click(rows.getChildAt(1).findViewById(R.id.view_set_default_address));
        Host.waitFor(() -> "默认地址修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // Making the second address the default must clear the flag on the first, so exactly one
        // of the two stays "1".
        assertEquals("1", Shop.row("addresses", "uad_id", second).s("uad_default_add"));
        assertEquals("0", Shop.row("addresses", "uad_id", first).s("uad_default_add"));

        Shop.click(rows.getChildAt(0).findViewById(R.id.view_address_edit));
        final ShopAddAddressActivity edit = Robolectric.buildActivity(ShopAddAddressActivity.class,
                Host.delivered(shadowOf(list).getNextStartedActivity())).setup().get();
        assertEquals("甲", ((EditText) edit.findViewById(R.id.ed_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.ed_name)).setText("甲改");
        Shop.click(edit.findViewById(R.id.tv_save));
        Host.waitFor(() -> edit.isFinishing());
        // The edit is saved under the same uad_id, not as a new row.
        assertEquals("甲改", Shop.row("addresses", "uad_id", first).s("uad_reciever_name"));

        Shop.click(rows.getChildAt(0).findViewById(R.id.view_address_delete));
        Host.waitFor(() -> "删除地址成功".equals(ShadowToast.getTextOfLatestToast()));
        // The test expects no row left for a deleted address.
        assertNull(Shop.row("addresses", "uad_id", first));

        c.pause().resume();
        Host.waitFor(() -> rows.getChildCount() == 1);
        rows.getChildAt(0).performClick();  // picker mode: the tapped address goes back
        // The picked address comes back as a serialized GoodsAdressItem under goods_address, and
        // it must be the remaining second one.
        assertEquals(second, ((GoodsAdressItem) shadowOf(list).getResultIntent().getSerializableExtra("goods_address")).uad_id);
        assertEquals(true, list.isFinishing());
    }

    /**
     * Builds each adapter row itself with getView instead of reading the list's child views, and
     * clicks the first row whose texts include the name. Afterwards it idles the main looper, so
     * work the click posts runs before the caller goes on. A name found in no row fails the test.
     */
    private static void pick(View pop, int listId, String name) {
        ListView l = pop.findViewById(listId);
        for (int i = 0; i < l.getAdapter().getCount(); i++) {
            View row = l.getAdapter().getView(i, null, l);
            List<String> t = Host.texts(row);
            if (t.contains(name)) {
                l.performItemClick(row, i, i);
                org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " not in the list");
    }
}
