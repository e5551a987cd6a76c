/*
 * Encodes text as a QR code with ZXing's QRCodeWriter, copies the bit matrix into an ARGB bitmap
 * pixel by pixel and can draw a scaled logo in the center. saveImageToGallery writes any bitmap as
 * a JPEG file and broadcasts a media scan so that galleries list it. The outcome of a save is
 * reported by toast.
 */
package com.lanlafen.guojiutoutiao.utils;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * QR codes (encoded by ZXing) with a logo in the middle, and saving a bitmap to the gallery.
 */
public class QRCodeUtilNew {

    public static Bitmap gainBitmap(Context context, int drawableId) {
        return BitmapFactory.decodeResource(context.getResources(), drawableId);
    }

    /** A width x height QR code of content; the logo covers the middle fifth. */
    public static Bitmap createQRImage(String content, int width, int height, Bitmap logo) throws WriterException {
        Map<EncodeHintType, Object> hints = new HashMap<>();
        hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
        // Level H lets the code still be read with about 30% of its modules damaged, which leaves
        // room for the logo drawn over the middle; a margin of 1 keeps the quiet zone thin.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
        hints.put(EncodeHintType.MARGIN, 1);
        BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
        int[] pixels = new int[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Pixels are laid out row by row: (x, y) goes to index y * width + x, which is the
                // layout setPixels reads with a stride of width.
                pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : Color.WHITE;
            }
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
        if (logo != null) {
            int size = width / 5;
            // The logo keeps its aspect ratio. With width 500 the size is 100, so a 200 x 100 logo
            // becomes 100 x 50 and is drawn at (200, 225) in a 500 x 500 code.
            Bitmap scaled = Bitmap.createScaledBitmap(logo, size, size * logo.getHeight() / logo.getWidth(), true);
            new Canvas(bitmap).drawBitmap(scaled, (width - scaled.getWidth()) / 2f, (height - scaled.getHeight()) / 2f, null);
        }
        return bitmap;
    }

    /** Saves the bitmap as a JPEG under Pictures/guojiu and tells the media scanner. */
    public static void saveImageToGallery(Context context, Bitmap bitmap) {
        File dir = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PICTURES), "guojiu");
        File file = new File(dir, System.currentTimeMillis() + ".jpg");
        // The folder must exist before the stream opens; naming the file by the current time in
        // milliseconds keeps each save in a separate file.
        dir.mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (IOException e) {
            ToastUtils.showToast(context, "保存失败");
            return;
        }
        context.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(file)));
        ToastUtils.showToast(context, "已保存到相册");
    }
}
