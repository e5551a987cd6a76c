/*
 * Binds a mixed news-detail list into a RecyclerView through the BaseMultiItemQuickAdapter
 * library. The constructor maps each item-type code to a row layout, and convert switches on
 * getItemType() to one private binder per kind. Codes 0–5 share setShowInData, which fills a
 * header by type group and then picks the body from getFp_ait_type(), handing image strips to
 * setImageList and setImageView. Taps are not handled here: binders register child ids with
 * addOnClickListener so the host's child-click listener receives them.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.List;

public class InforDetailsAdapter extends BaseMultiItemQuickAdapter<MediaItem, BaseViewHolder> {

    /**
     * A code passed to addItemType must match what getItemType() returns for the row. Codes 0–2
     * and 3–5 form two header groups in setShowInData, so a new code in either range needs a
     * layout here and a branch there.
     */
    public InforDetailsAdapter(List<MediaItem> data) {
        super(data);
        addItemType(0, R.layout.item_medialist_muti_ayttavatar);
        addItemType(1, R.layout.item_medialist_attsingle);
        addItemType(2, R.layout.item_medialist_attvideo);
        addItemType(3, R.layout.item_medialist_advideo);
        addItemType(4, R.layout.item_medialist_adsingle);
        addItemType(5, R.layout.item_meialist_admuti);
        addItemType(6, R.layout.item_meialist_stock_market);
        addItemType(8, R.layout.item_infordata_commlist);
        addItemType(9, R.layout.infordata_like_item);
        addItemType(12, R.layout.item_mediadata_text_view);
        addItemType(13, R.layout.item_mediadata_video_view);
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaItem item) {
        switch (item.getItemType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                setShowInData(helper, item);
                break;
            case 7:
                helper.setText(R.id.tv_title, item.title_name);
                break;
            case 8:
                setCommList(helper, item);
                break;
            case 9:
                likeComm(helper, item);
                break;
            case 12:
                setInforTextData(helper, item);
                break;
            case 13:
                setInforVideoData(helper, item);
                break;
        }
    }

    /**
     * Fills the type-13 video row with the title, ipr_name in the tv_time_comm slot, the video
     * length, and the first background URL as the cover.
     */
    private void setInforVideoData(BaseViewHolder helper, MediaItem bean) {
        helper.setText(R.id.tv_title, bean.fp_title)
                .setText(R.id.tv_time_comm, bean.ipr_name);
        int itemType = bean.getItemType();
        ImageView iv_singlephoto = helper.getView(R.id.iv_singlephoto);
        String[] bgUserList = bean.getBgUserList();
        helper.setText(R.id.tv_time, bean.getVideoLength());
        // An empty string is passed when getBgUserList() is empty, so index 0 is read only when it
        // exists.
        ILFactory.getLoader().loadNet(iv_singlephoto, bgUserList.length > 0 ? bgUserList[0] : "",
                new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
    }

    private void setInforTextData(BaseViewHolder helper, MediaItem bean) {
        helper.setText(R.id.tv_title, bean.fp_title);
    }

    /**
     * 点赞
     */
    private void likeComm(BaseViewHolder helper, MediaItem item) {
        // These ids let the host handle liking and the two share targets; this method only
        // reflects the current state.
        helper.addOnClickListener(R.id.tv_like)
                .addOnClickListener(R.id.lin_sharecircle_friends)
                .addOnClickListener(R.id.lin_share_wechate);
        MeaiaDataBean.MeaiaDataItemBean meaiaDataBean = item.meaiaDataBean;
        helper.setText(R.id.tv_like, meaiaDataBean.getLikeContent());
        // Text and icon both come from meaiaDataBean, so the icon switches from icon_comm_zas to
        // icon_comm_like only after that bean changes and the row is rebound.
        helper.setImageResource(R.id.iv_like, meaiaDataBean.getIsLike() ? R.mipmap.icon_comm_like : R.mipmap.icon_comm_zas);
    }

    /**
     * 设置评论列表
     */
    private void setCommList(BaseViewHolder helper, MediaItem item) {
        MeaiaCommItemBean bean = item.meaiaCommItemBean;
        helper.setText(R.id.tv_comm_name, StringUtils.setPhoneData(bean.ccr_nickname))
                .setText(R.id.tv_comm_like_nu, bean.im_good_count)
                .setText(R.id.tv_comm_content, bean.im_content)
                .setText(R.id.tv_comm_time, bean.getImNewTime());
        // Both background branches are set because recycled rows keep the previous one: the shape
        // when getCommYwcList() has entries, plain white when it is empty.
        helper.setText(R.id.tv_nu_respondents, bean.getCommNu());
        if (bean.getCommYwcList().size() != 0)
            helper.setBackgroundRes(R.id.tv_nu_respondents, R.drawable.shape_comm_tv_bg);
        else
            helper.setBackgroundRes(R.id.tv_nu_respondents, R.color.white);
        helper.addOnClickListener(R.id.lin_like);
        // Once getIsLike() is true the like area is disabled, so a liked comment cannot be liked
        // again from this row.
        helper.getView(R.id.lin_like).setEnabled(!bean.getIsLike());
        RoundImageView iv_comm_avatar = helper.getView(R.id.iv_comm_avatar);
        ILFactory.getLoader().loadNet(iv_comm_avatar, bean.ccr_avatar,
                new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        helper.setImageResource(R.id.iv_comm_like, bean.getIsLike() ? R.mipmap.icon_comm_like : R.mipmap.icon_comm_zas);
    }

    /**
     * 显示数据
     */
    private void setShowInData(BaseViewHolder helper, MediaItem bean) {
        // Types 0–2 get a clickable publisher avatar, name and creation time, and types 3–5 get
        // the ad label and getShowTime(). The body that follows depends only on getFp_ait_type(),
        // not on the item type.
        int itemType = bean.getItemType();
        if (itemType == 0 || itemType == 1 || itemType == 2) {
            helper.addOnClickListener(R.id.img_fienhone);
            RoundImageView img_fienhone = helper.getView(R.id.img_fienhone);
            ILFactory.getLoader().loadNet(img_fienhone, bean.ipr_avatar,
                    new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
            helper.setText(R.id.tv_media_name, bean.ipr_name);
            helper.setText(R.id.tv_media_time, bean.getFp_create_time());
        }
        if (itemType == 3 || itemType == 4 || itemType == 5) {
            if (bean.getFp_ait_type() == 3) {
                // In this library setGone(id, true) makes the view visible and false makes it
                // GONE, so the 广告 (ad) label shows only when getFp_ait_type() is 3.
                helper.setGone(R.id.tv_ad, true);
                helper.setText(R.id.tv_ad, "广告   ");
            } else {
                helper.setGone(R.id.tv_ad, false);
            }
            helper.setGone(R.id.tv_topping, false);
            helper.setText(R.id.tv_time_comm, bean.getShowTime());
        }
        String[] bgUserList = bean.getBgUserList();
        // Worked cases for fp_ait_type 0 or 3: URLs {a, b, c} fill the three-image strip, {a}
        // gives the title plus one photo, and no URLs give the title alone. Type 1 always uses the
        // strip, type 2 the video cover, and any other value binds no body.
        if (bean.getFp_ait_type() == 0 || bean.getFp_ait_type() == 3) {
            if (bgUserList != null && bgUserList.length >= 3) {
                setImageList(helper, bean);
            } else {
                helper.setText(R.id.tv_text, bean.fp_title);
                ImageView iv_singlephoto = helper.getView(R.id.iv_singlephoto);
                // Both visibility branches are needed because rows are reused; otherwise a photo
                // from a previous item would stay shown.
                if (bgUserList != null && bgUserList.length > 0) {
                    helper.setGone(R.id.iv_singlephoto, true);
                    ILFactory.getLoader().loadNet(iv_singlephoto, bgUserList.length > 0 ? bgUserList[0] : "",
                            new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                } else {
                    helper.setGone(R.id.iv_singlephoto, false);
                }
            }
        } else {
            if (bean.getFp_ait_type() == 1) {
                setImageList(helper, bean);
            } else {
                if (bean.getFp_ait_type() == 2) {
                    if (!TextUtils.isEmpty(bean.fp_title)) {
                        helper.setText(R.id.tv_text, bean.fp_title).setGone(R.id.tv_text, true);
                    } else {
                        helper.setText(R.id.tv_text, "").setGone(R.id.tv_text, false);
                    }
                    final ImageView iv_video_bg = helper.getView(R.id.iv_video_bg);
                    ILFactory.getLoader().loadNet(iv_video_bg, bgUserList.length > 0 ? bgUserList[0] : "",
                            new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                    helper.addOnClickListener(R.id.iv_media);
                    helper.setText(R.id.tv_video_time, bean.getVideoLength());
                }
            }
        }
    }

    /**
     * 设置横向图片
     */
    private void setImageList(BaseViewHolder helper, MediaItem bean) {
        // Fills the three-slot strip and hides slots past the end of getBgUserList(). It is
        // reached with fewer than three URLs only when fp_ait_type is 1.
        String[] bgUserList = bean.getBgUserList();
        if (!TextUtils.isEmpty(bean.fp_title)) {
            helper.setText(R.id.tv_text, bean.fp_title).setGone(R.id.tv_text, true);
        } else {
            helper.setText(R.id.tv_text, "").setGone(R.id.tv_text, false);
        }
        ImageView iv_nulti_one = helper.getView(R.id.iv_nulti_one);
        ImageView iv_nulti_tow = helper.getView(R.id.iv_nulti_two);
        ImageView iv_nulti_three = helper.getView(R.id.iv_nulti_three);
        setImageView(bgUserList.length > 0, bgUserList.length > 0 ? bgUserList[0] : "", iv_nulti_one, null);
        // view1 goes with both the second and third slot, so the last call decides it: two URLs
        // show it, then hide it; three or more leave it visible.
        setImageView(bgUserList.length > 1, bgUserList.length > 1 ? bgUserList[1] : "", iv_nulti_tow, helper.getView(R.id.view1));
        setImageView(bgUserList.length > 2, bgUserList.length > 2 ? bgUserList[2] : "", iv_nulti_three, helper.getView(R.id.view1));
        helper.addOnClickListener(R.id.iv_nulti_one)
                .addOnClickListener(R.id.iv_nulti_two)
                .addOnClickListener(R.id.iv_nulti_three);
    }

    /**
     * b sets the visibility of the image and of the optional view1 together; no load starts when b
     * is false.
     */
    private void setImageView(boolean b, String url, ImageView view, View view1) {
        if (b) {
            view.setVisibility(View.VISIBLE);
            ILFactory.getLoader().loadNet(view, url,
                    new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            if (view1 != null)
                view1.setVisibility(View.VISIBLE);
        } else {
            view.setVisibility(View.GONE);
            if (view1 != null)
                view1.setVisibility(View.GONE);
        }
    }
}
