// Replacement for PictureSelector: only the members this app calls.
package com.luck.picture.lib.model;

import android.app.Activity;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.provider.MediaStore;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.entity.LocalMediaFolder;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the device's images or videos from MediaStore, newest first, and reports them later on the
 * main thread, as a loader does (callers finish their set-up before the result arrives).
 */
public class LocalMediaLoader {
    private final Activity activity;
    private final int type;
    private final long videoMaxS, videoMinS;

    public interface LocalMediaLoadListener {
        void loadComplete(List<LocalMediaFolder> folders);
    }

    /** isGif is accepted for the caller's sake; GIFs are listed like other images. */
    public LocalMediaLoader(Activity activity, int type, boolean isGif, long videoMaxS, long videoMinS) {
        this.activity = activity;
        this.type = type;
        this.videoMaxS = videoMaxS;
        this.videoMinS = videoMinS;
    }

    /** Hands on one folder holding all media found, or no folder when there is none. */
    public void loadAllMedia(final LocalMediaLoadListener listener) {
        boolean video = type == PictureMimeType.ofVideo();
        Uri uri = video ? MediaStore.Video.Media.EXTERNAL_CONTENT_URI : MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
        String[] columns = {MediaStore.MediaColumns.DATA, video ? MediaStore.Video.VideoColumns.DURATION : MediaStore.MediaColumns.DATA};
        List<LocalMedia> media = new ArrayList<>();
        Cursor cursor = activity.getContentResolver().query(uri, columns, null, null, MediaStore.MediaColumns.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                long duration = video ? cursor.getLong(1) : 0;
                if (videoMaxS > 0 && duration > videoMaxS * 1000 || videoMinS > 0 && duration < videoMinS * 1000) continue;
                media.add(new LocalMedia(cursor.getString(0), duration));
            }
            cursor.close();
        }
        final List<LocalMediaFolder> folders = new ArrayList<>();
        if (!media.isEmpty()) folders.add(new LocalMediaFolder(media));
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.loadComplete(folders);
            }
        });
    }
}
