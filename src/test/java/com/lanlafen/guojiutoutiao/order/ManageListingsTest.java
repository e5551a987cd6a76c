/*
 * Drives one seller's listing through its whole life on the publish-management screen. The goods
 * row is seeded with Shop.goods. Each button in the first list row is then tapped, and both the
 * row's labels and the server's goods row are checked. All steps share one RecyclerView and one
 * goods id, and each step relies on the state the previous one left, so their order cannot change.
 * Editing goes through a second activity, built from the intent the manage screen started.
 */
package com.lanlafen.guojiutoutiao.order;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishGoodsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishManageActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Manage my listings: unlist, list again, add stock, edit, delete. */
@RunWith(RobolectricTestRunner.class)
public class ManageListingsTest {

    @Test
    public void sellerUnlistsRelistsAddsStockEditsAndDeletes() throws Exception {
        String me = Host.login(Shop.phone());
        final String goods = Shop.goods(me, "董酒 国密", 398, 5);
        // The list is reached through the first attached fragment, so it can only be looked up
        // after setup() has created that fragment's view.
        ShopPublishManageActivity a = Robolectric.buildActivity(ShopPublishManageActivity.class,
                new Intent().putExtra("pub_type", "1")).setup().get();
        final RecyclerView list = a.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.publish_recyclerview);
        // The seller logs in with a number Shop.phone has not handed out before in this run, so
        // the only goods row is the one just seeded, and getChildAt(0) refers to it in every later
        // step.
        Host.waitFor(() -> list.getChildCount() == 2); // and the load-more row
        Host.show(a, "order-listings");
        assertEquals("已发布", text(list, R.id.tv_state));

        Shop.click(list.getChildAt(0).findViewById(R.id.tv_repub));  // 下架
        Shop.confirmDialog();
        Host.waitFor(() -> "已下架".equals(text(list, R.id.tv_state)));
        // An unlisted goods is stored with cg_stt "2". After that, the same tv_repub button offers
        // relisting.
        assertEquals("2", Shop.row("goods", "cg_id", goods).s("cg_stt"));
        Shop.click(list.getChildAt(0).findViewById(R.id.tv_repub));  // 重新发布
        Shop.confirmDialog();
        Host.waitFor(() -> "已发布".equals(text(list, R.id.tv_state)));

        // Opens the add-stock dialog; the fields below are looked up in that dialog's window, not
        // in the activity.
        Shop.click(list.getChildAt(0).findViewById(R.id.tv_add_cg_num));
        View stock = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((EditText) stock.findViewById(R.id.edit_num)).setText("3");
        Shop.click(stock.findViewById(R.id.btn_confirm));
        // The stock was 5 from Shop.goods and 3 is entered, so the expected cg_number of 8 shows
        // that the dialog adds to the stock rather than replacing it.
        Host.waitFor(() -> "8".equals(Shop.row("goods", "cg_id", goods).s("cg_number")));

        Shop.click(list.getChildAt(0).findViewById(R.id.tv_edit_info));  // 编辑信息
        // Robolectric does not launch the started activity by itself, so the edit screen is built
        // from the intent the manage screen recorded.
        final ShopPublishGoodsActivity edit = Robolectric.buildActivity(ShopPublishGoodsActivity.class,
                Host.delivered(shadowOf(a).getNextStartedActivity())).setup().get();
        assertEquals("董酒 国密", ((EditText) edit.findViewById(R.id.edit_title)).getText().toString());
        PublishTest.set(edit, R.id.edit_title, "董酒 国密 54度");
        PublishTest.set(edit, R.id.ed_goods_desc, "两瓶装");
        Shop.click(edit.findViewById(R.id.tv_go_next));
        // The wait ends on either outcome, so a refused save fails at the assertNull below instead
        // of stalling; a toast here means the edit was rejected.
        Host.waitFor(() -> edit.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("董酒 国密 54度", Shop.row("goods", "cg_id", goods).s("cg_title"));
        // The title is checked in the server row and then in the manage list, which must refresh
        // by itself after the edit screen saves.
        Host.waitFor(() -> "董酒 国密 54度".equals(text(list, R.id.tv_title)));

        Shop.click(list.getChildAt(0).findViewById(R.id.tv_repub));  // 下架, then 删除
        Shop.confirmDialog();
        // Unlisting turns tv_edit_info into the 删除 button, so the delete tap has to wait for that
        // label before clicking it.
        Host.waitFor(() -> "删除".equals(text(list, R.id.tv_edit_info)));
        Shop.click(list.getChildAt(0).findViewById(R.id.tv_edit_info));
        Shop.confirmDialog();
        Host.waitFor(() -> list.getAdapter().getItemCount() == 0);
        // Checks that the delete removed the goods from the server store, not only from the
        // adapter.
        assertNull(Shop.row("goods", "cg_id", goods));
    }

    /**
     * Returns null while the list has no children yet, so the waits above can poll before the
     * first page has loaded.
     */
    private static String text(RecyclerView list, int id) {
        View row = list.getChildAt(0);
        return row == null ? null : ((TextView) row.findViewById(id)).getText().toString();
    }
}
