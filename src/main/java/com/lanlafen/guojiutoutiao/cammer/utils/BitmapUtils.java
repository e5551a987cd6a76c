package com.lanlafen.guojiutoutiao.cammer.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.List;

public class BitmapUtils {

    /** The bitmap scaled down (never up) to fit in maxWidth x maxHeight, keeping its shape. */
    public static Bitmap comp(Bitmap bitmap, float maxWidth, float maxHeight) {
        float scale = Math.min(1f, Math.min(maxWidth / bitmap.getWidth(), maxHeight / bitmap.getHeight()));
        if (scale == 1f) {
            return bitmap;
        }
        return Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                Math.max(1, Math.round(bitmap.getHeight() * scale)), true);
    }

    /** Writes the bitmap as a JPEG; false when the file could not be written. */
    public static boolean saveMyBitmap(Bitmap bitmap, File file) {
        try (FileOutputStream out = new FileOutputStream(file)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            return false;
        }
    }

    /** The bitmaps side by side in one strip, as tall as the tallest. */
    public static Bitmap addHBitmap(List<Bitmap> bitmaps) {
        int width = 0, height = 1;
        for (Bitmap b : bitmaps) {
            width += b.getWidth();
            height = Math.max(height, b.getHeight());
        }
        Bitmap strip = Bitmap.createBitmap(Math.max(1, width), height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(strip);
        int x = 0;
        for (Bitmap b : bitmaps) {
            canvas.drawBitmap(b, x, 0, null);
            x += b.getWidth();
        }
        return strip;
    }
}
