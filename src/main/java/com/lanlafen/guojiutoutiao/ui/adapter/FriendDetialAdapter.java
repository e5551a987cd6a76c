/*
 * Renders feed posts in three layouts chosen by item type: 0 for a photo grid, 1 for a video cover
 * and 2 for shared media. convert first fills the parts every layout shares (header, like and
 * comment bar, and text with tappable @mentions), then the section for the type. Taps on avatar,
 * share, comment, like, play and shared media are only registered as child clicks, so the host
 * handles them through the base adapter's child click listener. VideoWidth is two thirds of the
 * screen width and caps the height of video covers.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.circle.CircleItem;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.view.NameClickable;
import com.lanlafen.guojiutoutiao.ui.view.NameUserClickListener;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.widget.CircleMovementMethod;
import com.lanlafen.guojiutoutiao.widget.MultiImageView;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述:朋友圈不同布局页面适配器
 */

public class FriendDetialAdapter extends BaseMultiItemQuickAdapter <CircleItem,BaseViewHolder>{
    private Context mcontext;
    private int VideoWidth = 0;

    public FriendDetialAdapter(Context context, List<CircleItem> data) {
        super(data);
        mcontext=context;
        // Computed once here, with integer math that multiplies before dividing. For example, a
        // 1080 px screen gives 2160 / 3 = 720.
        VideoWidth = UIUtils.getScreenWidth(mcontext)*2/3;
        // 普通类型
        addItemType(0, R.layout.item_circle_multi_photo);
        // 视频类型
        addItemType(1, R.layout.item_circle_video);
        // 分享类型
        addItemType(2, R.layout.item_circle_share);
    }


    @Override
    protected void convert(BaseViewHolder helper, CircleItem item) {
        // 普通类型、视频类型、分享类型--公共部分处理
        setItemTop(helper, item);
        // 点赞与评论
        setItemBottom(helper, item);
        // 文本内容
        setItemContent(helper, item);
        // Item types outside 0 to 2 get only the shared parts.
        switch (item.getItemType()) {
            case 0:
                // 多图
                setItemPhoto(helper, item);
                break;
            case 1:
                // 视频
                setItemVideo(helper, item);
                break;
            case 2:
                // 分享
                setItemShare(helper, item);
                break;
        }

    }

    /**
     * 头部布局的信息
     * @param helper
     * @param item
     */
    private void setItemTop(BaseViewHolder helper, CircleItem item) {
        helper.setText(R.id.tv_ccr_name,StringUtils.setPhoneData(item.ccp_user_name));

        // format_space_time is used when present. Only when it is null is space_time parsed as a
        // long and converted by TimeUtil.minConvertDayHourMin.
        String fotmar_time = null;
        if (item.format_space_time == null) {
            fotmar_time = TimeUtil.minConvertDayHourMin(Long.valueOf(item.space_time));
        }else {
            fotmar_time = item.format_space_time;
        }
        // The location prefix appears only when both province and city are non-empty. For example,
        // province P, city C and time T give "P C T"; otherwise only the time is shown.
        if (!TextUtils.isEmpty(item.ccp_province_name)&&!TextUtils.isEmpty(item.ccp_city_name)) {
            helper.setText(R.id.tv_ccr_data,item.ccp_province_name + " " + item.ccp_city_name + " " + fotmar_time);
        }else {
            helper.setText(R.id.tv_ccr_data,fotmar_time);
        }

        ImageView item_header=helper.getView(R.id.iv_ccr_avater);
        ILFactory.getLoader().loadNet(item_header, item.ccp_post_pic, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));


        // 隐藏删除按钮
        helper.setGone(R.id.tv_love,false);

