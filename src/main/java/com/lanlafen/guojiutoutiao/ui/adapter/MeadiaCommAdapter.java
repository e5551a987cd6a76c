/*
 * Binds a comment thread list with three row layouts keyed by item type: type 1 is the main
 * comment header, type 2 a reply row, and type 3 a title row whose binder sets nothing. convert
 * switches on the same numbers registered in the constructor, and types other than 1 to 3 fall
 * through without binding. Both comment binders fill name, like count, time and avatar the same
 * way. They register child clicks so the host's item-child click listener receives like, follow
 * and report taps. Reply text becomes coloured name spans only when the reply targets someone.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommLikeItemBean;
import com.lanlafen.guojiutoutiao.utils.SpannableClickable;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;
import java.util.List;

public class MeadiaCommAdapter extends BaseMultiItemQuickAdapter<MeaiaCommItemBean, BaseViewHolder> {

    /**
     * Used to build the like-avatar views and the span colours, while the binders themselves use
     * the library's mContext.
     */
    private Context context;

    public MeadiaCommAdapter(List<MeaiaCommItemBean> data, Context context) {
        super(data);
        this.context = context;
        // These ids must match what MeaiaCommItemBean.getItemType returns for each row, because
        // convert dispatches on the same numbers.
        addItemType(1, R.layout.item_commlist_hander_view);
        addItemType(2, R.layout.item_infordata_commlist);
        addItemType(3, R.layout.item_commlist_hander_title);
    }

    @Override
    protected void convert(final BaseViewHolder helper, final MeaiaCommItemBean item) {
        switch (item.getItemType()) {
            case 1:
                setMainItm(helper, item);
                break;
            case 2:
                setSubItem(helper, item);
                break;
            case 3:
                setTitle(helper, item);
                break;
        }
    }

    /**
     * 显示回复list数据
     *
     * @param helper
     * @param item
     */
    private void setSubItem(BaseViewHolder helper, MeaiaCommItemBean item) {
        helper.setText(R.id.tv_comm_name, StringUtils.setPhoneData(item.ccr_nickname))
                .setText(R.id.tv_comm_like_nu, item.im_good_count)
                .setText(R.id.tv_comm_time, item.getImNewTime())
        ;
        //设置用户名字颜色
        helper.setTextColor(R.id.tv_comm_name, mContext.getResources().getColor(R.color.info_comm_usercolor));
        helper.setText(R.id.tv_nu_respondents, "回复");
        //喜欢按钮
        helper.addOnClickListener(R.id.lin_like);
        // An already-liked reply has its like area disabled, so it cannot be liked again from this
        // row; the icon set below shows the liked state.
        helper.getView(R.id.lin_like).setEnabled(!item.getIsLike());
        RoundImageView mCommAvatar = helper.getView(R.id.iv_comm_avatar);
        ILFactory.getLoader().loadNet(mCommAvatar, item.ccr_avatar,
                new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        //设置内容颜色
        helper.setText(R.id.tv_comm_content, TextUtils.isEmpty(item.to_name) ? item.im_content : setContentColor(item));
        helper.setImageResource(R.id.iv_comm_like, item.getIsLike() ? R.mipmap.icon_comm_like : R.mipmap.icon_comm_zas);

    }

    /**
     * 显示主题list数据
     *
     * @param helper
     * @param item
     */
    private void setMainItm(BaseViewHolder helper, final MeaiaCommItemBean item) {
        helper.setText(R.id.tv_comm_name, StringUtils.setPhoneData(item.ccr_nickname))
                .setText(R.id.tv_comm_like_nu, item.im_good_count)
                .setText(R.id.tv_comm_time, item.getImNewTime())
                .setText(R.id.tv_avatar_likenu, item.im_good_count + "人点赞");
        ;
        //设置用户名字颜色
        helper.setTextColor(R.id.tv_comm_name, mContext.getResources().getColor(R.color.info_comm_usercolor));
        helper.setText(R.id.tv_comm_content, item.im_content);
        //用户头像
        RoundImageView mCommAvatar = helper.getView(R.id.iv_comm_avatar);

        ILFactory.getLoader().loadNet(mCommAvatar, item.ccr_avatar,
                new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        //关注
        helper.addOnClickListener(R.id.tv_comm_attention)
                .addOnClickListener(R.id.tv_report)
                .addOnClickListener(R.id.lin_like_f);
        helper.setImageResource(R.id.iv_comm_like, item.getIsLike() ? R.mipmap.icon_comm_like : R.mipmap.icon_comm_zas);

        //动态添加点赞头像
        LinearLayout mLinearLayout = helper.getView(R.id.lin_like_avatar);
        // Recycled rows keep the avatars of an earlier item, so children are cleared before
        // adding. At most three likers are shown: five likers give three avatars, two give two,
        // and a null list leaves the row empty.
        ArrayList<MeaiaCommLikeItemBean> listData = item.cm_likers;
        mLinearLayout.removeAllViews();
        if (listData != null)
            for (int i = 0; i < (listData.size() > 3 ? 3 : listData.size()); i++) {
                mLinearLayout.addView(showLikeAvatar(listData.get(i).ccr_avatar));
            }

    }

    /**
     * Creates one 20dp square round avatar with 5px side margins (setMargins takes pixels) and
     * loads the URL with the empty placeholder for loading and errors.
     */
    private RoundImageView showLikeAvatar(String ur) {
        RoundImageView mRoundImageView = new RoundImageView(context);
        LinearLayout.LayoutParams mParams = new LinearLayout.LayoutParams(UIUtils.dp2px(20), UIUtils.dp2px(20));
        mParams.setMargins(5, 0, 5, 0);
        mRoundImageView.setLayoutParams(mParams);
        ILFactory.getLoader().loadNet(mRoundImageView, ur,
                new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        return mRoundImageView;
    }

    private void setTitle(BaseViewHolder helper, MeaiaCommItemBean item) {
    }

    /**
     * Builds "speaker 回复:target" followed by the content, with each name in its own clickable
     * coloured span. A name equal to its account username goes through StringUtils.setPhoneData
     * first; otherwise it is shown as is. It is called only when to_name is non-empty.
     */
    private SpannableStringBuilder setContentColor(MeaiaCommItemBean item) {
        SpannableStringBuilder builder = new SpannableStringBuilder();
        if (item.ccr_nickname.equals(item.ccr_username)) {
            builder.append(setClickableSpan(StringUtils.setPhoneData(item.ccr_nickname), item.ccr_id));
        } else {
            builder.append(setClickableSpan(item.ccr_nickname, item.ccr_id));
        }
        builder.append(" 回复:");
        if (item.to_name.equals(item.to_ccr_username)) {
            builder.append(setClickableSpan(StringUtils.setPhoneData(item.to_name), item.to_id));
        } else {
            builder.append(setClickableSpan(item.to_name, item.to_id));
        }
        builder.append(item.im_content);
        return builder;
    }

    /**
     * Wraps the whole name in one clickable span coloured info_comm_usercolor.
     * SPAN_EXCLUSIVE_EXCLUSIVE keeps the span from growing over text appended next to it, so the
     * reply content after the names stays uncoloured.
     */
    private SpannableString setClickableSpan(String nameData, String typeID) {
        SpannableString spStr = new SpannableString(nameData);
        SpannableClickable clickableSpan = new SpannableClickable(context.getResources().getColor(R.color.info_comm_usercolor)) {
            @Override
            public void onClick(View widget) {
            }
        };
        spStr.setSpan(clickableSpan, 0, spStr.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spStr;
    }
}
