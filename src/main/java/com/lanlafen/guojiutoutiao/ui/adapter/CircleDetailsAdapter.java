/*
 * Feeds a ListView for a post detail page. Row 0 is the post itself, followed by an optional
 * "精彩评论" section built from the hot list and an optional newest-comments section built from the
 * new list, each headed by a title row. Callers pass the post to the constructor, replace lists
 * with setHotTtem/setNewTem, and must then call setJudgment, because getCount, getItemViewType and
 * getView all branch on two cached emptiness flags rather than on the lists. getView inflates one
 * shared shell layout, swaps a ViewStub for the header, title or comment layout, and forwards most
 * taps to the DetailsCallClick registered through setDetailClick.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.dueeeke.videoplayer.player.IjkVideoView;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.circle.FindDetailsHotBean;
import com.lanlafen.guojiutoutiao.net.entity.circle.PostInfo;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.VideoPlayActivity;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.view.NameClickListener;
import com.lanlafen.guojiutoutiao.ui.view.NameClickable;
import com.lanlafen.guojiutoutiao.ui.view.NameUserClickListener;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.CircleMovementMethod;
import com.lanlafen.guojiutoutiao.widget.MultiImageView;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;
import com.lanlafen.guojiutoutiao.widget.WarpLinearLayout;

import java.util.ArrayList;
import java.util.List;

public class CircleDetailsAdapter extends BaseAdapter {

    /**
     * Row type values go to ListView recycling, so each must lie in 0..getViewTypeCount()-1. TITLE
     * marks section headers, NEW the single post row, and HOT every comment row.
     */
    private static final int ITEM_VIEW_TYPE_TITLE = 0;

    private static final int ITEM_VIEW_TYPE_NEW= 1;
    private static final int ITEM_VIEW_TYPE_HOT= 2;
    /**
     * Returned by getViewTypeCount. It is larger than every type getItemViewType can produce (0,
     * 1, 2), which keeps the recycler's per-type pools in range.
     */
    private static final int ITEM_TYPE_HOT =4;
    /**
     * Cached "hot list is non-empty" flag. Only setJudgment writes it, so it can lag behind
     * setHotItem until that method is called.
     */
    private boolean listHotStatus;
    /**
     * Cached "new list is non-empty" flag, written only by setJudgment, like listHotStatus.
     */
    private boolean listNewStatus;
    private Context mcontext;
    /**
     * Post shown in row 0, whose comment count also titles the newest section. It may be null: the
     * header is then left unbound and the title falls back to a fixed label.
     */
    private PostInfo setAnalysisPostinfo;

    /**
     * Two thirds of the screen width in pixels, computed once in the constructor; it bounds the
     * video cover height. For example, a 1080 px screen gives 720.
     */
    private int VideoWidth=0;
    /**
     * Receives every forwarded tap. The listeners dereference it without a null check, so
     * setDetailClick must run before the list can be tapped.
     */
    private DetailsCallClick detailsCallClick;
    /**
     * Comment lists. Both start as empty ArrayLists, so the counting code never sees null before
     * the setters are used.
     */
    List<FindDetailsHotBean> setHotItem;
    List<FindDetailsHotBean> setNewItem;
    /**
     * Calling setJudgment here with the two fresh empty lists clears both flags, so a new adapter
     * reports exactly one row, the post header.
     */
    public CircleDetailsAdapter(Context mcontext,PostInfo setAnalysisPostinfo) {
        this.setHotItem=new ArrayList<>();
        this.setNewItem=new ArrayList<>();
        this.mcontext = mcontext;
        VideoWidth=UIUtils.getScreenWidth(mcontext)*2/3;
        this.setAnalysisPostinfo=setAnalysisPostinfo;
        setJudgment();
    }
    /**
     * Recomputes both flags from the current lists, treating null the same as empty. It must
     * follow any setHotTtem/setNewTem call and precede notifyDataSetChanged; otherwise row counts
     * and types are worked out from the old flags.
     */
    public void setJudgment(){
        if(setNewItem!=null&&setNewItem.size()>0){
            listNewStatus=true;
        }else{
            listNewStatus =false;
        }
        if(setHotItem!=null&&setHotItem.size()>0){
            listHotStatus=true;
        }else{
            listHotStatus =false;
        }

    }
    /**
     * Replaces the header post. No flag depends on it, so a refresh is all that is needed
     * afterwards.
     */
    public  void setPostinfo(PostInfo setAnalysisPostinfo){
        this.setAnalysisPostinfo=setAnalysisPostinfo;
    }
    /**
     * Stores the reference only and leaves listHotStatus unchanged; setJudgment has to be called
     * afterwards.
     */
    public void setHotTtem( List<FindDetailsHotBean> setHotItem){
        this.setHotItem=setHotItem;
    }
    /**
     * Same as setHotTtem for the newest list: listNewStatus is updated only by a later
     * setJudgment.
     */
    public void setNewTem( List<FindDetailsHotBean> setNewItem){
        this.setNewItem=setNewItem;
    }
    /**
     * Returns the stored list itself, so edits made through it change what the adapter shows once
     * setJudgment and a refresh follow.
     */
    public List<FindDetailsHotBean> getNewitem(){
        return  setNewItem;
    }
    public PostInfo getPostinfo(){
        return setAnalysisPostinfo;
    }
    @Override
    public int getViewTypeCount() {
        return ITEM_TYPE_HOT;
    }
    /**
     * Row count is the list sizes plus one header row plus one title per non-empty section. With 2
     * hot and 3 new comments that is 2+3+3 = 8; with only 4 hot comments it is 4+2 = 6.
     */
    @Override
    public int getCount() {
        if(listHotStatus&&listNewStatus){
            return setHotItem.size()+setNewItem.size()+3;
        }else if(listHotStatus&&!listNewStatus){
            return setHotItem.size()+2;
        }else if(!listHotStatus&&listNewStatus){
            return setNewItem.size()+2;
        }else if(!listHotStatus&&!listNewStatus){
        }
        // Reached only when both flags are false, leaving the post header as the single row.
        return 1;
    }

    /**
     * Rows are identified by position alone. getItem and getItemId return placeholders, and
     * getView does not use either of them.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Maps a position to a row type under the same layout getCount assumes. With both sections and
     * 2 hot comments: 0 is the post, 1 the hot title, 2 and 3 hot comments, 4 (hotSize+2) the
     * second title, and 5 onward new comments. With one section only, position 1 is its title and
     * everything from 2 on is a comment.
     */
    @Override
    public int getItemViewType(int position) {
        if(listHotStatus&&listNewStatus){
            if(position==0){
                return ITEM_VIEW_TYPE_NEW;
            }else if(position==1||position==setHotItem.size()+2){
                return ITEM_VIEW_TYPE_TITLE;
            }else{
                return ITEM_VIEW_TYPE_HOT;
            }
        }else if(!listHotStatus&&listNewStatus){
            if(position==0){
                return ITEM_VIEW_TYPE_NEW;
            }else if(position==1){
                return ITEM_VIEW_TYPE_TITLE;
            }else{
                return ITEM_VIEW_TYPE_HOT;
            }
        }else if(listHotStatus&&!listNewStatus){
            if(position==0){
                return ITEM_VIEW_TYPE_NEW;
            }else if(position==1){
                return ITEM_VIEW_TYPE_TITLE;
            }else{
                return ITEM_VIEW_TYPE_HOT;
            }
        }
        else if(!listHotStatus&&!listNewStatus){
            if(position==0){
                return ITEM_VIEW_TYPE_NEW;
            }
        }
        // Reached only for positions above 0 when both lists are empty, which getCount never
        // produces.
        return ITEM_VIEW_TYPE_HOT;
    }
    /**
     * Every row, title rows included, is reported to the ListView as enabled.
     */
    @Override
    public boolean isEnabled(int position) {
        return true;
    }

    /**
     * Builds or reuses the row view for its type, then binds it. Because the types stay within
     * getViewTypeCount, the ListView hands back only a convertView of the same type, so the tag's
     * holder has exactly the fields the binding switch below reads.
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final int type = getItemViewType(position);
        final FindViewHolder holder;
        View inflate = null;//总布局
        if (convertView == null) {
            holder = new FindViewHolder();
            // Every row type shares this outer layout; the ViewStub inside is what makes the row a
            // header, title or comment.
            inflate = View.inflate(mcontext, R.layout.item_circle_detial_bigitem, null);
            // The stub is inflated once per new view, on this branch only. A recycled view has
            // already replaced its stub, so it must not be looked up or inflated again.
            ViewStub viewstubnew = (ViewStub) inflate.findViewById(R.id.viewstubnew);
            switch (type) {
                case ITEM_VIEW_TYPE_NEW://最新
                    // Header row. The post author, text, media area, like bar and empty-comments
                    // image are looked up only after the stub inflates, because they exist only in
                    // the inflated layout.
                    viewstubnew.setLayoutResource(R.layout.item_circle_detial_hander);
                    viewstubnew.inflate();
                    holder.ll_nanoey=(LinearLayout) inflate.findViewById(R.id.ll_nanoey);
                    holder.img_fienfind=(RoundImageView) inflate.findViewById(R.id.img_fienfind);
                    holder.tv_finenamefind=(TextView) inflate.findViewById(R.id.tv_finenamefind);
                    holder.tv_addressfinefind=(TextView) inflate.findViewById(R.id.tv_addressfinefind);
                    holder.tv_attentionfind=(TextView) inflate.findViewById(R.id.tv_attentionfind);
                    holder.tv_contextfind=(TextView) inflate.findViewById(R.id.tv_contextfind);
                    holder.view_video=inflate.findViewById(R.id.view_video);
                    holder.iv_video_bg=(ImageView) inflate.findViewById(R.id.iv_video_bg);
                    holder.player=(IjkVideoView) inflate.findViewById(R.id.player);
                    holder.view_share_media=inflate.findViewById(R.id.view_share_media);
                    holder.tv_share_content=(TextView) inflate.findViewById(R.id.tv_share_content);
                    holder.img_share_photo=(ImageView) inflate.findViewById(R.id.img_share_photo);
                    holder.view_like=inflate.findViewById(R.id.view_like_pic);
                    holder.img_like=(ImageView) inflate.findViewById(R.id.img_like_pic);
                    holder.tv_like=(TextView) inflate.findViewById(R.id.tv_like_count);
                    holder.lin_like_avatar=(WarpLinearLayout) inflate.findViewById(R.id.lin_like_avatar);
                    holder.multiImagViewfina=(MultiImageView) inflate.findViewById(R.id.multiImagViewfina);
                    holder.iv_nocomment=(ImageView) inflate.findViewById(R.id.iv_nocomment);
                    break;
                case ITEM_VIEW_TYPE_TITLE://精彩  最新回复
                    viewstubnew.setLayoutResource(R.layout.item_circle_detial_title);
                    viewstubnew.inflate();
                    holder.tv_title=(TextView)inflate.findViewById(R.id.tv_title);
                    break;
                case ITEM_VIEW_TYPE_HOT://精彩 动态 
                    viewstubnew.setLayoutResource(R.layout.item_circle_detial_dynamic);
                    viewstubnew.inflate();
                    holder.img_fienitem=(RoundImageView) inflate.findViewById(R.id.img_fienitem);
                    holder.tv_wonderfulname=(TextView) inflate.findViewById(R.id.tv_wonderfulname);
                    holder.tv_dytime=(TextView) inflate.findViewById(R.id.tv_dytime);
                    holder.tv_wonderfulconntex=(TextView) inflate.findViewById(R.id.tv_wonderfulconntex);
                    holder.tv_contextnew=(TextView) inflate.findViewById(R.id.tv_contextnew);
                    holder.tv_prity=(TextView) inflate.findViewById(R.id.tv_prity);
                    break;
            }
            // Keeping the holder on the view lets later positions of the same type skip every
            // findViewById call.
            inflate.setTag(holder);
        }else {
            //如果条目不为空。并且和另一个不同样式的条目同持一个控件时，就没有必要再加载布局。否则会出现无法访问的错误
            holder = (FindViewHolder) convertView.getTag();
            inflate = convertView;
        }
        // Set only in the comment branch, from whichever list the position falls in.
        FindDetailsHotBean temlist=null;
        switch (type) {
            case ITEM_VIEW_TYPE_NEW://最新
                // Nothing in the header is bound, and no listener is attached, while the post is
                // null.
                if(setAnalysisPostinfo!=null){
                    holder.tv_finenamefind.setText(StringUtils.setPhoneData(setAnalysisPostinfo.ccp_user_name));
                    String pvnameitme = setAnalysisPostinfo.ccp_province_name;
                    String cityitme = setAnalysisPostinfo.ccp_city_name;
                    String ccr_ctime_item = setAnalysisPostinfo.space_time;

                    setDataTime(pvnameitme,cityitme,ccr_ctime_item,holder.tv_addressfinefind);
                    setDrawable(holder.tv_finenamefind,setAnalysisPostinfo.ccp_sex);
                    setCountData(setAnalysisPostinfo.ccp_content,holder.tv_contextfind,setAnalysisPostinfo.at_user_name,
                            setAnalysisPostinfo.at_user_id);//@人
                    // The follow button shows only for posts by someone other than the signed-in
                    // user (UserCenter.getCcr_id) whose follow status is neither "1" nor "2".
                    // ccp_user_id and getFollowStatus must not be null, since equals is called on
                    // them.
                    if(!setAnalysisPostinfo.ccp_user_id.equals(UserCenter.getCcr_id())&&
                            !setAnalysisPostinfo.getFollowStatus().equals("1")&&
                            !setAnalysisPostinfo.getFollowStatus().equals("2")){
                        holder.tv_attentionfind.setVisibility(View.VISIBLE);
                        holder.tv_attentionfind.setText("关注");
                        holder.tv_attentionfind.setBackgroundResource(R.drawable.shape_circle_atten_bg);
                    }else{
                        holder.tv_attentionfind.setVisibility(View.GONE);
                    }

                    // ccp_type chooses the media area: "1" is video, "2" a shared media item, and
                    // anything else, including empty, a picture grid.
                    if (!TextUtils.isEmpty(setAnalysisPostinfo.ccp_type)
                            && setAnalysisPostinfo.ccp_type.equals("1")) {
                        if (!TextUtils.isEmpty(setAnalysisPostinfo.ccp_video)) {
                            holder.view_video.setVisibility(View.VISIBLE);
                            // cpp_path is a comma-separated list, and its first entry serves as
                            // the video cover.
                            List<String> setArrlistPhth=setArrlistPhth(setAnalysisPostinfo.cpp_path);
                            holder.iv_video_bg.setScaleType(ImageView.ScaleType.CENTER_CROP);
                            holder.iv_video_bg.setAdjustViewBounds(true);

                            if (setArrlistPhth != null&&setArrlistPhth.size()!=0) {
                                String url = setArrlistPhth.get(0);
                                // getUrlWH yields width and height strings from the cover URL, and
                                // the height cap follows from their relation. With VideoWidth 720,
                                // a square cover gets 620, a wide one 360 and a tall one 720, each
                                // with a placeholder of matching shape. Unequal strings must parse
                                // as integers.
                                String[] type1 = StringUtils.getUrlWH(url);
                                if (type1[0].equals(type1[1])) {
                                    // 图片宽高相等
                                    holder.iv_video_bg.setMaxHeight(VideoWidth-100);
                                    ILFactory.getLoader().loadNet(holder.iv_video_bg, url, new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                                } else if (Integer.valueOf(type1[0]) > Integer.valueOf(type1[1])) {
                                    // 图片宽大于高
                                    holder.iv_video_bg.setMaxHeight(VideoWidth/2);
                                    ILFactory.getLoader().loadNet(holder.iv_video_bg, url, new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                                } else {
                                    // 图片高大于宽
                                    holder.iv_video_bg.setMaxHeight(VideoWidth);
                                    ILFactory.getLoader().loadNet(holder.iv_video_bg, url, new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                                }
                            } else {
                                // Without a path, the loader gets an empty URL and the square
                                // placeholder options.
                                holder.iv_video_bg.setMaxHeight(VideoWidth-100);
                                ILFactory.getLoader().loadNet(holder.iv_video_bg, "", new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                            }
                            // The player activity receives the video URL and the cover (empty when
                            // there is no path) as "vedio_url" and "vedio_img". The list is
                            // captured at bind time.
                            holder.view_video.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    Intent intent = new Intent(mcontext, VideoPlayActivity.class);
                                    intent.putExtra("vedio_url", setAnalysisPostinfo.ccp_video);
                                    if(setArrlistPhth!=null&&setArrlistPhth.size()!=0){
                                        intent.putExtra("vedio_img", setArrlistPhth.get(0));
                                    }else{
                                        intent.putExtra("vedio_img", "");
                                    }
                                    mcontext.startActivity(intent);
                                }
                            });
                        }
                    }else if(!TextUtils.isEmpty(setAnalysisPostinfo.ccp_type)&&
                            setAnalysisPostinfo.ccp_type.equals("2")){
                        // A share post needs a non-empty ccp_share_content and a MediaItem from
                        // getShareMediaItem. The card then shows fp_title and, if there is at
                        // least one background image, the first one.
                        if (!TextUtils.isEmpty(setAnalysisPostinfo.ccp_share_content)) {
                            final MediaItem share = setAnalysisPostinfo.getShareMediaItem();
                            if(share != null) {
                                holder.view_share_media.setVisibility(View.VISIBLE);
                                holder.tv_share_content.setText(share.fp_title);
                                if(share.getBgUserList().length>0){
                                    holder.img_share_photo.setVisibility(View.VISIBLE);
                                    ILFactory.getLoader().loadNet(holder.img_share_photo,
                                            share.getBgUserList()[0], new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
                                }else{
                                    holder.img_share_photo.setVisibility(View.GONE);
                                }
                                // Opening the shared item is left to the callback, which receives
                                // the same MediaItem object.
                                holder.view_share_media.setOnClickListener(new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // 统一回调跳转
                                        detailsCallClick.gotoMediaDetial(share);
                                    }
                                });
                            }
                        }
                    }else{
                        // Declared final so the click listener can capture it. A null result means
                        // the post has no pictures, and the grid is hidden.
                        final List<String> setArrlistPhth=setArrlistPhth(setAnalysisPostinfo.cpp_path);
                        if(setArrlistPhth!=null){
                            holder.multiImagViewfina.setVisibility(View.VISIBLE);
                            holder.multiImagViewfina.setList(setArrlistPhth);
                        }else{
                            holder.multiImagViewfina.setVisibility(View.GONE);
                        }
                        holder.multiImagViewfina.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                            @Override
                            public void onItemClick(View view, int position) {
                                if(setArrlistPhth!=null){
                                    Intent intent = new Intent(mcontext, ImagePagerActivity.class);
                                    // The cast holds because setArrlistPhth builds an ArrayList
                                    // whenever it returns a list. The pager receives all URLs plus
                                    // the tapped index.
                                    intent.putExtra("image_urls",  (ArrayList<String>)setArrlistPhth);
                                    intent.putExtra("image_index", position);
                                    mcontext.startActivity(intent);
                                }
                            }
                        });
                    }
                    // A null or empty avatar URL is sent to the loader as an empty string with the
                    // same emptypicture options.
                    String urls=setAnalysisPostinfo.ccp_post_pic;
                    if(urls!=null&&!TextUtils.isEmpty(urls)){
                        ILFactory.getLoader().loadNet(holder.img_fienfind,urls, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
                    }else{
                        ILFactory.getLoader().loadNet(holder.img_fienfind,"", new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
                    }
                    holder.img_fienfind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            detailsCallClick.setAvatar();
                        }
                    });
                    // The like state is captured as displayed at bind time, so setLike receives
                    // that value. The row only changes after the host updates the post and
                    // refreshes.
                    final String pl_is_good=setAnalysisPostinfo.pl_is_good;
                    // Prefixing "" turns the count into a String, whatever its field type.
                    holder.tv_like.setText(""+setAnalysisPostinfo.ccp_good_count);
                    if(!TextUtils.isEmpty(pl_is_good)&&pl_is_good.equals("1")){
                        holder.img_like.setImageResource(R.mipmap.circle_item_like_sel);
                    }else {
                        holder.img_like.setImageResource(R.mipmap.circle_item_like);
                    }
                   holder.view_like.setOnClickListener(new View.OnClickListener() {
                       @Override
                       public void onClick(View v) {
                           detailsCallClick.setLike(pl_is_good);
                       }
                   });
                    /**
                     * 点击关注
                     */
                    holder.tv_attentionfind.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                                detailsCallClick.setAttention();
                        }
                    });
                    // The empty-comments image appears only when both sections are empty, that is,
                    // when the header is the only row.
                    if(!listHotStatus&&!listNewStatus){
                        holder.iv_nocomment.setVisibility(View.VISIBLE);
                    }else {
                        holder.iv_nocomment.setVisibility(View.GONE);
                    }

                    // The view may be recycled, so old avatars are cleared before one avatar per
                    // liking user is added. getLikeUsers must return a list, not null.
                    holder.lin_like_avatar.removeAllViews();
                    ArrayList<PostInfo.LikeUser> likeUsers = setAnalysisPostinfo.getLikeUsers();
                    if (likeUsers.size() > 0){
                        for (PostInfo.LikeUser likeUser: likeUsers){
                            RoundImageView avatarImg = showLikeAvatar(likeUser.ccr_avatar);
                            holder.lin_like_avatar.addView(avatarImg);
                        }
                    }
                }
                break;
            case ITEM_VIEW_TYPE_TITLE://精彩  最新回复
                // The text depends on which title row this is. With both sections, position 1
                // heads the hot comments, and the other title at hotSize+2 heads the newest ones
                // with the post's count; for example, 12 becomes "12条评论".
                if(listHotStatus&&listNewStatus){
                    if(position==1) {
                        holder.tv_title.setText("精彩评论");
                    }else{
                        if(setAnalysisPostinfo!=null){
                            holder.tv_title.setText(setAnalysisPostinfo.ccp_comment_count+"条评论");
                        }else{
                            holder.tv_title.setText("最新评论");
                        }
                    }
                }else if(listHotStatus&&!listNewStatus){
                    holder.tv_title.setText("精彩评论");
                }else if(setAnalysisPostinfo!=null){
                    holder.tv_title.setText(setAnalysisPostinfo.ccp_comment_count+"条评论");
                }else{
                    holder.tv_title.setText("最新评论");
                }
                break;
            case ITEM_VIEW_TYPE_HOT://精彩 动态 
                // Indexes into the lists by removing the rows before each section: two (header and
                // hot title) for the hot list, and hotSize+3 for the new list. With 2 hot
                // comments, position 3 maps to hot item 1 and position 5 to new item 0.
                if(listHotStatus&&listNewStatus){
                    if(position<(setHotItem.size()+2)){
                        temlist=setHotItem.get(position-2);
                    }else {
                        temlist=setNewItem.get(position-(setHotItem.size()+3));
                    }
                }else if(listHotStatus&&!listNewStatus){
                    temlist=setHotItem.get(position-2);
                }else if(!listHotStatus&&listNewStatus){
                    temlist= setNewItem.get(position-2);
                }

                  // temlist is non-null here, because getItemViewType returns HOT only for
                  // positions that getCount's layout places inside a non-empty section.
                  final   String rrs_id=temlist.cpr_id; //评论id
                   final String useridd=temlist.cpr_user_id;//用户id
                   final  String username=temlist.cpr_user_name;//用户名称
                   final  String usetUserid=temlist.cpr_touser_id;// 被回复用户ID
                   final  String useUserName= temlist.cpr_touser_name;// 被回复用户昵称
                   final   String reuid=temlist.cpr_reply_id;//回复id
                   holder.tv_wonderfulname.setText(StringUtils.setPhoneData(temlist.cpr_user_name));
                   setDrawable(holder.tv_wonderfulname,temlist.cpr_sex);
                   String provincename=temlist.cpr_province_name;//城市
                   String cityname=temlist.cpr_city_name;//地区
                   String timeitem=temlist.space_time;//时间
                // An empty or missing elapsed time becomes "0", so Long.valueOf in setTimeData
                // does not throw on it.
                if(timeitem==null||timeitem.equals("")){
                    timeitem="0";
                }
                setTimeData( holder.tv_dytime,provincename,cityname,timeitem);
                 holder.tv_wonderfulconntex.setText(temlist.cpr_good_count);
                String context=temlist.cpr_content2;//评论二内容
                String contexthtwo=temlist.cpr_content;//评论内容
                final  String isgood=temlist.pl_is_good;
                String urlhot=temlist.cpr_reply_pic;//评论一头像
                if(urlhot!=null&&!TextUtils.isEmpty(urlhot)){
                    ILFactory.getLoader().loadNet(holder.img_fienitem,urlhot, new ILoader.Options(R.mipmap.circle_empty_pic, R.mipmap.circle_empty_pic));
                }else{
                    ILFactory.getLoader().loadNet(holder.img_fienitem,"", new ILoader.Options(R.mipmap.circle_empty_pic, R.mipmap.circle_empty_pic));
                }
                // cpr_level picks how the comment text is laid out: "1" is a reply to the post,
                // and "2" a reply to another comment that is quoted below. levelhot must not be
                // null, and any other value binds neither text view.
                final String levelhot=temlist.cpr_level;
                // 分级判断
                if(levelhot.equals("1")){
                    holder.tv_contextnew.setText(temlist.cpr_content);
                    holder.tv_prity.setVisibility(View.GONE);
                    holder.tv_contextnew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            detailsCallClick.setAComment(useridd,username,rrs_id,position);
                        }
                    });
                }else if(levelhot.equals("2")){
                    // Level 2 text reads "回复 @name:  content". The @name part is a clickable span
                    // for the replied-to user, and this movement method handles the touches on
                    // that text view.
                    final CircleMovementMethod touch= new CircleMovementMethod(R.color.textshuju);
                    holder.tv_contextnew.setMovementMethod(touch);
                    SpannableStringBuilder tv_commentbase=new SpannableStringBuilder();
                    SpannableString ss = setClickableSpan("@"+StringUtils.setPhoneData(useUserName),1,usetUserid);
                    tv_commentbase.append("回复 ");
                    tv_commentbase.append(ss);
                    tv_commentbase.append(":  "+contexthtwo);
                    holder.tv_contextnew.setText(tv_commentbase);
                    holder.tv_prity.setVisibility(View.VISIBLE);
                    SpannableStringBuilder tv_prity=new SpannableStringBuilder();
                    tv_prity.append(ss);
                    tv_prity.append(": "+context);//回复评论一
                    // The quoted comment repeats the same span followed by cpr_content2, in a view
                    // with its own movement method.
                    final CircleMovementMethod twottouch= new CircleMovementMethod(R.color.textshuju,R.drawable.dynamic);
                    holder.tv_prity.setMovementMethod(twottouch);
                    holder.tv_prity.setText(tv_prity);

                    holder.tv_prity.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The reply callback runs only when this movement method's isPassToTv
                            // reports true. The reply then targets the quoted user and the reply
                            // id rather than the comment author.
                            if(twottouch.isPassToTv()){
                                detailsCallClick.setTwoComments(usetUserid,useUserName,reuid,position);
                            }
                        }
                    });
                    holder.tv_contextnew.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Same gate for the main text, which replies to the comment's own
                            // author and comment id.
                            if(touch.isPassToTv()){
                                detailsCallClick.setAComment(useridd,username,rrs_id,position);
                            }
                        }
                    });
                }
                // The like icon is applied after the level branch and independently of it; the
                // count text was set earlier.
                setsdwe(isgood,holder.tv_wonderfulconntex);
                /**
                 * 3 跳转用户详情信息
                 */
                holder.img_fienitem.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        detailsCallClick.setProfile(useridd);
                    }
                });

                /**
                 * 1 评论id
                 */
                holder.tv_wonderfulconntex.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        detailsCallClick.setReplyPraise(rrs_id);
                    }
                });
                break;
        }
        return inflate;
    }

    /**
     * Builds a 32dp square avatar in code for the likers strip. Each call creates a fresh view,
     * which the caller adds to the layout.
     */
    private RoundImageView showLikeAvatar(String url){
        RoundImageView avatarImg = new RoundImageView(mcontext);
        avatarImg.setLayoutParams(new LinearLayout.LayoutParams(
                UIUtils.dp2px(32), UIUtils.dp2px(32)));
        ILFactory.getLoader().loadNet(avatarImg, url, new ILoader.Options(
                R.mipmap.circle_empty_pic, R.mipmap.circle_empty_pic));
        return avatarImg;
    }

    /**
     * Formats location and elapsed time as "province city time", blanking null and the literal
     * text "null". timeitem must parse as a long; for example, "90" is passed as 90 to
     * TimeUtil.minConvertDayHourMin.
     */
    private void setTimeData(TextView tv_dytime,String provincename,String cityname,String timeitem){
        if (provincename == null || provincename.equals("null")) {
            provincename = "";
        }
        if (cityname == null || cityname.equals("null")) {
            cityname = "";
        }
        tv_dytime.setText(provincename + " " + cityname + " " + TimeUtil.minConvertDayHourMin(Long.valueOf(timeitem)));
    }

    /**
     * Header version of setTimeData. It also blanks empty names and substitutes "0" itself for a
     * missing time, so it accepts the raw post fields.
     */
    private void setDataTime(String pvnameitme,String cityitme,String ccr_ctime_item,TextView tv_addressfinefind){
        if (pvnameitme == null || pvnameitme.equals("") || pvnameitme.equals("null")) {
            pvnameitme = "";
        }
        if (cityitme == null || cityitme.equals("") || cityitme.equals("null")) {
            cityitme = "";
        }
        if (ccr_ctime_item == null || ccr_ctime_item.equals("")) {
            ccr_ctime_item = "0";
        }
        tv_addressfinefind.setText(pvnameitme + " " + cityitme + " " + TimeUtil.minConvertDayHourMin(Long.valueOf(ccr_ctime_item)));
    }

    /**
     * Shows the post body in the given view and hides the view when the body is null, empty or the
     * text "null". The @-mention path runs only when both the names string and the ids string are
     * non-empty.
     */
    private void setCountData(String coutent,TextView tv_attentionfind,String userNames,String useIds){
        if (coutent == null) {
            coutent = "";
        }
        if (coutent.equals("null")) {
            coutent = "";
        }
        if (coutent != null && !coutent.equals("")) {
            if (userNames == null || userNames.equals("") || useIds == null || useIds.equals("")) {
                tv_attentionfind.setText(coutent);
            } else {
                setAtPeople(coutent, tv_attentionfind,userNames,useIds);
            }
            tv_attentionfind.setVisibility(View.VISIBLE);
        } else {
            tv_attentionfind.setVisibility(View.GONE);
        }
    }

    private void setAtPeople(String coutent,TextView tv_attentionfind,String userNames, String useIds) {
        tv_attentionfind.setMovementMethod(new CircleMovementMethod());
        /**分割数组*/
        String userUrlArr[] = userNames.split(",");
        String useridurlArr[] = useIds.split(",");
        String infoStr = coutent;
        for (int i = 0; i < userUrlArr.length; i++) {
            // String.replace swaps every literal occurrence of the markup text around each name
            // for a plain "@name".
            infoStr = infoStr.replace("<[aA]@" + userUrlArr[i] + "[aA]>", "@" + userUrlArr[i]);
        }
        SpannableString info = new SpannableString(infoStr);
        for (int ind = 0; ind < userUrlArr.length; ind++) {
            String userUrlAtStr = "@" + userUrlArr[ind];
            // indexOf finds only the first occurrence, so a name mentioned twice is linked once,
            // and a name absent from the body gets no span.
            int inx = infoStr.indexOf(userUrlAtStr);
            if (inx != -1) {
                info.setSpan(new NameClickable(new NameUserClickListener(userUrlAtStr,useridurlArr[ind],mcontext), 0), inx,  inx + userUrlAtStr.length(),
                        Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        tv_attentionfind.setText(info);
    }

    /**
     * Like icon for a comment row: "1" gives the selected icon and anything else the plain one.
     * setBounds is required because setCompoundDrawables draws the drawable at its current bounds.
     */
    private void setsdwe(String isgood,TextView tv_wonderfulconntex){
        if(!TextUtils.isEmpty(isgood)&&isgood.equals("1")){
            Drawable drawable = mcontext.getResources().getDrawable(R.mipmap.circle_item_like_sel);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_wonderfulconntex.setCompoundDrawables(null, null, drawable, null);
        }else{
            Drawable drawable = mcontext.getResources().getDrawable(R.mipmap.circle_item_like);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv_wonderfulconntex.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Gender mark placed after a name: only "nv" picks girlw, and every other value, null
     * included, falls back to boynew.
     */
    private void setDrawable(TextView tv,String sex){
        if(!TextUtils.isEmpty(sex)&&sex.equals("nv")){
            Drawable drawable = mcontext.getResources().getDrawable(R.drawable.girlw);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }else{
            Drawable drawable = mcontext.getResources().getDrawable(R.drawable.boynew);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            tv.setCompoundDrawables(null, null, drawable, null);
        }
    }

    /**
     * Turns a comma-separated path into a list, or returns null for null, empty or "null" input;
     * callers treat null as no pictures. For "u1,u2" the result is [u1, u2], and String.split
     * drops trailing empty entries.
     */
    private List<String > setArrlistPhth(String path){
        List<String> data2=null;
        if(path!=null&&!path.equals("")&&!path.equals("null")){
            String[] strArray = null;
            strArray = path.split(","); //拆分字符为"," ,然后把结果交给数组strArray
             data2= new ArrayList<String>();
            for (int i = 0; i < strArray.length; i++) //分隔完提交到集合中
            {
                data2.add(strArray[i]);
            }
        }
        return data2;
    }

    /**
     * Shared holder for all row types. A given instance has only the fields for the layout its
     * stub inflated, and the rest stay null.
     */
    static class FindViewHolder {

        LinearLayout ll_nanoey;
        RoundImageView img_fienitem;//精彩头像
        TextView tv_wonderfulname;//精彩评论名称
        TextView tv_dytime;//精彩时间
        TextView tv_wonderfulconntex;//精彩评论赞
        TextView tv_contextnew;
        TextView tv_prity;//精彩评论被赞评论
        View view_video;
        ImageView iv_video_bg;
        IjkVideoView player;
        ImageView iv_nocomment;//空评论照片

        RoundImageView img_fienfind;//最新评论头像
        TextView tv_finenamefind;//最新评论姓名
        TextView tv_title;//最新评论最土
        TextView tv_addressfinefind;//城市地区 时间
        TextView tv_attentionfind;//关注
        TextView tv_contextfind;//分类二部分

        View view_share_media;
        TextView tv_share_content;
        ImageView img_share_photo;

        View view_like;
        ImageView img_like;
        TextView tv_like;

        WarpLinearLayout lin_like_avatar;
        MultiImageView multiImagViewfina;

    }

    /**
     * Wraps the whole text in one NameClickable bound to userid, with endPoint passed through
     * unchanged. getView appends the returned string to two builders.
     */
    private SpannableString setClickableSpan(String apparenString, int endPoint, final String userid) {
        SpannableString ss = new SpannableString(apparenString);
        NameClickable clickableSpan = new NameClickable(new NameClickListener(ss,userid,mcontext),endPoint);
        ss.setSpan(clickableSpan, 0, ss.length(),
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return ss;
    }

    /**
     * Must be called before any row is tapped, since every forwarding listener uses this field
     * directly.
     */
    public void setDetailClick(DetailsCallClick detailsCallClick) {
        this.detailsCallClick = detailsCallClick;

    }

    /**
     * Events the adapter forwards to its host. Positions passed along are adapter positions, so
     * the receiver can refresh a single row.
     */
    public static interface DetailsCallClick {
        /**
         * Sent when a comment body is tapped, with the commenter's id and name and the comment id,
         * to reply to that comment.
         */
        void setAComment(String userid,String userName,String cpr_id,int position);
        /**
         *
         * @param touserid 被回复用户id
         * @param cpr_user_name 被回复用户昵称
         * @param cpr_id 回复id
         * @param position  刷新单条数据
         */
        void setTwoComments( String touserid,String cpr_user_name,String cpr_id,int position);

        /**
         *
         * @param ispraise  判断是否点赞
         *                  1       点赞过
         *                  0        未点赞
         */
        void setLike(String ispraise);

        /**
         *
         *
         * 关注
         */
        void setAttention();

        /**
         *
         *
         * 跳转用户相关
         */
        void setAvatar();
        /**
         *
         *
         * 跳转用户详情
         * @param uid 用户id
         */

        void setProfile(String uid);

        /**
         * Sent with the comment id when a comment's like count is tapped.
         */
        void setReplyPraise(String cpr_id);


        /**
         * Sent with the shared MediaItem when the header's share card is tapped.
         */
        void gotoMediaDetial(MediaItem mediaItem);
    }

}
