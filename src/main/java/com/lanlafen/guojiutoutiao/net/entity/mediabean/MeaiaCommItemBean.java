/*
 * Holds one comment or reply for a multi-type list adapter, which picks the layout from
 * getItemType, along with its nested replies and likers. Display text is derived from the fields:
 * getTitle and getCommNu use the size of replys, and getImNewTime uses im_create_time.
 * setImGoodCount moves im_good_count and pcount together, so getIsLike reflects the toggles made
 * through it. getcommList turns the nested replies into CirclePItemBean rows tied to this
 * comment's im_id.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import android.text.TextUtils;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlafen.guojiutoutiao.net.entity.BaseBean;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;

import java.util.ArrayList;

public class MeaiaCommItemBean extends BaseBean implements MultiItemEntity {
    /**
     * Defaults to SUB_REVIEW (2); the int constructor can set another value, and getItemType
     * returns it unchanged.
     */
    public  int  itemType = 2;
    public static final int MAIN_REVIEW = 1;//主回复
    public static final int SUB_REVIEW = 2;//子回复
    public static final int TITLE_REVIEW = 3;//未回复

    public ArrayList<MeaiaCommLikeItemBean> cm_likers;
    public ArrayList<MeaiaCommItemBean> replys;
    public String im_id;
    public String im_user_id;
    public String to_id;
    public String to_ccr_username;
    public String im_content;
    /**
     * Kept as a numeric string because setImGoodCount parses it with Integer.valueOf, and a null
     * or non-numeric value there throws NumberFormatException.
     */
    public String im_good_count="0";
    public String im_create_time;
    public String ccr_id;
    public String ccr_username;
    public String ccr_nickname;
    public String ccr_avatar;
    public String to_name;
    public int circlePosition=0;
    public int pcount=0;
    public boolean isLike=false;


    public MeaiaCommItemBean() {
    }


    public MeaiaCommItemBean(int itemType) {
        this.itemType = itemType;
    }

    /**
     * Creates the list on first use, so a bean whose cm_likers was never set still collects
     * likers.
     */
    public void addCommLikeList(MeaiaCommLikeItemBean meaiaCommLikeItemBean){
        if (cm_likers!=null){
            cm_likers.add( meaiaCommLikeItemBean);
        }else {
            cm_likers= new ArrayList<>();
            cm_likers.add( meaiaCommLikeItemBean);
        }

    }

    public String getTitle(){
        StringBuilder sb=new StringBuilder();
        if (replys!=null&&replys.size()>0){
            sb.append(replys.size());
            sb.append("条回复");
        }else {
            sb.append("没有回复");
        }
        return sb.toString();
    }

    public boolean getIsLike(){
        return pcount>0;
    }

    /**
     * true takes one like away and false adds one, and pcount moves the same way. E.g. "3" with
     * true gives "2" and lowers pcount by one, while "0" with true stays "0" and resets pcount to
     * 0.
     */
    public void setImGoodCount(boolean b) {
        int count=Integer.valueOf(im_good_count);
        if(b){
            if (count>0){
            im_good_count=String.valueOf(count-1);
              pcount--;
            }else {
                im_good_count="0";
                pcount=0;
            }
        }else {
            im_good_count=String.valueOf(count+1);
            pcount++;
        }
    }

    /**
     * Creates and stores an empty list when replys is null, so replies added to the returned list
     * stay on this bean.
     */
    public ArrayList<MeaiaCommItemBean> getCommYwcList() {
        if (replys==null){
            replys= new ArrayList<>();
        }
        return replys;
    }
    /**
     * Each reply becomes a level "2" row whose post id is this comment's im_id and whose id and
     * reply id are both the reply's im_id. The target user is copied only when the reply has a
     * non-empty to_id. Null or empty replys give an empty list.
     */
    public ArrayList<CirclePItemBean> getcommList(){
        ArrayList<CirclePItemBean> listArrayList= new ArrayList<>();
        if (replys!=null&&replys.size()>0) {
            for (int k = 0; k < replys.size(); k++) {
                MeaiaCommItemBean circleReplysBean = replys.get(k);
                CirclePItemBean reply= new CirclePItemBean();
                reply.setCpr_user_name(circleReplysBean.ccr_nickname);
                reply.setCpr_user_id(circleReplysBean.ccr_id);
                reply.setCpr_reply_id(circleReplysBean.im_id);
                reply.setCpr_id(circleReplysBean.im_id);
                reply.setCpr_create_time(circleReplysBean.im_create_time);
                reply.setCpr_level("2");
                reply.setCpr_post_id(this.im_id);
                String to_ccr_username = circleReplysBean.to_id;
                if (!TextUtils.isEmpty(to_ccr_username)){
                    reply.setCpr_touser_id(to_ccr_username);
                    reply.setCpr_touser_name(circleReplysBean.to_name);
                }
                reply.setCpr_content(circleReplysBean.im_content);
                listArrayList.add(reply);
            }
        }
        return  listArrayList;
    }

    public String getImTime(){
        if (!TextUtils.isEmpty(im_create_time)){
            im_create_time.substring(0, 9);
                      return  im_create_time;
        }

        return "";
    }

    /**
     * getImNewTime
     * 添加一个·
     * @return
     */
    public String getImNewTime(){
        // Drops the last two characters before computing the elapsed time, so a non-empty
        // im_create_time needs at least two characters. Only a MAIN_REVIEW item gets the text
        // without the "  ·  " separator.
        if (!TextUtils.isEmpty(im_create_time)){
            String min = im_create_time.substring(0, im_create_time.length()-2);
            String s = TimeUtil.minConvertDayHourMin(Long.valueOf(TimeUtil.getTimeDifferenceNew(min)));
            if (MAIN_REVIEW==this.itemType)return s;
            return s+"  ·  ";
        }

        return "";
    }

    /**
     * The count is prefixed only when there are replies: three replies give "3回复", and none give
     * "回复".
     */
    public String getCommNu() {
        StringBuilder sb=new StringBuilder();
        if (replys!=null&&replys.size()!=0){
            sb.append(replys.size());
        }
        sb.append("回复");
        return sb.toString();
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
