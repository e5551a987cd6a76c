// Replacement for youth5201314 banner: only the members this app calls.
package com.youth.banner;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.youth.banner.listener.OnBannerListener;
import com.youth.banner.loader.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/** A ViewPager of images with dot indicators that turns pages every delay time once started. */
public class Banner extends FrameLayout {
    private final ViewPager pager;
    private final LinearLayout indicator;
    private List<?> images = new ArrayList<>();
    private ImageLoader imageLoader;
    private OnBannerListener listener;
    private int style = BannerConfig.CIRCLE_INDICATOR;
    private int delayTime = 2000;
    private boolean started;

    /**
     * Page turns go on while the user touches the banner, whereas the library's banner pauses them
     * during a touch.
     */
    private final Runnable turn = new Runnable() {
        @Override
        public void run() {
            if (images.size() > 1) {
                // The modulo jumps from the last page back to the first by scrolling backwards;
                // the library's banner adds edge copies so paging keeps moving forward.
                pager.setCurrentItem((pager.getCurrentItem() + 1) % images.size());
                postDelayed(this, delayTime);
            }
        }
    };

    public Banner(Context context) {
        this(context, null);
    }

    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicator = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        lp.bottomMargin = dp(8);
        addView(indicator, lp);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                for (int i = 0; i < indicator.getChildCount(); i++) {
                    indicator.getChildAt(i).setAlpha(i == position ? 1f : 0.4f);
                }
            }
        });
    }

    public void setImages(List<?> imageUrls) {
        images = imageUrls;
    }

    /** Replaces the images; a banner that is already running restarts with them. */
    public void update(List<?> imageUrls) {
        images = imageUrls;
        // The library's update always calls start(), but here a banner that was never started only
        // swaps its list.
        if (started) start();
    }

    public void setImageLoader(ImageLoader loader) {
        imageLoader = loader;
    }

    public void setOnBannerListener(OnBannerListener l) {
        listener = l;
    }

    public void setBannerStyle(int bannerStyle) {
        style = bannerStyle;
    }

    public void setBannerAnimation(ViewPager.PageTransformer transformer) {
        pager.setPageTransformer(true, transformer);
    }

    public void setDelayTime(int delay) {
        delayTime = delay;
    }

    /** The app only asks for BannerConfig.CENTER, where the dots already are. */
    public void setIndicatorGravity(int type) {
    }

    /** Builds the pages and indicator from the settings and starts turning pages. */
    public void start() {
        started = true;
        indicator.removeAllViews();
        if (style != 0 && images.size() > 1) {
            for (int i = 0; i < images.size(); i++) {
                GradientDrawable dot = new GradientDrawable();
                dot.setShape(GradientDrawable.OVAL);
                dot.setColor(0xffffffff);
                View v = new View(getContext());
                v.setBackground(dot);
                v.setAlpha(i == 0 ? 1f : 0.4f);
                LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
                lp.leftMargin = lp.rightMargin = dp(3);
                indicator.addView(v, lp);
            }
        }
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return images.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView image = new ImageView(getContext());
                image.setScaleType(ImageView.ScaleType.FIT_XY);
                image.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) listener.OnBannerClick(position);
                    }
                });
                container.addView(image);
                imageLoader.displayImage(getContext(), images.get(position), image);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        removeCallbacks(turn);
        postDelayed(turn, delayTime);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (started) {
            removeCallbacks(turn);
            postDelayed(turn, delayTime);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(turn);
        super.onDetachedFromWindow();
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
