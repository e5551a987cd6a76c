/*
 * Produces a blurred bitmap: blurBitmap rescales the input to the requested size, runs the
 * RenderScript intrinsic blur from an input allocation into an output allocation and copies the
 * result out. instance() lazily creates one shared object, which holds no state.
 */
package com.lanlafen.guojiutoutiao.net;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

/**
 * 模糊图片处理工具类
 *
 */
public class BlurBitmapUtil {

    private static BlurBitmapUtil sInstance;

    private BlurBitmapUtil() {
    }


    public static BlurBitmapUtil instance() {

        if (null == sInstance) {
            synchronized (BlurBitmapUtil.class) {
                if (null == sInstance) {
                    sInstance = new BlurBitmapUtil();
                }
            }
        }
        return sInstance;
    }

    /**
     * 先缩放到指定宽高，再模糊图片
     */

    public Bitmap blurBitmap(Context context, Bitmap bitmap, float radius,int Swidth,int Sheight) {
        bitmap = Bitmap.createScaledBitmap(bitmap, Swidth,Sheight,false);
        // Gives an output bitmap the same size as the scaled input, as the two allocations must
        // match.
        Bitmap outBitmap = Bitmap.createBitmap(bitmap);
        //创建RenderScript
        RenderScript renderScript = RenderScript.create(context);

        // 创建需要的Allocations,内核模糊的输入和输出
        Allocation allIn = Allocation.createFromBitmap(renderScript, bitmap);
        Allocation allOut = Allocation.createFromBitmap(renderScript, outBitmap);

        //根据Renderscript创建模糊的脚本内部像素ScriptIntrinsicBlur
        ScriptIntrinsicBlur blurScript = ScriptIntrinsicBlur.create(renderScript, Element.U8_4(renderScript));

        //设置模糊半径
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
            // ScriptIntrinsicBlur accepts radii only above 0 and up to 25; other values make
            // setRadius throw.
            blurScript.setRadius(radius);
        }

        // 设置模糊算法的输入
        blurScript.setInput(allIn);

        //脚本为每个单元计算新值并且将新值存入输出数组
        blurScript.forEach(allOut);

        //复制到输出bitmap
        allOut.copyTo(outBitmap);

        // Each call creates its own context and allocations, so all are released before returning.
        allIn.destroy();
        allOut.destroy();
        blurScript.destroy();
        renderScript.destroy();

        return outBitmap;
    }

}
