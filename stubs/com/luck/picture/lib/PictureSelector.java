// Replacement for PictureSelector: only the members this app calls.
package com.luck.picture.lib;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipData;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.MediaController;
import android.widget.VideoView;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * Picks pictures with the system picker (or takes one with the system camera) and hands the
 * result back to the activity's onActivityResult; obtainMultipleResult turns that into local files.
 * The look of the platform picker is its own, so theme, grid, preview, format, crop, compression
 * and drag settings are accepted and not applied.
 */
public class PictureSelector {
    private static Context appContext;
    private static List<LocalMedia> pending = new ArrayList<>();
    private static int pendingMax = Integer.MAX_VALUE;

    private final Activity activity;
    private boolean camera;
    private int maxSelectNum = Integer.MAX_VALUE;
    private List<LocalMedia> selection = new ArrayList<>();

    private PictureSelector(Activity activity) {
        this.activity = activity;
        appContext = activity.getApplicationContext();
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelector themeStyle(int themeStyleId) { return this; }

    public PictureSelector maxSelectNum(int max) {
        maxSelectNum = max;
        return this;
    }

    public PictureSelector imageSpanCount(int count) { return this; }

    public PictureSelector previewImage(boolean enable) { return this; }

    public PictureSelector imageFormat(String suffix) { return this; }

    public PictureSelector enableCrop(boolean enable) { return this; }

    public PictureSelector compress(boolean enable) { return this; }

    public PictureSelector isDragFrame(boolean enable) { return this; }

    /** Already chosen media; the result holds them followed by the newly picked ones. */
    public PictureSelector selectionMedia(List<LocalMedia> media) {
        selection = new ArrayList<>(media);
        return this;
    }

    public PictureSelector openCamera(int mimeType) {
        camera = mimeType == PictureMimeType.ofImage();
        return this;
    }

    public void forResult(int requestCode) {
        pending = selection;
        pendingMax = camera ? 1 : maxSelectNum;
        Intent intent;
        if (camera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").addCategory(Intent.CATEGORY_OPENABLE);
            intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, maxSelectNum - selection.size() > 1);
        }
        activity.startActivityForResult(intent, requestCode);
    }

    /** Plays the video file in a dialog. */
    public void externalPictureVideo(String path) {
        Dialog dialog = new Dialog(activity);
        VideoView video = new VideoView(activity);
        video.setMediaController(new MediaController(activity));
        video.setVideoPath(path);
        dialog.setContentView(video);
        dialog.show();
        video.start();
    }

    /** The picked media as files: content the picker shares is copied into the cache directory. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>(pending);
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) add(result, clip.getItemAt(i).getUri());
            } else if (data.getData() != null) {
                add(result, data.getData());
            } else if (data.getExtras() != null && data.getExtras().get("data") instanceof Bitmap) {
                File file = newFile();
                try (OutputStream out = new FileOutputStream(file)) {
                    ((Bitmap) data.getExtras().get("data")).compress(Bitmap.CompressFormat.JPEG, 90, out);
                    result.add(new LocalMedia(file.getPath(), 0));
                } catch (Exception ignored) {
                    // An unwritable cache directory leaves the photo out.
                }
            }
        }
        while (result.size() > pendingMax) result.remove(result.size() - 1);
        pending = new ArrayList<>();
        return result;
    }

    private static void add(List<LocalMedia> result, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            result.add(new LocalMedia(uri.getPath(), 0));
            return;
        }
        File file = newFile();
        try (InputStream in = appContext.getContentResolver().openInputStream(uri); OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            result.add(new LocalMedia(file.getPath(), 0));
        } catch (Exception ignored) {
            // Content that cannot be read is left out.
        }
    }

    private static File newFile() {
        File dir = new File(appContext.getCacheDir(), "picture");
        dir.mkdirs();
        return new File(dir, "IMG_" + System.nanoTime() + ".jpg");
    }
}