        // Registers the avatar as a child click target for the host's listener.
        helper.addOnClickListener(R.id.iv_ccr_avater);
    }



    /**
     * 底部布局的信息
     * @param helper
     * @param item
     */
    private void setItemBottom(BaseViewHolder helper, CircleItem item) {
        // 分享、评论、点赞
        helper.addOnClickListener(R.id.view_share)
                .addOnClickListener(R.id.view_comment)
                .addOnClickListener(R.id.view_like);

        // Only the exact value "1" selects the filled like icon. A null, empty or other value
        // shows the plain icon.
        if (!TextUtils.isEmpty(item.pl_is_good)&& item.pl_is_good.equals("1")) {
            helper.setImageResource(R.id.img_like,R.mipmap.circle_item_like_sel);
        }else {
            helper.setImageResource(R.id.img_like,R.mipmap.circle_item_like);
        }
        // Counts are concatenated as they arrive, so 5 likes give "赞  5".
        helper.setText(R.id.tv_like,"赞" + "  " + item.ccp_good_count);
        helper.setText(R.id.tv_comment_count,"评论  " + item.ccp_comment_count);
    }

    /**
     * 文本内容
     * @param helper
     * @param item
     */
    private void setItemContent(BaseViewHolder helper, CircleItem item) {
        // Empty text hides the content view. Non-empty text goes through SetcontextDta so that
        // mentions become links.
        if (!TextUtils.isEmpty(item.ccp_content)){
            helper.setGone(R.id.tv_item_circle_content,true);
            SetcontextDta(item.ccp_content, (TextView) helper.getView(R.id.tv_item_circle_content),item.at_user_name,item.at_user_id);
        }else {
            helper.setGone(R.id.tv_item_circle_content,false);
        }
    }

    /**
     * 多图片布局的东西
     * @param helper
     * @param item
     */
    private void setItemPhoto(final BaseViewHolder helper, final CircleItem item) {
        // An empty photo list hides the whole grid container.
        if(item.getPhotoList().size() == 0){
            helper.setGone(R.id.view_muti_photo,false);
        }else {
            helper.setGone(R.id.view_muti_photo,true);
            MultiImageView multiImageView = helper.getView(R.id.multiImagView);
            multiImageView.setList(item.getPhotoList());
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    List<String> data_list = new ArrayList<String>();
                    if (item.getPhotoList().size() == 0) {
                        return;
                    }

                    // The post text is read back from the content TextView and sent as the only
                    // entry of the data extra, along with the photo list and the tapped index.
                    data_list.add((String) (((TextView)helper.getView(R.id.tv_item_circle_content)).getText().toString()));
                    //点击多图区域
                    Intent intent = new Intent(mContext, ImagePagerActivity.class);
                    intent.putExtra("image_urls", item.getPhotoList());
                    intent.putExtra("image_index", position);
                    intent.putExtra("data", (Serializable) data_list);

                    mContext.startActivity(intent);
                }
            });
        }

    }

    /**
     * 视频布局
     * @param helper
     * @param item
     */
    private void setItemVideo(BaseViewHolder helper, CircleItem item) {
        ImageView img_video = helper.getView(R.id.iv_video_bg);
        // adjustViewBounds must be true for the setMaxHeight caps below to limit the ImageView.
        img_video.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img_video.setAdjustViewBounds(true);
        //获取第一个截图，并根据第一张截图的宽高做布局的等比例缩放
        if(item.getPhotoList().size()!=0){
            String img_url=item.getPhotoList().get(0);
            String [] img_wh= StringUtils.getUrlWH(img_url);

            // Equal strings from StringUtils.getUrlWH count as square and cap the height at
            // VideoWidth - 100, which is 620 when VideoWidth is 720. Otherwise both strings are
            // parsed as integers.
            if(img_wh[0].equals(img_wh[1])){
                img_video.setMaxHeight(VideoWidth-100);
                ILFactory.getLoader().loadNet(img_video, img_url, new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            }else{
                // A larger first value caps the height at half of VideoWidth with the fales_asd_w
                // options; for example, 800 against 600 with VideoWidth 720 gives 360. All other
                // covers cap at the full VideoWidth with fales_asd_h.
                if(Integer.valueOf(img_wh[0])>Integer.valueOf(img_wh[1])){
                    img_video.setMaxHeight(VideoWidth/2);
                    ILFactory.getLoader().loadNet(img_video, img_url, new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                }else{
                    img_video.setMaxHeight(VideoWidth);
                    ILFactory.getLoader().loadNet(img_video, img_url, new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                }
            }
        }else{
            // With no screenshot, the cap is the full VideoWidth and the loader receives an empty
            // URL with the fales_asd options.
            img_video.setMaxHeight(VideoWidth);
            ILFactory.getLoader().loadNet(helper.getView(R.id.iv_video_bg), "", new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
        }
        // Play taps are handled by the host through the child click listener.
        helper.addOnClickListener(R.id.view_play);
    }

    /**
     * 分享类型
     * @param helper
     * @param item
     */
    private void setItemShare(BaseViewHolder helper, CircleItem item) {
        MediaItem shareMediaItem = item.getShareMediaItem();
        // When there is no shared media, the share block is hidden. Otherwise the first entry of
        // getBgUserList supplies the thumbnail, and the thumbnail is hidden when that array is
        // empty.
        if(shareMediaItem!=null){
            helper.setGone(R.id.view_circle_share,true);
            helper.setText(R.id.tv_share_content,shareMediaItem.fp_title);
            if(shareMediaItem.getBgUserList().length>0){
                helper.setGone(R.id.img_share_photo,true);
                ILFactory.getLoader().loadNet(helper.getView(R.id.img_share_photo), shareMediaItem.getBgUserList()[0], new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            }else{
                helper.setGone(R.id.img_share_photo,false);
            }
        }else {
            helper.setGone(R.id.view_circle_share,false);
        }

        // This click is registered whether or not the share block is visible.
        helper.addOnClickListener(R.id.view_share_medai);
    }




    private void SetcontextDta(String dta, TextView tv, String atNames, String atId) {

        // Mentions are linked only when both the names string and the ids string are non-empty;
        // otherwise the text is set unchanged.
        if (TextUtils.isEmpty(atId) || TextUtils.isEmpty(atNames)) {
            tv.setText(dta);
            return;
        }
        setAtPeople(dta, tv, atNames, atId);
    }

    private void setAtPeople(String dta, final TextView tv, String atNames, String atId) {
        //设置高亮状态
        tv.setMovementMethod(new CircleMovementMethod());

        // Names and ids are comma-separated and paired by position, so the ids string needs at
        // least as many entries as the names string. For example, "a,b" with "7,9" links @a to 7
        // and @b to 9.
        String[] userNames = atNames.split(",");
        String[] userIds = atId.split(",");

        String tv_content = dta;
        for (int i = 0; i < userNames.length; i++) {
            // Each name's literal <[aA]@name[aA]> marker is rewritten to @name before any span is
            // placed, so the indexes below refer to the final text.
            tv_content = tv_content.replace("<[aA]@" + userNames[i] + "[aA]>", "@"+userNames[i]);
        }

        SpannableString spannableString = new SpannableString(tv_content);
        for (int i = 0; i < userNames.length; i++) {
            String at_user = "@"+userNames[i];
            // indexOf finds only the first occurrence, so a name mentioned twice is linked once.
            // Names missing from the text get no span.
            int start_at = tv_content.indexOf(at_user);
            if(start_at!=-1) { //并非所有人员都被at
                NameClickable nameClickable = new NameClickable(new NameUserClickListener(at_user, userIds[i], mcontext), 0);
                // The span covers exactly @name, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted
                // at either edge outside it.
                spannableString.setSpan(nameClickable, start_at, start_at + at_user.length(),
                        Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        tv.setText(spannableString);

    }


}
