/*
 * Rebuilds one TextView per reply on each setDatas call. Each line holds the sender's name, an
 * optional " 回复 " plus receiver name with both names coloured, then ": " and the text. Names that
 * are mobile numbers are masked by StringUtils.setPhoneData. A tap on a line passes its index to
 * the listener, which is read at click time, so it may be set after the data.
 */
package com.lanlafen.guojiutoutiao.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.net.entity.mediabean.CirclePItemBean;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

import java.util.ArrayList;

/**
 * Replies under a comment, one line each: "name 回复 name: text". A tap on a line reports its index.
 */
public class CommentListView extends LinearLayout {
    private static final int NAME_COLOR = Color.parseColor("#8290AF");
    private OnItemClickListener onItemClickListener;

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    public CommentListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        onItemClickListener = listener;
    }

    public void setDatas(ArrayList<CirclePItemBean> datas) {
        // Old lines are removed first, so a second call replaces the list instead of appending to
        // it.
        removeAllViews();
        for (int i = 0; i < datas.size(); i++) {
            CirclePItemBean item = datas.get(i);
            SpannableStringBuilder text = new SpannableStringBuilder();
            appendName(text, StringUtils.setPhoneData(item.getCpr_user_name()));
            // Without a receiver the line reads "name: text".
            if (!TextUtils.isEmpty(item.getCpr_touser_name())) {
                text.append(" 回复 ");
                appendName(text, StringUtils.setPhoneData(item.getCpr_touser_name()));
            }
            // A null content leaves just "name: ".
            text.append(": ").append(item.getCpr_content() == null ? "" : item.getCpr_content());
            TextView line = new TextView(getContext());
            line.setText(text);
            line.setPadding(0, UIUtils.dp2px(2), 0, UIUtils.dp2px(2));
            // A final copy of the loop index for the click listener, e.g. tapping the third line
            // reports 2.
            final int position = i;
            line.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        onItemClickListener.onItemClick(position);
                    }
                }
            });
            addView(line);
        }
    }

    private static void appendName(SpannableStringBuilder text, String name) {
        int start = text.length();
        text.append(name);
        // EXCLUSIVE_EXCLUSIVE keeps the colour from spreading to text appended after the name,
        // such as " 回复 ".
        text.setSpan(new ForegroundColorSpan(NAME_COLOR), start, text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
    }
}
