/*
 * Shows a post's pictures from a URL list, rebuilt on each setList call. One URL gives a single
 * picture that keeps its own aspect ratio; more URLs give rows of square cells built by
 * createImage. Each cell loads its picture through the ILFactory loader and reports its list index
 * to the OnItemClickListener when tapped. An empty list leaves the view with no children.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

import java.util.List;

/**
 * Post pictures from the net: one picture alone (at most two thirds of the screen wide), else
 * square cells three per row (two per row for exactly four). A tap reports the picture's position.
 */
public class MultiImageView extends LinearLayout {
    /**
     * Read when a picture is tapped, not when it is built, so a listener set after setList still
     * receives clicks.
     */
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public MultiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setList(List<String> urls) {
        // Old rows and pictures are dropped first, so repeated calls replace the content rather
        // than append to it.
        removeAllViews();
        if (urls.size() == 1) {
            ImageView image = createImage(urls.get(0), 0, false);
            image.setAdjustViewBounds(true);
            // Both limits are two thirds of the screen width, e.g. 720 px on a 1080 px screen, and
            // adjustViewBounds keeps the picture's aspect ratio inside them.
            image.setMaxWidth(UIUtils.getScreenWidth(getContext()) * 2 / 3);
            image.setMaxHeight(UIUtils.getScreenWidth(getContext()) * 2 / 3);
            addView(image, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            return;
        }
        // Four pictures form a 2 by 2 block; any other count fills rows of three, e.g. five gives
        // a row of three and then a row of two.
        int perRow = urls.size() == 4 ? 2 : 3;
        int gap = UIUtils.dp2px(3);
        LinearLayout row = null;
        for (int i = 0; i < urls.size(); i++) {
            if (i % perRow == 0) {
                row = new LinearLayout(getContext());
                // Each cell has weight 1 out of 3, so a cell is always a third of the row wide;
                // rows of two, and a short last row, leave the remaining width empty instead of
                // stretching their cells.
                row.setWeightSum(3);
                // Rows after the first get a 3 dp gap above them, and cells after a row's first
                // get the same gap on their left.
                row.setPadding(0, i == 0 ? 0 : gap, 0, 0);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            LayoutParams params = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
            params.leftMargin = i % perRow == 0 ? 0 : gap;
            row.addView(createImage(urls.get(i), i, true), params);
        }
    }

    private ImageView createImage(String url, final int position, boolean square) {
        // Square cells pass the width spec as the height spec, so their measured height follows
        // their weighted width.
        ImageView image = square ? new ImageView(getContext()) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                super.onMeasure(widthMeasureSpec, widthMeasureSpec);
            }
        } : new ImageView(getContext());
        image.setScaleType(square ? ImageView.ScaleType.CENTER_CROP : ImageView.ScaleType.FIT_START);
        ILFactory.getLoader().loadNet(image, url, new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
        image.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
        return image;
    }
}
