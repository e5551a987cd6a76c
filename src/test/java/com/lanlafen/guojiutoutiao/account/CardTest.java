/*
 * Covers two screens. The first is the QR card opened from the me tab: its image is decoded with
 * ZXing to check the invite link built from the user's ccr_id, and then it is saved to the public
 * pictures folder through the bottom menu. The second is AdresSelectActivity, whose picker dialog
 * lists a locate row ahead of the cities that HomeActivity's start-up stores. Picking the located
 * city closes the screen.
 */
package com.lanlafen.guojiutoutiao.account;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.widget.ImageView;
import android.widget.ListView;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;
import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.db.bean.CityItemBean;
import com.lanlafen.guojiutoutiao.ui.activity.AdresSelectActivity;
import com.lanlafen.guojiutoutiao.ui.activity.HomeActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MyQRCodeActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.raizlabs.android.dbflow.sql.language.SQLite;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** My QR card, from the "me" tab's invite code, and the city picker (nothing in the app starts it). */
@RunWith(RobolectricTestRunner.class)
public class CardTest {

    @Test
    public void theQrCardEncodesTheInviteCodeAndSavesToTheGallery() throws Exception {
        String me = Host.login("13940000501");
        android.support.v4.app.Fragment tab = Screens.meTab();
        tab.getView().findViewById(R.id.tv_qr_code).performClick();
        // Host.next idles the looper, then opens the started MyQRCodeActivity with its intent
        // copied through a Parcel, as the system would deliver it.
        MyQRCodeActivity a = Host.next(tab.getActivity(), MyQRCodeActivity.class);
        ImageView qr = a.findViewById(R.id.iv_qrurl);
        // The QR bitmap is set asynchronously, and until it is set the drawable is not a
        // BitmapDrawable.
        Host.waitFor(() -> qr.getDrawable() instanceof BitmapDrawable);
        Bitmap b = ((BitmapDrawable) qr.getDrawable()).getBitmap();
        int[] pixels = new int[b.getWidth() * b.getHeight()];
        b.getPixels(pixels, 0, b.getWidth(), 0, 0, b.getWidth(), b.getHeight());
        // The pixels are read as ARGB ints, the layout RGBLuminanceSource takes, and decoded back
        // into text.
        String text = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(
                new RGBLuminanceSource(b.getWidth(), b.getHeight(), pixels)))).getText();
        // For a ccr_id of 123 the text must contain invitecode=GJ123&params=; the decoded text
        // doubles as the failure message.
        assertTrue(text, text.contains("active/invite/html/home.html?invitecode=GJ" + me + "&params="));
        assertTrue(Screens.shown(a).contains(UserCenter.getCcr_name()));

        shadowOf(a).clickMenuItem(R.id.right);
        // bottomMenu and its listView are private, so reflection reaches the list in order to
        // click item 0, the entry that saves the image.
        Field menu = MyQRCodeActivity.class.getDeclaredField("bottomMenu");
        menu.setAccessible(true);
        Field list = menu.getType().getDeclaredField("listView");
        list.setAccessible(true);
        ListView items = (ListView) list.get(menu.get(a));
        items.performItemClick(items.getAdapter().getView(0, null, items), 0, 0);
        // Saved images go to Pictures/guojiu, and exactly one file there shows that a single save
        // happened.
        File[] saved = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "guojiu").listFiles();
        assertEquals(1, saved.length);
        assertEquals("已保存到相册", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theCityPickerLocatesThroughTheRegionTableAndClosesOnAPick() throws Exception {
        Host.server();
        // The picker reads the stored CityItemBean rows, which HomeActivity's start-up writes, so
        // home runs first and the test waits until the table has rows.
        Robolectric.setupActivity(HomeActivity.class);
        Host.waitFor(() -> SQLite.select().from(CityItemBean.class).queryList().size() > 0);
        AdresSelectActivity a = Robolectric.setupActivity(AdresSelectActivity.class);
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        ListView rows = picker.getListView();
        // Row 0 is the locate action, and the city names come after it; row 2 is checked as one of
        // them.
        assertEquals("定位当前城市", rows.getAdapter().getItem(0));
        assertEquals("西安", rows.getAdapter().getItem(2));
        rows.performItemClick(null, 0, 0);
        // Picking locate opens a new dialog, and a latest dialog that differs from the picker
        // marks that location has finished.
        Host.waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != picker);
        ListView located = ShadowAlertDialog.getLatestAlertDialog().getListView();
        assertEquals("当前定位: 北京市", located.getAdapter().getItem(0));
        located.performItemClick(null, 0, 0);
        // Picking the located city must close the picker screen.
        assertTrue(a.isFinishing());
    }
}
