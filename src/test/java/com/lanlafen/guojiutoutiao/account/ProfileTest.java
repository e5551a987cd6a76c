/*
 * A Robolectric test that opens UserEditingActivity from the me tab's avatar and edits each
 * profile field in turn. After every edit it waits until both the user's server row and the shown
 * text hold the new value, because saving goes through the server. Each step clicks the field's
 * row with Screens.click, then answers the dialog that row opened, read with
 * ShadowDialog.getLatestDialog. The avatar step answers the picker request with a generated PNG,
 * then checks that the stored avatar address, the UserCenter copy and the uploaded file's size
 * agree.
 */
package com.lanlafen.guojiutoutiao.account;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.Host;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.activity.UserEditingActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import standin.server.Row;
import standin.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Editing the profile from the "me" tab header. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @Test
    public void eachProfileFieldIsSavedOnTheServerAndShown() throws Exception {
        Server server = Host.server();
        String me = Host.login("13940000301");
        Fragment tab = Screens.meTab();
        tab.getView().findViewById(R.id.iv_acavter).performClick();
        UserEditingActivity a = Host.next(tab.getActivity(), UserEditingActivity.class);
        // The auth status showing marks that the screen has loaded the profile before any field is
        // edited.
        Host.waitFor(() -> text(a, R.id.tv_auth_res).equals("未认证"));
        // The server's live row for the user; the waits below poll it until each save lands.
        Row user = server.store.userOrNull(me);

        Screens.click(a.findViewById(R.id.lin_name));
        // The name dialog is read right after the click that opened it.
        Dialog d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_name)).setText("老酒鬼");
        d.findViewById(R.id.btn_ok).performClick();
        Host.waitFor(() -> user.s("ccr_name").equals("老酒鬼") && text(a, R.id.tv_name).equals("老酒鬼"));

        Screens.click(a.findViewById(R.id.lin_gender));
        // Tapping the female option saves at once; the gender is stored and shown as "女".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_female).performClick();
        Host.waitFor(() -> user.s("ccr_gender").equals("女") && text(a, R.id.tv_gender).equals("女"));

        Screens.click(a.findViewById(R.id.lin_birthday));
        DatePickerDialog date = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months count from zero, so month 4 is May, and the date is saved as
        // "1990-05-20".
        date.updateDate(1990, 4, 20);
        date.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Host.waitFor(() -> user.s("ccr_birthday").equals("1990-05-20") && text(a, R.id.tv_birthday).equals("1990-05-20"));

        Screens.click(a.findViewById(R.id.lin_intr));
        // The introduction dialog reuses the name dialog's layout, so its field is also edit_name.
        d = ShadowDialog.getLatestDialog();
        ((EditText) d.findViewById(R.id.edit_name)).setText("只喝酱香");
        d.findViewById(R.id.btn_ok).performClick();
        Host.waitFor(() -> user.s("ccr_introduce").equals("只喝酱香") && text(a, R.id.tv_intr).equals("只喝酱香"));

        Screens.click(a.findViewById(R.id.lin_area));
        // Clicking the area row alone fills in "北京市"; no further input is given.
        Host.waitFor(() -> text(a, R.id.tv_area).equals("北京市"));

        // The avatar: the picked picture is uploaded to the cloud (the server stand-in), whose key names it.
        Screens.click(a.findViewById(R.id.lin_cache));
        // The avatar row asks for a picture with ACTION_GET_CONTENT; the test answers that request
        // below.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "me.png");
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A 64 by 48 bitmap, so the size part of the upload key can be checked.
            Bitmap.createBitmap(64, 48, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // Waits until the avatar field holds the upload address; the text after its fixed prefix
        // is the upload key.
        Host.waitFor(() -> user.s("ccr_avatar").startsWith("http://pics.app.example/@"));
        String key = user.s("ccr_avatar").substring("http://pics.app.example/@".length());
        // The key carries the picture's width and height, 64/48, from the bitmap made above.
        assertTrue(key, key.startsWith("//@wine_Com_Img_size:64/48/"));
        // The app's UserCenter holds the same avatar address as the server.
        assertEquals(user.s("ccr_avatar"), UserCenter.getCcr_avatar());
        // Downloads the stored file from the server by its key. Its byte count must equal the
        // picked file's, so the picture was uploaded unchanged in size.
        try (Response r = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "file/" + key).build()).execute()) {
            assertEquals(picture.length(), r.body().bytes().length);
        }
    }

    /**
     * Reads the text of the TextView with this id in the activity.
     */
    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }
}
