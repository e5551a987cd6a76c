// Replacement for zzhoujay RichText: only the members this app calls.
package com.zzhoujay.richtext;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.zzhoujay.richtext.callback.OnImageClickListener;

import java.util.ArrayList;
import java.util.List;

public class RichTextConfig {

    /**
     * Renders HTML with android.text.Html into a TextView. Images are loaded with Glide; a width of
     * Integer.MAX_VALUE means the text width and a height of Integer.MIN_VALUE keeps the image's ratio.
     */
    public static class RichTextConfigBuild {
        private final String source;
        private int width = Integer.MAX_VALUE, height = Integer.MIN_VALUE;
        private boolean clickable;
        private OnImageClickListener imageClick;

        RichTextConfigBuild(String source) {
            this.source = source;
        }

        /** Layout caching is not kept; the text is laid out each time. */
        public RichTextConfigBuild cache(CacheType cacheType) { return this; }

        /** Only HTML is supported. */
        public RichTextConfigBuild type(RichType type) { return this; }

        /** Images are always fitted to the size below. */
        public RichTextConfigBuild autoFix(boolean autoFix) { return this; }

        /** GIFs show their first frame. */
        public RichTextConfigBuild autoPlay(boolean autoPlay) { return this; }

        /** Images are scaled to fill the size below. */
        public RichTextConfigBuild scaleType(ImageHolder.ScaleType scaleType) { return this; }

        public RichTextConfigBuild size(int width, int height) {
            this.width = width;
            this.height = height;
            return this;
        }

        public RichTextConfigBuild clickable(boolean clickable) {
            this.clickable = clickable;
            return this;
        }

        public RichTextConfigBuild imageClick(OnImageClickListener listener) {
            imageClick = listener;
            return this;
        }

        /**
         * This into returns nothing and renders at once with android.text.Html, whereas RichText's
         * into returns a RichText object and parses the source with its own HTML handling.
         */
        public void into(final TextView textView) {
            final List<String> urls = new ArrayList<>();
            Spanned spanned = Html.fromHtml(source == null ? "" : source, new Html.ImageGetter() {
                @Override
                public Drawable getDrawable(String url) {
                    final UrlDrawable drawable = new UrlDrawable();
                    urls.add(url);
                    Glide.with(textView).asBitmap().load(url).into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {
                            int w = width != Integer.MAX_VALUE ? width
                                    : textView.getWidth() > 0 ? textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight()
                                    : textView.getResources().getDisplayMetrics().widthPixels;
                            int h = height != Integer.MIN_VALUE ? height : w * bitmap.getHeight() / Math.max(1, bitmap.getWidth());
                            drawable.inner = new BitmapDrawable(textView.getResources(), bitmap);
                            drawable.inner.setBounds(0, 0, w, h);
                            drawable.setBounds(0, 0, w, h);
                            textView.setText(textView.getText());
                        }
                    });
                    return drawable;
                }
            }, null);
            SpannableStringBuilder text = new SpannableStringBuilder(spanned);
            if (clickable && imageClick != null) {
                ImageSpan[] images = text.getSpans(0, text.length(), ImageSpan.class);
                for (int i = 0; i < images.length; i++) {
                    final int position = i;
                    text.setSpan(new ClickableSpan() {
                        @Override
                        public void onClick(View widget) {
                            imageClick.imageClicked(urls, position);
                        }
                    }, text.getSpanStart(images[i]), text.getSpanEnd(images[i]), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                textView.setMovementMethod(LinkMovementMethod.getInstance());
            }
            textView.setText(text);
        }
    }

    /** Stands in for an image until Glide has loaded it. */
    private static class UrlDrawable extends Drawable {
        Drawable inner;

        @Override
        public void draw(Canvas canvas) {
            if (inner != null) inner.draw(canvas);
        }

        @Override
        public void setAlpha(int alpha) {
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
        }

        @Override
        public int getOpacity() {
            return PixelFormat.TRANSLUCENT;
        }
    }
}
