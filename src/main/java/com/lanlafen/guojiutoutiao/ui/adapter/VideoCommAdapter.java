/*
 * Multi-type adapter for video comments. Types 1 and 2 are bound by setSubItem, and type 3 shows
 * its title layout as inflated. When a comment targets another user, its content becomes "author
 * 回复:target text". setContentColor builds that text, and setClickableSpan makes each name a
 * clickable span that reports to OnNameClick. The listener is read at click time, so it can be set
 * or replaced after rows are bound.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetItem;
import com.lanlafen.guojiutoutiao.utils.SpannableClickable;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.List;

public class VideoCommAdapter extends BaseMultiItemQuickAdapter<VideoCommetItem, BaseViewHolder> {
    /**
     * A null listener means name clicks do nothing.
     */
    public void setOnNameClick(OnNameClick onNameClick) {
        this.nameClick = onNameClick;
    }

    private OnNameClick nameClick;
    /**
     * Gives the clickable span its colour. setSubItem uses the base class's mContext instead.
     */
    private Context context;

    public VideoCommAdapter(List<VideoCommetItem> data, Context context) {
        super(data);
        this.context=context;
        //关联布局
        addItemType(1, R.layout.item_videocommlist_header1);
        addItemType(2, R.layout.item_video_comment);
        addItemType(3, R.layout.item_videocommlist_title);
    }


    @Override
    protected void convert(BaseViewHolder helper, VideoCommetItem item) {
        // Type 3 has no case, so its title layout keeps whatever the layout file defines.
        switch (item.getItemType()) {
            case 1:
                setSubItem(helper, item);
                break;
            case 2:
                setSubItem(helper, item);
                break;
        }
    }

    private void setSubItem(BaseViewHolder helper, VideoCommetItem item) {

        // Names pass through StringUtils.setPhoneData before display.
        helper.setText(R.id.tv_comm_name, StringUtils.setPhoneData(item.vr_user_name))
                .setText(R.id.tv_comm_like_nu, item.vr_good_count)
                .setText(R.id.tv_comm_time, item.getImNewTime());
        helper.setTextColor(R.id.tv_comm_name,mContext.getResources().getColor(R.color.info_comm_usercolor));
        // The respondents view always shows the fixed 回复 label, not a count.
        helper.setText(R.id.tv_nu_respondents, "回复");
        // Taps on lin_like reach the adapter's item-child click listener.
        helper.addOnClickListener(R.id.lin_like);
        RoundImageView civAvatar = helper.getView(R.id.iv_comm_avatar);
        ILFactory.getLoader().loadNet(civAvatar, item.getReplyUrl(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));

        // Plain content when vr_touser_name is empty. Otherwise a spannable with clickable names.
        helper.setText(R.id.tv_comm_content, TextUtils.isEmpty(item.vr_touser_name)?item.vr_content:setContentColor(item));


        // Only an is_good of exactly "1" shows the liked icon. Empty or any other value shows the
        // unliked one.
        if (!TextUtils.isEmpty(item.is_good) && item.is_good.equals("1")) {
            helper.setImageResource(R.id.iv_comm_like, R.mipmap.icon_comm_like);
        } else {
            helper.setImageResource(R.id.iv_comm_like, R.mipmap.icon_comm_zas);
        }
    }

    /**
     * Produces author, " 回复:", target, then content, with no space before the content.
     */
    private SpannableStringBuilder setContentColor(VideoCommetItem item) {
        SpannableStringBuilder  builder = new SpannableStringBuilder ();
        // Both spans get the same vr_id and vr_touser_id, so clicking either name reports those
        // ids along with the name that was clicked.
        builder.append(setClickableSpan(StringUtils.setPhoneData(item.vr_user_name),item.vr_id,item.vr_touser_id)).append(" 回复:").append(setClickableSpan(StringUtils.setPhoneData(item.vr_touser_name),item.vr_id,item.vr_touser_id)).append(item.vr_content);
        return builder;
    }
    /**
     * The span covers the whole text. EXCLUSIVE_EXCLUSIVE keeps text appended after it from
     * joining the clickable range.
     */
    private SpannableString setClickableSpan(String textStr,String vr_id,String id){
        SpannableString spanableInfo = new SpannableString(textStr );
        spanableInfo.setSpan(new SpannableClickable(context.getResources().getColor(R.color.info_comm_usercolor)) {
            @Override
            public void onClick(View widget) {
                if (nameClick!=null){
                    nameClick.setCommentInfo(textStr,vr_id,id);
                }
            }
        }, 0, spanableInfo.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spanableInfo;
    }
    /**
     * Receives the clicked nickname, the comment id and the target user id.
     */
    public interface OnNameClick {
        void setCommentInfo(String nikeName,String id,String touser_id);
    }
}
