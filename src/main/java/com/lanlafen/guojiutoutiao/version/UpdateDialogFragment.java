/*
 * Builds the new-version alert from the fragment's arguments: the title shows the version and the
 * message the description. The update button hands the apk url to the listener or, without one, to
 * the browser. When ver_force_update is "1", the dialog cannot be cancelled and has no later
 * button. Create it through newInstance so the arguments exist before onCreateDialog reads them.
 */
package com.lanlafen.guojiutoutiao.version;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v7.app.AlertDialog;

import com.lanlafen.guojiutoutiao.utils.JumpAppUtils;

/**
 * New version dialog. Arguments: apk_url, new_ver, ver_desc and ver_force_update ("1" = the
 * dialog cannot be dismissed without updating).
 */
public class UpdateDialogFragment extends DialogFragment {

    /**
     * Not kept in the fragment's saved state, so after the fragment is recreated this is null and
     * the button falls back to the browser.
     */
    private UpdateDialogFragmentListener listener;

    public static UpdateDialogFragment newInstance(Bundle args) {
        UpdateDialogFragment fragment = new UpdateDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * With a null listener the apk url is opened in the browser.
     */
    public UpdateDialogFragment setUpdateDialogFragmentListener(UpdateDialogFragmentListener listener) {
        this.listener = listener;
        return this;
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final Bundle args = getArguments();
        // The value is compared with the String "1", so a flag stored as an Integer 1 counts as
        // not forced.
        boolean force = "1".equals(args.getSerializable("ver_force_update"));
        // On a DialogFragment this controls both the back key and taps outside the dialog.
        setCancelable(!force);
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity())
                .setTitle("发现新版本 " + args.getSerializable("new_ver"))
                .setMessage((String) args.getSerializable("ver_desc"))
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        String url = (String) args.getSerializable("apk_url");
                        if (listener != null) {
                            listener.onUpdateNotifyClick(url);
                        } else {
                            JumpAppUtils.jumapBrowser(url);
                        }
                    }
                });
        if (!force) {
            builder.setNegativeButton("以后再说", null);
        }
        return builder.create();
    }

    public interface UpdateDialogFragmentListener {
        void onUpdateNotifyClick(String apkUrl);
    }
}
