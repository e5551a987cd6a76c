/*
 * Binds a mixed feed to list rows: the constructor maps item types 0 to 11 to layouts, and convert
 * sends each item to a binder chosen by its type. Types 0 to 5 go through setShowInData, which
 * fills the author header (0–2) or the ad and pinned badges (3–5), then picks the image layout
 * from getFp_ait_type. Type 7 sets a title, 8 fills a comment row, 9 registers like and share
 * taps, 10 builds an image carousel and 11 shows an inserted advert. Taps registered with
 * addOnClickListener reach the adapter's child-click listener. Taps on nested replies and on
 * carousel slides go to the optional OnMediaCallback instead, so the host sets that callback to
 * receive them.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.GlideImageLoader;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.CirclePItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.CommentConfig;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaAdItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommItemBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.widget.CommentListView;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.youth.banner.Banner;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

public class MediaHomeListAdapter extends BaseMultiItemQuickAdapter<MediaItem, BaseViewHolder> {
    //头部Item个数
    public static final int HEADVIEW_SIZE = 1;
    private Context context;
    /**
     * Computed once from UIUtils.setwidth in the constructor; setCarouselAd halves it for the
     * banner height.
     */
    private final int popwidth;

    public MediaHomeListAdapter(Context context, List<MediaItem> data) {
        super(data);
        this.context = context;
        popwidth = UIUtils.setwidth(context);
        // These type numbers are the ones convert and the binders switch on, so a new type needs
        // both a layout here and a case in convert.
        addItemType(0, R.layout.item_medialist_muti_ayttavatar);
        addItemType(1, R.layout.item_medialist_attsingle);
        addItemType(2, R.layout.item_medialist_attvideo);
        addItemType(3, R.layout.item_medialist_advideo);
        addItemType(4, R.layout.item_medialist_adsingle);
        addItemType(5, R.layout.item_meialist_admuti);
        addItemType(6, R.layout.item_meialist_stock_market);
        addItemType(7, R.layout.item_medialist_commtitle);
        addItemType(8, R.layout.item_medialist_commitem);
        addItemType(9, R.layout.item_medialist_like);
        addItemType(10, R.layout.item_home_deputy_dv);
        addItemType(11, R.layout.item_home_add_ad_view);
    }

    public void setConcernedAbout(boolean concernedAbout) {
        isConcernedAbout = concernedAbout;
    }

    private boolean isConcernedAbout;

    @Override
    protected void convert(BaseViewHolder helper, MediaItem item) {
        // Types outside 0–11 fall through every case and get no binding.
        switch (item.getItemType()) {
            case 0://关注
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
                setShowInData(helper, item);
                break;
            case 6://热门自选股
                // Type 6 rows show their layout as inflated, with no item data bound.
                break;
            case 7:
                helper.setText(R.id.tv_title, item.title_name);
                break;
            case 8:
                setCommList(helper, item);
                break;
            case 9://点赞
                likeComm(helper, item);
                break;
            case 10://广告
                setCarouselAd(helper, item);
                break;
            case 11:
                setInsertAd(helper, item);
                break;
        }
    }

    /**
     * Fills an inserted advert row: the title, the image from the first advert url, and then the
     * badges for that row.
     */
    private void setInsertAd(BaseViewHolder helper, MediaItem item) {
        MeaiaAdItemBean homeAdvertItem = item.homeAdvertItem;
        helper.setText(R.id.tv_tile, item.fp_title);
        ImageView tvAd = helper.getView(R.id.iv_ad);
        // An attached advert item needs at least one url, because its first url is read before
        // any check; with none attached, the placeholder applies.
        ILFactory.getLoader().loadNet(tvAd, homeAdvertItem != null ? homeAdvertItem.getBgUserList()[0] : "",
                new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
        switch (item.getItemType()) {
            //推荐的视频 单张图片 多张图片的显示
            case 3:
            case 4:
            case 5:
            case 11://插入广告
                // A row with an advert item attached always shows the ad badge. setGone's flag
                // means visible, so true shows the view and false makes it GONE.
                if (item.getFp_ait_type() == 3 || homeAdvertItem != null) {
                    helper.setGone(R.id.tv_ad, true);
                    helper.setText(R.id.tv_ad, "广告   ");
                } else {
                    helper.setGone(R.id.tv_ad, false);
                }
                // The else branch resets the badge, so a recycled row does not keep the pinned
                // badge of an earlier item.
                if (item.getIsTop()) {
                    helper.setGone(R.id.tv_topping, true);
                    helper.setText(R.id.tv_topping, "置顶   ");
                } else {
                    helper.setGone(R.id.tv_topping, false);
                }
                helper.setText(R.id.tv_time_comm, item.getShowTime());
                break;
        }

    }

    /**
     * Needs item.meaiaAdBean to be non-null, since its fields are read with no check. The first
     * setup on a view also marks the item with isAdShow.
     */
    private void setCarouselAd(BaseViewHolder helper, MediaItem item) {
        // The banner view is tagged with the item it shows, so setup runs once per view and item;
        // later binds of that item to the same view leave the banner as it is.
        Banner mBanner = helper.getView(R.id.banner_sjyhdw_content);
        if (mBanner.getTag() != item) {
            mBanner.setTag(item);
            item.isAdShow = true;
            //自定义的图片轮播
            ViewGroup.LayoutParams params = mBanner.getLayoutParams();
            // For example, a popwidth of 1080 gives a banner height of 540.
            params.height = popwidth / 2;
            mBanner.setLayoutParams(params);
            //设置样式，里面有很多种样式可以自己都看看效果
            mBanner.setBannerStyle(1);
            final MeaiaAdBean meaiaAdBean = item.meaiaAdBean;
            final ArrayList<MeaiaAdItemBean> adItems = meaiaAdBean.item;
            //设置图片加载器
            mBanner.setImages(meaiaAdBean.getADPhotoList());
            mBanner.setImageLoader(new GlideImageLoader());
            mBanner.setBannerAnimation(Transformer.RotateDown);
            //设置轮播时间
            mBanner.setDelayTime(2000);
            //设置指示器位置（当banner模式中有指示器时）
            mBanner.setIndicatorGravity(6);

            mBanner.setOnBannerListener(new OnBannerListener() {
                @Override
                public void OnBannerClick(int position) {
                    // The slide position indexes adItems, so getADPhotoList must list the photos
                    // in the same order and number as meaiaAdBean.item.
                    if (onMediaCallback != null)
                        onMediaCallback.onAdJump(adItems.get(position));
                }
            });
            //banner设置方法全部调用完毕时最后调用，开始轮播
            mBanner.start();
        }

    }

    /**
     * Fills a comment row from item.meaiaCommItemBean, which must be non-null. Taps on the comment
     * text and the like icon go to the adapter's child-click listener. Taps on a nested reply
     * build a reply config for the callback.
     */
    private void setCommList(final BaseViewHolder helper, MediaItem item) {
        RoundImageView imageView = helper.getView(R.id.img_fienhone);
        final MeaiaCommItemBean meaiaCommItemBean = item.meaiaCommItemBean;
        helper.setText(R.id.tv_comm_name, meaiaCommItemBean.ccr_nickname)
                .setText(R.id.tv_comm_time, meaiaCommItemBean.getImTime())
                .setText(R.id.tv_commlile_nu, meaiaCommItemBean.im_good_count)
                .setText(R.id.tv_media_data, meaiaCommItemBean.im_content);
        // The avatar shows the emptypicture placeholder while it loads and if the load fails.
        ILFactory.getLoader().loadNet(imageView, meaiaCommItemBean.ccr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        //点赞状态
        helper.setImageResource(R.id.iv_like, meaiaCommItemBean.isLike ? R.mipmap.icon_comm_like : R.mipmap.icon_comm_zas);

        //点赞

        helper.addOnClickListener(R.id.tv_media_data)
                .addOnClickListener(R.id.iv_like);
        //评论
        CommentListView commentList = helper.getView(R.id.commit_list);
        final ArrayList<CirclePItemBean> circlePItemBeans = meaiaCommItemBean.getcommList();
        // The listener is replaced on each bind, so it always captures this item's reply list and
        // comment bean.
        commentList.setOnItemClickListener(new CommentListView.OnItemClickListener() {
            @Override
            public void onItemClick(int commentPosition) {
                if (onMediaCallback != null) {
                    CirclePItemBean model = circlePItemBeans.get(commentPosition);
                    CommentConfig config = new CommentConfig();
                    // The position is read when the tap happens, not when the row is bound, so it
                    // stays right if rows shift after binding.
                    config.circlePosition = helper.getLayoutPosition();
                    config.commentPosition = commentPosition;
                    config.commentType = CommentConfig.Type.REPLY;
                    // Replies to a reply are sent with level "2" and point at the tapped reply's
                    // author and reply id.
                    config.cpr_level = "2";
                    config.cpr_post_id = meaiaCommItemBean.im_id;
                    config.cpr_touser_name = model.getCpr_user_name();
                    config.cpr_touser_id = model.getCpr_user_id();
                    config.cpr_reply_id = model.getCpr_reply_id();
                    onMediaCallback.onSecondaryComment(config);
                }
            }
        });
        commentList.setOrientation(LinearLayout.VERTICAL);
        // A null or empty reply list hides the nested list instead of showing stale replies from a
        // recycled row.
        if (circlePItemBeans != null && circlePItemBeans.size() > 0) {
            commentList.setDatas(circlePItemBeans);
            commentList.setVisibility(View.VISIBLE);
        } else {
            commentList.setVisibility(View.GONE);
        }
    }

    /**
     * Only registers the share and like-area taps; what they do is up to the adapter's child-click
     * listener.
     */
    private void likeComm(final BaseViewHolder helper, MediaItem item) {
        helper.addOnClickListener(R.id.info_share)
                .addOnClickListener(R.id.rel_infor_like);
    }

    //关注，推荐的文章 视频 单张图片 多张图片的显示
    private void setShowInData(BaseViewHolder helper, MediaItem item) {
        // Header for followed-author rows (types 0–2): a tappable avatar, the name, times and an
        // authentication badge.
        switch (item.getItemType()) {
            //头部信息显示
            case 0://关注
            case 1://关注文章列表
            case 2:
                helper.addOnClickListener(R.id.img_fienhone);
                RoundImageView iv_top_photo = helper.getView(R.id.img_fienhone);
                ILFactory.getLoader().loadNet(iv_top_photo, item.ipr_avatar, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
                helper.setText(R.id.tv_media_name, item.ipr_name);
                /*显示的发帖时间*/
                if (item.fp_ait_type.equals("0") && item.getBgUserList().length < 3) {
                    // Reached only when the fp_ait_type field is the string "0" and there are
                    // fewer than three image urls.
                    helper.setText(R.id.tv_time_comm, item.getShowTime());
                }

                helper.setText(R.id.tv_media_time, item.getTimeData());
                // The badge shows only when getIprAuthored is "1". It is yellow for author type
                // "个人" and blue when the type is empty or any other value.
                if (item.getIprAuthored().equals("1")) {
                    helper.setGone(R.id.img_auth, true);
                    if (TextUtils.isEmpty(item.getIprAuthorType())) {
                        helper.setImageResource(R.id.img_auth, R.mipmap.blue_auth);
                    } else {
                        if (item.getIprAuthorType().equals("个人")) {
                            helper.setImageResource(R.id.img_auth, R.mipmap.yellow_auth);
                        } else {
                            helper.setImageResource(R.id.img_auth, R.mipmap.blue_auth);
                        }
                    }
                } else {
                    helper.setGone(R.id.img_auth, false);
                }
                break;
        }


        // Badges for recommended rows (types 3–5). Here only fp_ait_type 3 counts as an advert,
        // and the pinned label is centred without trailing spaces.
        switch (item.getItemType()) {
            //推荐的视频 单张图片 多张图片的显示
            case 3:
            case 4:
            case 5:
                if (item.getFp_ait_type() == 3) {
                    helper.setGone(R.id.tv_ad, true);
                    helper.setText(R.id.tv_ad, "广告   ");
                } else {
                    helper.setGone(R.id.tv_ad, false);
                }
                if (item.getIsTop()) {
                    helper.setGone(R.id.tv_topping, true);
                    helper.setText(R.id.tv_topping, "置顶");
                    ((TextView) helper.getView(R.id.tv_topping)).setGravity(Gravity.CENTER);
                } else {
                    helper.setGone(R.id.tv_topping, false);
                }
                helper.setText(R.id.tv_time_comm, item.getShowTime());
                break;
        }

        String[] urls = item.getBgUserList();

        // Picks the body layout. Values 0 and 3 use three thumbnails when there are at least three
        // urls, otherwise a title with an optional single photo. Value 1 always uses thumbnails
        // and value 2 is a video. Other values bind no body.
        switch (item.getFp_ait_type()) {
            case 0:
            case 3://广告
                // For example, four urls go to setImageList, which shows only the first three. Two
                // urls take the else branch and show the first as a single photo.
                if (urls != null && urls.length >= 3) {
                    setImageList(helper, item);
                } else {
                    helper.setText(R.id.tv_text, item.fp_title);
                    //内容处理
                    ImageView imageView = helper.getView(R.id.iv_singlephoto);
                    if (urls != null && urls.length > 0) {
                        helper.setGone(R.id.iv_singlephoto, true);
                        ILFactory.getLoader().loadNet(imageView, urls.length > 0 ? urls[0] : "",
                                new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                    } else {
                        // With no urls the single photo is set to GONE, leaving a text-only row.
                        helper.setGone(R.id.iv_singlephoto, false);
                    }

                }
                break;
            case 1:
                setImageList(helper, item);
                break;
            case 2:
                // An empty title hides the text view so it takes no space above the video.
                if (!TextUtils.isEmpty(item.fp_title)) {
                    helper.setText(R.id.tv_text, item.fp_title)
                            .setGone(R.id.tv_text, true);
                } else {
                    helper.setText(R.id.tv_text, "")
                            .setGone(R.id.tv_text, false);
                }
                ImageView imageView = helper.getView(R.id.iv_video_bg);
                // The video branch reads urls.length with no null check, so the url array must be
                // non-null here.
                ILFactory.getLoader().loadNet(imageView, urls.length > 0 ? urls[0] : "",
                        new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                // The play area tap goes to the child-click listener; the cover image itself
                // registers no tap here.
                helper.addOnClickListener(R.id.iv_media);
                /*显示视频长度*/
                helper.setText(R.id.tv_video_time, item.getVideoLength());
                break;
        }
    }

    /**
     * Shows up to three thumbnails with their divider. The url array must be non-null, and the
     * title view is hidden when the title is empty.
     */
    private void setImageList(BaseViewHolder helper, MediaItem item) {
        String[] urls = item.getBgUserList();
        if (!TextUtils.isEmpty(item.fp_title)) {
            helper.setText(R.id.tv_text, item.fp_title)
                    .setGone(R.id.tv_text, true);
        } else {
            helper.setText(R.id.tv_text, "")
                    .setGone(R.id.tv_text, false);
        }
        ImageView ivOne = helper.getView(R.id.iv_nulti_one);
        ImageView ivTwo = helper.getView(R.id.iv_nulti_two);
        ImageView ivThree = helper.getView(R.id.iv_nulti_three);

        setImageView(urls.length > 0, urls.length > 0 ? urls[0] : "", ivOne, null);
        setImageView(urls.length > 1, urls.length > 1 ? urls[1] : "", ivTwo, helper.getView(R.id.view1));
        // Both later slots drive the same view1, so its final visibility follows the third image.
        // With two urls, the second call shows view1 and the third call hides it again.
        setImageView(urls.length > 2, urls.length > 2 ? urls[2] : "", ivThree, helper.getView(R.id.view1));
        helper.addOnClickListener(R.id.iv_nulti_one)
                .addOnClickListener(R.id.iv_nulti_two)
                .addOnClickListener(R.id.iv_nulti_three);

    }

    /**
     * The first flag is true when a url exists for this slot. Then the image and any companion
     * view are shown and the image loads. Otherwise both are GONE so recycled rows drop old
     * thumbnails.
     */
    private void setImageView(boolean isEmpty, String url, ImageView imageView, View view) {
        if (isEmpty) {
            imageView.setVisibility(View.VISIBLE);
            ILFactory.getLoader().loadNet(imageView, url,
                    new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            if (view != null) {
                view.setVisibility(View.VISIBLE);
            }
        } else {
            imageView.setVisibility(View.GONE);
            if (view != null) {
                view.setVisibility(View.GONE);
            }
        }
    }

    /**
     * May stay null; every use checks it first, so taps on replies and slides are then ignored.
     */
    private OnMediaCallback onMediaCallback;

    public void setOnMediaCallback(OnMediaCallback onMediaCallback) {
        this.onMediaCallback = onMediaCallback;
    }

    /**
     * onSecondaryComment fires on a tap on a nested reply, and onAdJump on a tap on a carousel
     * slide.
     */
    public interface OnMediaCallback {
        void onSecondaryComment(CommentConfig config);

        void onAdJump(MeaiaAdItemBean adItem);
    }
}
