/*
 * Binds circle posts of five item types to a RecyclerView through BaseMultiItemQuickAdapter. Each
 * type is mapped to a layout in the constructor. Every bind fills the shared header, footer and
 * text first, then runs the part for the item's type: network photos, network video cover, shared
 * media card, local photos or local video cover. Both video cover paths derive a maximum height
 * from two-thirds of the screen width and from the shape that getUrlWH reports for the first photo
 * URL. Taps on avatar, follow, share, comment, like, play and shared media are registered as child
 * clicks for the host to handle.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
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
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.CircleMovementMethod;
import com.lanlafen.guojiutoutiao.widget.MultiImageLocalView;
import com.lanlafen.guojiutoutiao.widget.MultiImageView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class HomeCircleAdapter extends BaseMultiItemQuickAdapter<CircleItem, BaseViewHolder>{
    private Context mcontext;
    /**
     * Width budget for video covers, set once in the constructor, for example 720 px on a 1080 px
     * wide screen.
     */
    private int VideoWidth=0;
    public HomeCircleAdapter(Context mcontext,List<CircleItem> data) {
        super(data);
        this.mcontext = mcontext;
        VideoWidth = UIUtils.getScreenWidth(mcontext)*2/3;
        // Types 1 and 4 share item_circle_video and differ only in where the cover image is loaded
        // from. A type with no mapping here has no layout to inflate.
        addItemType(0,R.layout.item_circle_multi_photo);
        addItemType(1,R.layout.item_circle_video);
        addItemType(2,R.layout.item_circle_share);
        addItemType(3,R.layout.item_circle_multi_photo_w);
        addItemType(4,R.layout.item_circle_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, CircleItem item) {
        // These three run for every type, so every layout must contain their views (name, avatar,
        // follow, like, comment and content ids).
        setItemTop(helper,item);
        setItemBottom(helper,item);
        setItemContent(helper,item);
        switch (item.getItemType()){
            case 0:
                setItemPhoto(helper,item);
                break;
            case 1:
                setItemVideo(helper,item);
                break;
            case 2:
                setItemShare(helper,item);
                break;
            case 3:
                setItemPhotoW(helper,item);
                break;
            case 4:
                setItemVideoW(helper,item);
                break;
        }

    }
    //用户信息
    private void setItemTop(BaseViewHolder helper,final CircleItem item){
        helper.setText(R.id.tv_ccr_name, StringUtils.setPhoneData(item.ccp_user_name));
        setDrawable((TextView) helper.getView(R.id.tv_ccr_name),item.ccp_sex);
        String time="";
        // A preformatted time takes priority; otherwise space_time is converted and must parse as
        // a long.
        if (item.format_space_time==null){
            time = TimeUtil.minConvertDayHourMin(Long.valueOf(item.space_time));
        }else {
            time = item.format_space_time;
        }

        // The location prefix appears only when both province and city are non-empty; otherwise
        // the line shows just the time.
        if (!TextUtils.isEmpty(item.ccp_province_name)&&!TextUtils.isEmpty(item.ccp_city_name)) {
            helper.setText(R.id.tv_ccr_data, item.ccp_province_name + " " + item.ccp_city_name + " " + time);
        }else {
            helper.setText(R.id.tv_ccr_data, time);
        }
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.iv_ccr_avater), item.ccp_post_pic,new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));

        // The follow button is hidden for the signed-in user's own posts and when follow status is
        // "1" or "2". Otherwise its text and background are set on every bind so a recycled holder
        // is restored.
        if (item.ccp_user_id.equals(UserCenter.getCcr_id())||item.getFollowStatus().equals("1")||item.getFollowStatus().equals("2")){
            helper.setGone(R.id.tv_love,false);
        }else {
            helper.setGone(R.id.tv_love,true);
            helper.setText(R.id.tv_love,"关注");
            helper.getView(R.id.tv_love).setBackgroundResource(R.drawable.shape_circle_atten_bg);

        }

        // Registered clicks reach the adapter's item-child click listener, where the host tells
        // avatar taps from follow taps by view id.
        helper.addOnClickListener(R.id.iv_ccr_avater).addOnClickListener(R.id.tv_love);
    }

    private void setItemBottom(BaseViewHolder helper,final CircleItem item){
        helper.addOnClickListener(R.id.view_share).addOnClickListener(R.id.view_comment).addOnClickListener(R.id.view_like);

        // A filled like icon shows only when pl_is_good is exactly "1"; empty or any other value
        // shows the outline icon.
        if (!TextUtils.isEmpty(item.pl_is_good)&&item.pl_is_good.equals("1")){
            helper.setImageResource(R.id.img_like,R.mipmap.circle_item_like_sel);
        }else {
            helper.setImageResource(R.id.img_like,R.mipmap.circle_item_like);
        }
        helper.setText(R.id.tv_like,"赞  "+item.ccp_good_count);
        helper.setText(R.id.tv_comment_count,"评论  "+item.ccp_comment_count);

    }

    private void setItemContent(BaseViewHolder helper, final CircleItem item){
        if (!TextUtils.isEmpty(item.ccp_content)){
            helper.setGone(R.id.tv_item_circle_content,true);
            SetcontextDta(item.ccp_content,(TextView) helper.getView(R.id.tv_item_circle_content),item.at_user_name,item.at_user_id);
        }else {
            helper.setGone(R.id.tv_item_circle_content,false);
        }
    }


    private void setItemPhoto(BaseViewHolder helper, final CircleItem item){
        // An empty photo list hides the whole photo block. The visibility is set in both branches
        // because holders are reused across posts.
        if (item.getPhotoList().size()==0){
            helper.setGone(R.id.view_muti_photo,false);
        }else {
            helper.setGone(R.id.view_muti_photo,true);
            MultiImageView multiImageView = (MultiImageView) helper.getView(R.id.multiImagView);
            multiImageView.setList(item.getPhotoList());
            // A tap opens ImagePagerActivity at the tapped index with the full URL list. The post
            // text is passed as a one-element list under "data".
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener(){
                @Override
                public void onItemClick(View view, int position) {
                    if (item.getPhotoList().size()==0){
                    }else {
                        ArrayList<String> data = new ArrayList<>();
                        data.add(item.ccp_content);
                        Intent intent = new Intent(mContext, ImagePagerActivity.class);
                        intent.putExtra("image_urls", item.getPhotoList());
                        intent.putExtra("image_index", position);
                        intent.putExtra("data", data);
                        mContext.startActivity(intent);
                    }
                }
            });
        }

    }

    /**
     * Same show or hide rule as setItemPhoto, but the list goes to MultiImageLocalView and no tap
     * handler is attached.
     */
    private void setItemPhotoW(BaseViewHolder helper, final CircleItem item){
        if (item.getPhotoList().size()==0){
            helper.setGone(R.id.view_muti_photo,false);
        }else {
            helper.setGone(R.id.view_muti_photo,true);
            MultiImageLocalView multiImageView = (MultiImageLocalView) helper.getView(R.id.multiImagView_w);
            multiImageView.setList(item.getPhotoList());
        }

    }

    private void setItemVideo(BaseViewHolder helper,final CircleItem item){
        ImageView imageView =((ImageView)helper.getView(R.id.iv_video_bg));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);


        // With no photos the cover gets the full VideoWidth as its maximum height.
        if (item.getPhotoList().size()==0){
            imageView.setMaxHeight(VideoWidth);
            ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.iv_video_bg), "",new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));

        }else {

            String Url = item.getPhotoList().get(0);
            String[] urlWH = StringUtils.getUrlWH(Url);

            // The two values are compared as strings before parsing, so equal values never reach
            // Integer.valueOf. Unequal values must both be integers or parsing throws
            // NumberFormatException.
            if (urlWH[0].equals(urlWH[1])){
                imageView.setMaxHeight(VideoWidth-100);
                ILFactory.getLoader().loadNet(imageView, Url,new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            }else {

                // Example with VideoWidth 720: equal values cap the height at 620, a larger first
                // value at 360 with the _w placeholder, and a smaller first value at 720 with the
                // _h placeholder.
                if (Integer.valueOf(urlWH[0])>Integer.valueOf(urlWH[1])){
                    imageView.setMaxHeight(VideoWidth/2);
                    ILFactory.getLoader().loadNet(imageView, Url,new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                }else {
                    imageView.setMaxHeight(VideoWidth);
                    ILFactory.getLoader().loadNet(imageView, Url,new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                }

            }
        }

        helper.addOnClickListener(R.id.view_play);
    }

    /**
     * Same sizing as setItemVideo, but the cover is loaded from the local file that
     * StringUtils.getFilePath gives for the URL. This variant registers no play click.
     */
    private void setItemVideoW(BaseViewHolder helper,final CircleItem item){
        ImageView imageView =((ImageView)helper.getView(R.id.iv_video_bg));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imageView.setAdjustViewBounds(true);
        if (item.getPhotoList().size()==0){
            imageView.setMaxHeight(VideoWidth);
            ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.iv_video_bg), "",new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
        }else {
            String Url = item.getPhotoList().get(0);
            String[] urlWH = StringUtils.getUrlWH(Url);

            if (urlWH[0].equals(urlWH[1])){
                imageView.setMaxHeight(VideoWidth-100);
                ILFactory.getLoader().loadFile(imageView,new File(StringUtils.getFilePath(Url)),new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            }else {
                if (Integer.valueOf(urlWH[0])>Integer.valueOf(urlWH[1])){
                    imageView.setMaxHeight(VideoWidth/2);
                    ILFactory.getLoader().loadFile(imageView, new File(StringUtils.getFilePath(Url)),new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                }else {
                    imageView.setMaxHeight(VideoWidth);
                    ILFactory.getLoader().loadFile(imageView, new File(StringUtils.getFilePath(Url)),new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                }

            }

        }

    }

    private void setItemShare(BaseViewHolder helper, final CircleItem item){

        // A null shared item hides the share card. The card's image is shown only when
        // getBgUserList has at least one entry, and only its first entry is used.
        MediaItem shareMediaItem = item.getShareMediaItem();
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
        // Registered even when the card is hidden, so the host's handler has to cope with a post
        // that has no shared media.
        helper.addOnClickListener(R.id.view_share_medai);

    }


    private void SetcontextDta(String ccp_content, TextView tv_item_circle_content,String name,String id) {
            // Clickable mentions are built only when both the name list and the id list are
            // non-empty; otherwise the text is shown as is.
            if (TextUtils.isEmpty(name)||TextUtils.isEmpty(id)) {
                tv_item_circle_content.setText(ccp_content);
            } else {
                setAtPeople(ccp_content, tv_item_circle_content,name,id);
            }
    }


    private void setAtPeople(String text, TextView content,String name,String ius) {
        content.setMovementMethod(new CircleMovementMethod());
        // Names and ids are comma-separated and paired by index, so ids needs at least as many
        // entries as names or ids[i] throws.
        String[] namestr =name.split(",");
        String[] ids = ius.split(",");
        for (int i = 0; i < namestr.length; i++) {
            text = text.replace("<[aA]@" + namestr[i] + "[aA]>", "@" + namestr[i]);
        }
        SpannableString spannableString = new SpannableString(text);
        int startIndex;
        for (int i = 0; i < namestr.length; i++) {
            String name1 = "@" + namestr[i];
            // indexOf finds only the first "@name" occurrence, so a name mentioned twice gets one
            // clickable span. Example: names "Tom,Ann" and ids "7,9" make the first "@Tom" open
            // with id 7.
            startIndex = text.indexOf(name1);
            if (startIndex != -1) {
                NameClickable atPeopleSpan = new NameClickable(new NameUserClickListener(name1, ids[i], mcontext), 0);
                spannableString.setSpan(atPeopleSpan, startIndex, name1.length() + startIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        content.setText(spannableString);
    }




    private void setDrawable(TextView ccr_name,String sex){
        // Only "nv" selects the girl icon; null, empty or any other value falls to the boy icon.
        if (!TextUtils.isEmpty(sex)&&sex.equals("nv")){
            Drawable drawable =  mcontext.getResources().getDrawable(R.drawable.girlw);
            // setCompoundDrawables draws nothing unless bounds are set, so the bounds are sized to
            // the drawable's minimum dimensions first.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ccr_name.setCompoundDrawables(null, null, drawable, null);
        }else {
            Drawable drawable =  mcontext.getResources().getDrawable(R.drawable.boynew);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            ccr_name.setCompoundDrawables(null, null, drawable, null);
        }
    }




}
