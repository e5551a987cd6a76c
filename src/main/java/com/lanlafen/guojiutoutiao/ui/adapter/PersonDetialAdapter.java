/*
 * Renders a person's circle posts as a multi-type list. Item type 0 uses the multi-photo layout, 1
 * the video layout and 2 the shared-article layout, all registered in the constructor. convert
 * fills the parts every layout shares, meaning the author header, the like and comment bar and the
 * text content, then adds the type-specific part. Clicks on the avatar, share, comment, like, play
 * and shared-article views are only registered here through addOnClickListener, so the hosting
 * screen handles them through the adapter's item-child click listener. Photo taps open
 * ImagePagerActivity, and @-mentions in the text become clickable spans.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableString;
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

import java.util.ArrayList;
import java.util.List;

public class PersonDetialAdapter extends BaseMultiItemQuickAdapter<CircleItem, BaseViewHolder> {

    private Context mcontext;
    /**
     * Caps the video cover height in setItemVideo; it is computed once in the constructor.
     */
    private  int VideoWidth = 0;  //小视频宽度

    public PersonDetialAdapter(Context mcontext, List<CircleItem> data) {
        super(data);
        this.mcontext=mcontext;
        // Integer arithmetic: a 1080-pixel-wide screen gives 1080*2/3 = 720.
        VideoWidth=  UIUtils.getScreenWidth(mcontext)*2/3;
        addItemType(0, R.layout.item_circle_multi_photo);
        addItemType(1, R.layout.item_circle_video);
        addItemType(2, R.layout.item_circle_share);

    }

    @Override
    protected void convert(BaseViewHolder helper, CircleItem item) {
        /**
         * item top
         */
        setItemTop(helper, item);
        setItemBottom(helper, item);
        setItemContent(helper, item);
        // A type other than 0, 1 or 2 gets only the shared header, bar and content.
        switch (item.getItemType()) {
            case 0:
                setItemPhoto(helper, item);
                break;
            case 1:

                setItemVideo(helper, item);
                break;
            case 2:
                setItemShare(helper, item);
                break;
        }
    }
    private void setItemTop(BaseViewHolder helper, CircleItem item) {
        helper.setText(R.id.tv_ccr_name, StringUtils.setPhoneData(item.ccp_user_name));
        String ccp_space_time = "";
        // When no preformatted time is present, space_time is parsed as a long and converted by
        // TimeUtil, so it must then be a numeric string.
        if (item.format_space_time == null) {
            ccp_space_time = TimeUtil.minConvertDayHourMin(Long.valueOf(item.space_time));
        } else {
            ccp_space_time = item.format_space_time;
        }
        // Province and city are prefixed only when both are non-empty; otherwise the time stands
        // alone.
        if (!TextUtils.isEmpty(item.ccp_province_name) && !TextUtils.isEmpty(item.ccp_city_name)) {
            helper.setText(R.id.tv_ccr_data, item.ccp_province_name + " " + item.ccp_city_name + " " + ccp_space_time);
        } else {
            helper.setText(R.id.tv_ccr_data, ccp_space_time);
        }
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.iv_ccr_avater), item.ccp_post_pic, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        helper.setGone(R.id.tv_love, false);
        helper.addOnClickListener(R.id.iv_ccr_avater);
    }
    private void setItemBottom(BaseViewHolder helper, CircleItem item) {
        helper.addOnClickListener(R.id.view_share).addOnClickListener(R.id.view_comment).addOnClickListener(R.id.view_like);
        // Only the exact value "1" shows the selected like icon. Null, empty or any other value
        // shows the normal icon, which also resets a recycled holder.
        if (!TextUtils.isEmpty(item.pl_is_good) && item.pl_is_good.equals("1")) {
            helper.setImageResource(R.id.img_like, R.mipmap.circle_item_like_sel);
        } else {
            helper.setImageResource(R.id.img_like, R.mipmap.circle_item_like);
        }
        helper.setText(R.id.tv_like, "赞" + "  " + item.ccp_good_count);
        helper.setText(R.id.tv_comment_count, "评论" + "  " + item.ccp_comment_count);

    }
    private void setItemContent(BaseViewHolder helper, CircleItem item) {
        if (!TextUtils.isEmpty(item.ccp_content)) {
            helper.setGone(R.id.tv_item_circle_content, true);
            TextView ccp_content = (TextView) helper.getView(R.id.tv_item_circle_content);

            // Mentions are processed only when the post carries both at_user_name and at_user_id;
            // otherwise the raw content is shown.
            SetcontextDta(item.ccp_content, ccp_content,item.at_user_name,item.at_user_id);
        } else {
            helper.setGone(R.id.tv_item_circle_content, false);
        }
    }
    private void setItemPhoto(BaseViewHolder helper, CircleItem item) {
        //多张图片
        if (item.getPhotoList().size() == 0) {
            helper.setGone(R.id.view_muti_photo, false);
        } else {
            helper.setGone(R.id.view_muti_photo, true);

            MultiImageView multiImagView = (MultiImageView) helper.getView(R.id.multiImagView);

            /**
             * set photo list
             */
            multiImagView.setList(item.getPhotoList());
            multiImagView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {

                    if (item.getPhotoList().size() == 0) return;
                    TextView ccp_content = (TextView) helper.getView(R.id.tv_item_circle_content);
                    // The viewer gets the photo URLs, the tapped index and the post's displayed
                    // text as a one-element list under "data". The text is read from the view at
                    // tap time, so it already contains any @name rewriting.
                    ArrayList<String> getlist = new ArrayList<String>();
                    getlist.add(ccp_content.getText().toString());
                    Intent mintent = new Intent(mContext, ImagePagerActivity.class);
                    mintent.putExtra("image_urls", item.getPhotoList());
                    mintent.putExtra("image_index", position);
                    mintent.putExtra("data", getlist);
                    mContext.startActivity(mintent);
                }
            });


        }

    }
    private void setItemVideo(BaseViewHolder helper, CircleItem item) {


        ImageView video_bg = (ImageView) helper.getView(R.id.iv_video_bg);
        // CENTER_CROP together with adjustViewBounds lets the setMaxHeight calls below limit how
        // tall the cover grows.
        video_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
        video_bg.setAdjustViewBounds(true);
        if (item.getPhotoList().size() != 0) {

            String image_url = (String) item.getPhotoList().get(0);

            //如果是方屏
            String[] urlWH = StringUtils.getUrlWH(image_url);
            // The two values from StringUtils.getUrlWH set the cap. Equal strings count as square,
            // giving VideoWidth - 100 (620 when VideoWidth is 720). A larger first value counts as
            // landscape, giving VideoWidth / 2 (360). Anything else counts as portrait, giving
            // VideoWidth (720). The Integer.valueOf comparison requires both values to be numeric.
            if (urlWH[0].equals(urlWH[1])) {
                video_bg.setMaxHeight(VideoWidth - 100);
                ILFactory.getLoader().loadNet(video_bg, image_url, new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            } else if (Integer.valueOf(urlWH[0]) > Integer.valueOf(urlWH[1])) {
                //如果是横屏
                video_bg.setMaxHeight(VideoWidth / 2);
                ILFactory.getLoader().loadNet(video_bg, image_url, new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
            } else {


                video_bg.setMaxHeight(VideoWidth);
                ILFactory.getLoader().loadNet(video_bg, image_url, new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
            }


        }  else {
            // With no cover image, the portrait cap is used and an empty URL is loaded with the
            // square placeholder options.
            video_bg.setMaxHeight(VideoWidth);
            ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.iv_video_bg), "", new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
        }
        helper.addOnClickListener(R.id.view_play);
    }

    private void setItemShare(BaseViewHolder helper, CircleItem item) {
        MediaItem shareMediaItem = item.getShareMediaItem();
        // A post without a shared media item hides the share block. With one, the title is shown,
        // and the first entry of getBgUserList, if there is any, is loaded as its picture.
        if (shareMediaItem != null) {

            helper.setGone(R.id.view_circle_share, true);

            helper.setText(R.id.tv_share_content, shareMediaItem.fp_title);
            if (shareMediaItem.getBgUserList().length > 0) {

                helper.setGone(R.id.img_share_photo, true);
                ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_share_photo), shareMediaItem.getBgUserList()[0], new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            } else {

                helper.setGone(R.id.img_share_photo, false);
            }
        } else {
            helper.setGone(R.id.view_circle_share, false);
        }
        // Registered for every share-type row, including rows whose share block is hidden.
        helper.addOnClickListener(R.id.view_share_medai);
    }
    private  void SetcontextDta(String ccp_content,TextView contextText,String peplename,String peopleid){

        // Both lists must be non-empty before mention spans are built; otherwise the content is
        // set as plain text.
        if(!TextUtils.isEmpty(peopleid)&&!TextUtils.isEmpty(peplename)){
            setAtPeople( ccp_content, contextText, peplename, peopleid);
        }else{
            contextText.setText(ccp_content);
        }

    }

    /**
     * Names and ids arrive as parallel comma-separated lists, and the same index pairs a name with
     * its id, so the id list needs at least as many entries as the name list.
     */
    private void setAtPeople(String ccp_content,TextView textView,String peplename,String peopleid){
        // Installed on the TextView before the spans are applied so that taps on the name spans
        // can be dispatched.
        textView.setMovementMethod(new CircleMovementMethod());
        String[] atUserName = peplename.split(",");
        String[] atUserId = peopleid.split(",");
        String regex = "<[aA]@";              
        String regex2 = "[aA]>"; 
        // The first pass rewrites every mention marker into plain @name text. For the name Tom,
        // the literal text <[aA]@Tom[aA]> becomes @Tom, and String.replace changes every
        // occurrence.
        for (int x = 0; x < atUserName.length; x++) {
            String name = atUserName[x];
            String replace = regex + name + regex2;
            String atName = "@" + name;
            ccp_content = ccp_content.replace(replace, atName);
        }
        // Spans are attached only after all rewriting, so their offsets match the final string.
        SpannableString spannableString = new SpannableString(ccp_content);
        for (int y= 0; y < atUserName.length; y++) {
            String name = atUserName[y];
            String atName = "@" + name;
            // indexOf finds only the first @name, so only that occurrence becomes clickable; a
            // name that does not appear in the text gets no span.
            int index = ccp_content.indexOf(atName);
            if(index!=-1){

                NameUserClickListener clickableSpan = new NameUserClickListener(atName,atUserId[y],mcontext);
                // The span covers exactly the @name characters, from index to index plus its
                // length, and SPAN_EXCLUSIVE_EXCLUSIVE keeps text typed at either edge outside it.
                spannableString.setSpan(new NameClickable(clickableSpan, 0), index, atName.length() + index, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }

        }
        textView.setText(spannableString);
    }
}
