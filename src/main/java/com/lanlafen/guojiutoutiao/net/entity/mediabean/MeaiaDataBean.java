/*
 * Wraps a block number and a list of article detail items that pair a post's fields with its
 * content, video, picture and author fields. The item getters turn raw string fields into display
 * values. Counts are shortened or defaulted to "0", "1" strings become booleans, and create times
 * become elapsed-time text through TimeUtil. getIc_Content rebuilds article HTML from
 * ic_cl_content and the ic_images JSON array. setAddContent and setIsLike change the like state in
 * place, and getLikeContent reads the count back.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import android.text.TextUtils;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;
import com.lanlafen.guojiutoutiao.utils.Arith;
import com.lanlafen.guojiutoutiao.utils.ParseUtil;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

public class MeaiaDataBean extends BaseBean {

    public int block;
    public ArrayList<MeaiaDataItemBean> item;
    public  class  MeaiaDataItemBean implements Serializable {

        public String fp_id;
        public String fp_title;
        public String fp_origin;
        public String fp_create_time;
        public String fp_origin_url;
        public String fp_read_count;
        public String fp_like_count;
        /**
         * Starts as "-1", so the type reads as unset until another value is stored.
         */
        public String fp_ait_type="-1";
        public String fp_bg_urls;
        public String ic_id;
        public String ic_content;
        public String ic_cl_content;
        public String ic_create_time;
        public String cpr;
        public String co;
        public String is_like;
        public String like_count;
        public String is_fav;
        public String iv_id;
        public String iv_desc;
        public String iv_video_path;
        public String ip_id;
        public String ipr_id;
        public String ip_order;
        public String ip_pic;
        public String ip_pic_name;
        public String ipr_name;
        public String ipr_desc;
        public String ipr_avatar;
        public String ipr_authored;
        public String ipr_author_type;
        public String is_read;
        public String ic_images;

        /**
         * Both author getters map null to "", so callers can compare or show them without a null
         * check.
         */
        public String getIprAuthored(){
            if (this.ipr_authored==null)return  "";
            return this.ipr_authored;
        }

        public String getIprAuthorType(){
            if (this.ipr_author_type==null)return   "";
            return this.ipr_author_type;
        }

        /**
         * Counts above 100000 go through Arith.div by "10000" at scale 1, with "万 +" appended.
         * Any other value, including null, is returned as is. A non-numeric count throws
         * NumberFormatException.
         */
        public String getFp_read_count(){
            String fpReadCount = this.fp_read_count;
            if (!TextUtils.isEmpty(fpReadCount)){
                int count=Integer.valueOf(fpReadCount);
                if (count>100000){
                    return  Arith.div(fpReadCount,"10000",1)+"万 +";
                }
            }
            return fpReadCount;

        }

        /**
         * Prefers like_count, then fp_like_count, then "0"; these are the same two counts that
         * setAddContent updates.
         */
        public String getLikeContent(){
            if (!TextUtils.isEmpty(like_count)){
                return   like_count;
            }
            if (!TextUtils.isEmpty(fp_like_count)){
                return  fp_like_count;
            }
            return "0";
        }

        /**
         * Changes every count that is present: true adds one to each, and false subtracts one but
         * never goes below "0". E.g. like_count "5" with fp_like_count empty and false gives "4"
         * and leaves fp_like_count empty. A non-numeric count throws NumberFormatException.
         */
        public void setAddContent(boolean isLike){
            if (isLike){
                if (!TextUtils.isEmpty(like_count)){
                    int i=Integer.valueOf(like_count);
                    like_count=String.valueOf(i+1);
                }
                if (!TextUtils.isEmpty(fp_like_count)){
                    int i=Integer.valueOf(fp_like_count);
                    fp_like_count=String.valueOf(i+1);
                }
            }else {
                if (!TextUtils.isEmpty(like_count)){
                    int i=Integer.valueOf(like_count);
                    if (i>0){
                        like_count=String.valueOf(i-1);
                    }else {
                        like_count="0";
                    }
                }
                if (!TextUtils.isEmpty(fp_like_count)){
                    int i=Integer.valueOf(fp_like_count);
                    if (i>0){
                        fp_like_count=String.valueOf(i-1);
                    }else {
                        fp_like_count="0";
                    }
                }

            }


        }



        public void setIsLike(boolean isLike){
            this.is_like = isLike?"1":"0";
        }

        /**
         * Only the exact string "1" counts as liked; null, empty or any other value reads as
         * false. getIsCollection treats is_fav the same way.
         */
        public boolean getIsLike(){
            if (!TextUtils.isEmpty(is_like)){
                return   is_like.equals("1");
            }
            return  false;
        }

        public boolean getIsCollection(){
            if (!TextUtils.isEmpty(is_fav)){
                return   is_fav.equals("1");
            }
            return  false;
        }

        /**
         * Builds from a copy of ic_cl_content. Each image's ref placeholder is swapped for an <img
         * src="..."/> tag built from ic_images, then paragraphs are indented. Falls back to
         * ic_content, then "". A JSONException returns "解析错误,请重试".
         */
        public String getIc_Content(){
            try {
                if (!TextUtils.isEmpty(ic_cl_content)){
                    // A null or empty ic_images is stored as "" and parsed as "[]", so the loop
                    // below runs zero times and only the paragraph indenting applies.
                    if (TextUtils.isEmpty(ic_images)){
                        ic_images="";
                    }
                    JSONArray jsonArray = new JSONArray(TextUtils.isEmpty(ic_images)?"[]":ic_images);
                    String content=ic_cl_content;
                    for (int i=0;i<jsonArray.length();i++){
                        /**图片赋值**/
                        MeadImgaeBean imgaeModle = ParseUtil.getIns().parseFromJson(jsonArray.getString(i), MeadImgaeBean.class);
                          // Every occurrence of the image's ref text becomes <img src=" + src +
                          // "/>. The work is done on the local copy, so ic_cl_content itself keeps
                          // its placeholders.
                          String http=imgaeModle.getSrc()+"\"/>";
                          content=content.replace(imgaeModle.getRef(), "<img src=\""+http);
                    }
                    // Four tabs go after every <p>, and the next replace removes them again where
                    // the paragraph opens with <strong>. E.g. "<p>text" becomes "<p>\t\t\t\ttext",
                    // while "<p><strong>x" comes out unchanged.
                    content=content.replace("<p>", "<p>"+"\t\t\t\t");
                    content=content.replace("<p>"+"\t\t\t\t"+"<strong>", "<p>"+"<strong>");
                    return  content;
                }
                if (!TextUtils.isEmpty(ic_content)){
                    return  ic_content;
                }
                return "";
            } catch (JSONException e) {
                e.printStackTrace();
            }
            return "解析错误,请重试";
        }

        public  String getImageBg(){
            // The length check matters because "," splits into an empty array, which falls through
            // to the fixed default image address.
            if (!TextUtils.isEmpty(fp_bg_urls)){
                String[] split = fp_bg_urls.split(",");
                if (split!=null&&split.length>0){
                    return split[0];
                }
            }
            return  "https://images.newsapp.example/logo.jpeg";
        }

        public  String getFp_create_time(){
            String time="";
            if (!TextUtils.isEmpty(fp_create_time)){
                // Drops the last two characters before taking the time difference, so a non-empty
                // fp_create_time needs at least two characters; a missing time gives "".
                String min = fp_create_time.substring(0, fp_create_time.length() - 2);
                long minDayHourMin = TimeUtil.getTimeDifferenceNew(min);
                time=TimeUtil.minConvertDayHourMin(Long.valueOf(minDayHourMin));
            }
            return time;
        }

        /**
         * co is parsed as an int, and any value above zero reads as true; a non-numeric co throws
         * NumberFormatException.
         */
        public boolean getCoType(){
            if (!TextUtils.isEmpty(co)){
                return  Integer.valueOf(co)>0;
            }
            return  false;
        }



    }
}
