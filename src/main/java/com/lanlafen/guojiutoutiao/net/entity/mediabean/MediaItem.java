/*
 * Feed entry that a multi-type adapter lays out by getItemType. The type is either set directly or
 * derived from fp_ait_type, the number of comma-separated fp_bg_urls, homeAdvertItem and
 * concernedAbout. Other getters turn the string fields into display text: a relative create time
 * through TimeUtil, read counts shortened through Arith.div, a name-reads-time line and an mm:ss
 * video length. It also carries optional ad, detail and comment beans for rows built from those.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlafen.guojiutoutiao.net.entity.BaseBean;
import com.lanlafen.guojiutoutiao.utils.Arith;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class MediaItem extends BaseBean implements MultiItemEntity {
    public String fp_ait_type  = "-1";//必须要这个不要删除这个设置
    public final static int AVATAR_MULTI_MAP = 0;
    public final static int AVATAR_SINGLE_PICTUR = 1;
    public final static int AVATAR_VIDEO = 2;
    public final static int NEWS_VIDEO = 3;
    public final static int News_SINGLE_PICTURE = 4;
    public final static int NEWS_MULTI_MAP = 5;
    public final static int STOCK_MARKET = 6;
    public final static int ITEM_TITLE = 7;
    public final static int COMMENT_TITLE = 8;//评论标题
    public final static int COMMENT_LIKE = 9;//爱心
    public final static int CAROUSEL_AD = 10;
    public final static int INSERT_AN_AD = 11;
    public final static int INSERT_DATA_TEXT = 12;//文章详情
    public final static int INSERT_DATA_VIDEO = 13;//视频详情
    public String fp_id;
    public String fp_title;
    public String fp_origin;
    public String fp_create_time;
    public String fp_source_type;
    public String fp_origin_url;
    public String fp_read_count;
    public String fp_like_count;
    public String fp_bg_type;
    public String fp_bg_urls;//背景长度小于3 可能就是广告个数或者隐藏权限
    public String fp_is_top;
    //视频时长
    public String iv_time_length;
    public String ipr_authored;
    public String ipr_author_type;
    public String cpr;
    public String co;
    public String ipr_avatar;
    public String ipr_name;//视频上面
    public String ipr_id;
    public String iv_desc;
    public String iv_video_path;
    public String title_name;
    public String isattention;//是否关注; 1 表示关注过了0 表示没有关注过
    public String adrWay;//广告类型 1点击跳转，url地址，2点击跳转，ptr_id专题, 4图文直播
    public MeaiaAdBean meaiaAdBean;//广告
    public String commentcount;// 评论回复的评论数量
    /**
     * -1 means not set. Any other value, from the constructor or setItemType, makes getItemType
     * return it without looking at fp_ait_type.
     */
    private int itemType = -1;//未设置时由 fp_ait_type 推算
    /**
     * When true, getItemType picks the avatar-style layouts over the news-style ones.
     */
    public boolean concernedAbout = false;
    public MeaiaAdItemBean homeAdvertItem;//首页广告详情信息
    public boolean isAdShow=false;// 针对广告详情是否展示的按钮
    public MeaiaDataBean.MeaiaDataItemBean meaiaDataBean;
    public MeaiaCommItemBean meaiaCommItemBean;

    public MediaItem() {
    }

    public MediaItem(int itemType){
        this.itemType = itemType;
    }
    public void setItemType(int type){
        this.itemType=type;
    }


    @Override
    public int getItemType() {
        if (itemType!=-1){//已直接指定itemType
            return itemType;
        }
        // For types 0 and 3, three or more background urls pick a multi-image layout; otherwise an
        // ad, then one of two single-picture layouts. E.g. fp_ait_type "0", fp_bg_urls "a,b,c" and
        // concernedAbout false give NEWS_MULTI_MAP (5).
        if (getFp_ait_type() == 0||getFp_ait_type()==3){//头像定位
            if (!TextUtils.isEmpty(fp_bg_urls)&&getBgUserList().length>= 3){
                //需要关注用户  item展示需要  concernedAbout等于不等于自己
                if (!concernedAbout){
                    return  NEWS_MULTI_MAP;
                }
                return AVATAR_MULTI_MAP;
            }
            if (homeAdvertItem!=null){
                return  INSERT_AN_AD;
            }else if (concernedAbout){
                return AVATAR_SINGLE_PICTUR;
            }
            return  News_SINGLE_PICTURE;
        }
        // Type 1 shows an ad only for one or two urls. An empty fp_bg_urls skips the ad and gives
        // a multi-image layout.
        if (getFp_ait_type() == 1){
            //插入广告
            if (!TextUtils.isEmpty(fp_bg_urls)&&getBgUserList().length< 3){
                return  INSERT_AN_AD;
            }else if (!concernedAbout){
                return NEWS_MULTI_MAP;
            }
            return AVATAR_MULTI_MAP;
        }
        if (getFp_ait_type() == 2) {
            if (!concernedAbout){
                return NEWS_VIDEO;
            }
            return AVATAR_VIDEO;
        }
        // Any other type, including the -1 default, falls back to News_SINGLE_PICTURE.
        return News_SINGLE_PICTURE;
    }

    public String getIprAuthored(){
        if (this.ipr_authored==null)return  "";
        return this.ipr_authored;
    }

    public String getIprAuthorType(){
        if (this.ipr_author_type==null)return   "";
        return this.ipr_author_type;
    }

    //是否置顶
    public boolean getIsTop(){
        if (!TextUtils.isEmpty(this.fp_is_top)){
           return   this.fp_is_top.equals("1");
        }
        return  false;
    }


    /**
     * Only links with fp_source_type "2" get "USERID" replaced by the current user's ccr_id and
     * "ORIGIN" by "adr". Other links, including null, come back unchanged.
     */
    public String setNumberLink() {
        String numberLink = this.fp_origin_url;
        if (!TextUtils.isEmpty(this.fp_origin_url) && !TextUtils.isEmpty(this.fp_source_type) && this.fp_source_type.equals("2"))
            return numberLink = this.fp_origin_url.replaceAll("USERID", UserCenter.getCcr_id()).replaceAll("ORIGIN", "adr");
        return numberLink;
    }


    public  String getFp_create_time(){
        if (!TextUtils.isEmpty(fp_create_time)){
            // Keeps the first 11 characters, so a shorter non-empty fp_create_time throws
            // StringIndexOutOfBoundsException.
            String s = fp_create_time.substring(0, 11);
            return  s;
        }
        return fp_create_time;
    }

    public String getTimeData(){
        StringBuilder sb= new StringBuilder();
        if (!TextUtils.isEmpty(fp_create_time)){
            //获得时间差
            String min = fp_create_time.substring(0, fp_create_time.length() - 2);
            long time_difference = TimeUtil.getTimeDifferenceNew(min);
            sb.append( TimeUtil.minConvertDayHourMin(Long.valueOf(time_difference))+"   ");
        }
        // A read count of "0" is left out, and each part that is present ends with three spaces.
        if (!TextUtils.isEmpty(fp_read_count)&&!fp_read_count.equals("0")){
            sb.append(getFp_read_count()+"阅读"+"   ");
        }
        return  sb.toString();
    }

    /**
     * A non-numeric fp_ait_type throws NumberFormatException, while null or empty reads as -1.
     */
    public  int getFp_ait_type(){
        if (!TextUtils.isEmpty(fp_ait_type)){
            return  Integer.valueOf(fp_ait_type);
        }
        return   -1;
    }


    public String getShowTime(){
        String show="";
        if (!TextUtils.isEmpty(co)){
            Integer.valueOf(co);
        }
        if (!TextUtils.isEmpty(ipr_name)){
            // Names over six characters are cut to five plus "...": a seven-character name becomes
            // five characters and "...", while a six-character name stays whole.
            if (ipr_name.length()>6){
                show=ipr_name.substring(0, 5)+"..." + "   ";

            }else{
                show=ipr_name+ "   ";

            }
        }
        if (!TextUtils.isEmpty(fp_read_count)&&!fp_read_count.equals("0")){
            show+=(getFp_read_count()+"阅读"+"   ");
        }
        if (!TextUtils.isEmpty(fp_create_time)){
            //获得时间差
            String min = fp_create_time.substring(0, fp_create_time.length() - 2);
            long time_difference = TimeUtil.getTimeDifferenceNew(min);
            show+=(TimeUtil.minConvertDayHourMin(time_difference)+"   ");
        }
        return  show;
    }

    /**
     * Counts above 100000 are divided by 10000 at scale 1 through Arith.div, with "万 +" appended.
     * Smaller counts, null and empty come back as stored.
     */
    private String getFp_read_count() {
        if (!TextUtils.isEmpty(fp_read_count)){
            int count=Integer.valueOf(fp_read_count);
            if (count>100000){
                return  Arith.div(fp_read_count,"10000",1)+"万 +";
            }

        }
        return  fp_read_count;
    }

    /**
     * Returns an empty array rather than null, so callers such as getItemType can read length
     * directly.
     */
    public  String[] getBgUserList(){
        if (!TextUtils.isEmpty(fp_bg_urls)){
            return  fp_bg_urls.split(",");
        }
        return new String[0];
    }
    /**
     * Returns the first background url, or DataUtils.imageUrl when fp_bg_urls is empty or holds
     * only commas.
     */
    public  String getBgUserListbg(){
        if (!TextUtils.isEmpty(fp_bg_urls)){
         String[] split = fp_bg_urls.split(",");
         if (split!=null&&split.length>0){
             return  split[0];
         }
        }
        return DataUtils.imageUrl;
    }

    /**
     * Splits seconds into zero-padded minutes and seconds: "125" gives "02:05". Minutes are not
     * capped, so "3700" gives "61:40".
     */
    public String getVideoLength(){
        String data="";
        if (!TextUtils.isEmpty(iv_time_length)){
            Integer second = Integer.valueOf(iv_time_length);
            String min = String.valueOf(second / 60);
            String miao = String.valueOf(second % 60);
            if (min.length()<=1){
                min="0"+min;
            }
            if (miao.length()<=1){
                miao="0"+miao;
            }
            data=min+":"+miao;
        }
        return  data;
    }

}
