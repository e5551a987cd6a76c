/*
 * Binds a feed of media posts with three registered layouts (avatar style, text and image, video)
 * and an optional selection mode. Each bind first fills labels, title and images from the post's
 * fp_ait_type and image URLs, then draws the selection icon from two adapter-wide flags. The host
 * sets those flags through setIsToSelect, setSelectAll and setSelectDele, and only convert reads
 * them, so changes appear after rows are rebound. Selection here is all-or-nothing, since no
 * per-item checked state is kept.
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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;

import java.util.List;

public class MeadiaLovewAdapter extends BaseMultiItemQuickAdapter<MediaItem, BaseViewHolder> {
    /**
     * isToSelect shows the selection icons; isAllToSelect draws every icon as checked while
     * selection mode is on.
     */
    private boolean isToSelect = false;
    public boolean isAllToSelect = false;

    public MeadiaLovewAdapter(List<MediaItem> data) {
        super(data);
        //头像样式 item不同
        addItemType(0, R.layout.item_medialist_select_ayttavatar);
        //文字and图片
        addItemType(1, R.layout.item_medialist_select_tviv);
        //视频
        addItemType(2, R.layout.item_medialist_select_advideo);
    }

    public void setIsToSelect(boolean isToSelect) {
        this.isToSelect = isToSelect;
    }

    /**
     * Flips rather than sets the flag, so two calls return to unselected.
     */
    public void setSelectAll() {
        isAllToSelect = !isAllToSelect;
    }

    public boolean getisAllToSelect() {
        return isAllToSelect;
    }

    /**
     * Resets both flags, so the next bind hides the icons and clears select-all.
     */
    public void setSelectDele() {
        isToSelect = false;
        isAllToSelect = false;

    }

    @Override
    protected void convert(final BaseViewHolder holder, final MediaItem item) {
        setShowInData(holder, item);
        selected(holder, item);
    }

    private void selected(BaseViewHolder holder, MediaItem item) {
        // setGone's flag means visible, so the icon is shown only in selection mode, and its
        // clicks are registered only then.
        holder.setGone(R.id.iv_selected, isToSelect);
        if (isToSelect) {
            holder.addOnClickListener(R.id.iv_selected);
            holder.setImageResource(R.id.iv_selected, isAllToSelect ? R.mipmap.button_i_01 : R.mipmap.unchec);
        } else {
            holder.setImageResource(R.id.iv_selected, R.mipmap.unchec);
        }
    }

    /**
     * 设置item不同样式的数据
     *
     * @param holder
     * @param item
     */
    private void setShowInData(BaseViewHolder holder, MediaItem item) {
        //头像样式 item不同
        //文字and图片
        //视频
        switch (item.getItemType()) {
            case 0:
            case 1:
            case 2:
                // All three layout types share this block: an ad label when fp_ait_type is 3, a
                // pin label only when the holder's item id is 0, and the time text.
                if (item.getFp_ait_type() == 3) {
                    holder.setGone(R.id.tv_ad, true);
                    holder.setText(R.id.tv_ad, "广告   ");
                } else {
                    holder.setGone(R.id.tv_ad, false);
                }
                if (holder.getItemId()==0L) {
                    holder.setGone(R.id.tv_topping, 0==holder.getItemId());
                    holder.setText(R.id.tv_topping, "置顶   ");
                }else {
                    holder.setGone(R.id.tv_topping, false);
                }
                holder.setText(R.id.tv_time_comm, item.getShowTime());
                break;
        }
        if (!TextUtils.isEmpty(item.fp_title)) {
            holder.setText(R.id.tv_text, item.fp_title)
                    .setGone(R.id.tv_text, true);
        } else {
            holder.setText(R.id.tv_text, "")
                    .setGone(R.id.tv_text, false);
        }
        String[] bgUserList = item.getBgUserList();
        // Types 0 and 3 use the three-image row for three or more URLs and a single image
        // otherwise. For example, two URLs show only the first one, and an empty array hides the
        // image while the loader receives an empty URL.
        if (item.getFp_ait_type() == 0 || item.getFp_ait_type() == 3) {
            if (bgUserList != null && bgUserList.length >= 3) {
                //多图
                setImageList(holder, item);
            } else {
                //单图
                ImageView mSingleImage = holder.getView(R.id.iv_singlephoto);
                holder.setGone(R.id.iv_singlephoto, bgUserList.length > 0);
                ILFactory.getLoader().loadNet(mSingleImage, (bgUserList.length > 0 ? bgUserList[0] : ""),
                        new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd)
                );
            }
        } else if (item.getFp_ait_type() == 1) {
            // Type 1 always uses the image row and shows as many of the three slots as there are
            // URLs.
            setImageList(holder, item);
        } else if (item.getFp_ait_type() == 2) {
            // Type 2 is a video: the first URL is the cover, taps on iv_media go to the host, and
            // the length is shown as text.
            ImageView mVideoImage = holder.getView(R.id.iv_video_bg);
            ILFactory.getLoader().loadNet(mVideoImage, (bgUserList.length > 0 ? bgUserList[0] : ""),
                    new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd)
            );
            holder.addOnClickListener(R.id.iv_media);
            holder.setText(R.id.tv_video_time, item.getVideoLength());
        }

    }

    /**
     * Fills up to three slots in order and hides every slot past the URL count.
     */
    private void setImageList(BaseViewHolder holder, MediaItem item) {
        String[] bgUserList = item.getBgUserList();
        ImageView iv_1 = holder.getView(R.id.iv_nulti_one);
        ImageView iv_2 = holder.getView(R.id.iv_nulti_two);
        ImageView iv_3 = holder.getView(R.id.iv_nulti_three);

        setImageView(bgUserList.length > 0, (bgUserList.length > 0 ? bgUserList[0] : ""), iv_1, null);
        // view1 is toggled by both the second and the third slot, and the third call runs last, so
        // view1 ends up visible only with three or more URLs.
        setImageView(bgUserList.length > 1, (bgUserList.length > 1 ? bgUserList[1] : ""), iv_2, holder.getView(R.id.view1));
        setImageView(bgUserList.length > 2, (bgUserList.length > 2 ? bgUserList[2] : ""), iv_3, holder.getView(R.id.view1));

        holder.addOnClickListener(R.id.iv_nulti_one)
                .addOnClickListener(R.id.iv_nulti_two)
                .addOnClickListener(R.id.iv_nulti_three)
        ;
    }

    /**
     * The first argument is a show flag despite its name; when it is false the image is hidden and
     * no load runs. The optional companion view takes the same visibility.
     */
    private void setImageView(boolean bgUserList, String s, ImageView iv_1, View view) {
        if (bgUserList) {
            iv_1.setVisibility(View.VISIBLE);
            ILFactory.getLoader().loadNet(iv_1, s,
                    new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd)
            );
            if (view != null)
                view.setVisibility(View.VISIBLE);
        } else {
            iv_1.setVisibility(View.GONE);
            if (view != null)
                view.setVisibility(View.GONE);
        }
    }
}
