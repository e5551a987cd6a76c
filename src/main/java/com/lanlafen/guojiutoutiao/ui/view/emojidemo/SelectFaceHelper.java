/*
 * Builds the emoji panel once, at construction. MsgFaceUtils.faceImgs is cut into pages of up to
 * 20 code points, and each page gets a delete cell appended and becomes a 7-column GridView. The
 * pages go into a ViewPager that replaces every child of the given panel. Taps go through each
 * grid's click listener to whichever OnFaceOprateListener was set last; the listener is read at
 * tap time, so it may be set after construction, and taps before that are ignored.
 */
package com.lanlafen.guojiutoutiao.ui.view.emojidemo;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Fills the given panel with a pager of emoji pages (MsgFaceUtils.faceImgs, 20 per page and a
 * delete cell) and reports taps to the listener.
 */
public class SelectFaceHelper {
    private static final int PAGE_SIZE = 20;
    private OnFaceOprateListener listener;

    public interface OnFaceOprateListener {
        void onFaceSelected(int faceCode);

        void onFaceDeleted();
    }

    public SelectFaceHelper(Context context, View toolView) {
        List<View> pages = new ArrayList<>();
        int[] faces = MsgFaceUtils.faceImgs;
        // With 45 faces, start takes 0, 20 and 40, giving pages of 20, 20 and 5 faces, each
        // followed by one delete cell.
        for (int start = 0; start < faces.length; start += PAGE_SIZE) {
            List<MsgEmojiModle> models = new ArrayList<>();
            for (int i = start; i < Math.min(start + PAGE_SIZE, faces.length); i++) {
                models.add(new MsgEmojiModle(faces[i], new String(Character.toChars(faces[i]))));
            }
            models.add(new MsgEmojiModle(R.drawable.face_delete_select, ""));
            pages.add(createPage(context, models));
        }
        ViewPager pager = new ViewPager(context);
        pager.setAdapter(new ViewPagerAdapter(pages));
        ViewGroup panel = (ViewGroup) toolView;
        // Because the panel is emptied first, building a second helper on the same panel replaces
        // the old pager instead of stacking another one under it.
        panel.removeAllViews();
        panel.addView(pager, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, UIUtils.dp2px(180)));
    }

    private View createPage(Context context, final List<MsgEmojiModle> models) {
        GridView grid = new GridView(context);
        grid.setNumColumns(7);
        grid.setVerticalSpacing(UIUtils.dp2px(10));
        grid.setPadding(UIUtils.dp2px(10), UIUtils.dp2px(10), UIUtils.dp2px(10), 0);
        grid.setAdapter(new FaceAdapter(context, models));
        grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (listener == null) {
                    return;
                }
                MsgEmojiModle model = models.get(position);
                if (model.getId() == R.drawable.face_delete_select) {
                    listener.onFaceDeleted();
                } else {
                    listener.onFaceSelected(model.getId());
                }
            }
        });
        return grid;
    }

    public void setFaceOpreateListener(OnFaceOprateListener listener) {
        this.listener = listener;
    }
}
