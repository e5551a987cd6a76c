/*
 * Binds a list of FAItemBean rows into the item_my_fa layout for a ListView. Each row shows a
 * name, a gender icon beside the name and an avatar. Unless the adapter was built with type
 * "publish", it also shows a follow-status button. Callers supply rows with setArraylist and
 * register a SetOnCallBack through setOnCallLibnn. Taps on the status button and the avatar are
 * forwarded to that callback with the row's ccu_user_id and position. Row views are recycled
 * through a FensViewHold tag, so each branch resets the visibility and listener it touches.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.circle.FAItemBean;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;

public class MyAttentionAdapter extends BaseAdapter {

    /**
     * Starts empty, so getCount returns 0 before any data arrives; setArraylist replaces this
     * reference rather than copying into it.
     */
    private ArrayList<FAItemBean> arraylist=new ArrayList<>();
    private Context mcontext;
    private SetOnCallBack setOnCallBack;
    /**
     * Compared only against "publish" in getView; null or any other value keeps the follow button
     * visible and clickable.
     */
    private String type;

    public MyAttentionAdapter(Context mcontext,String type) {
        this.mcontext = mcontext;
        this.type=type;
    }


    @Override
    public int getCount() {
        return arraylist.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        FensViewHold fensViewHold = null;
        // A fresh row inflates the layout and caches its three views in the holder; a recycled row
        // reads the holder back from its tag and skips the findViewById calls.
        if (convertView == null) {
            fensViewHold = new FensViewHold();
            convertView = View.inflate(mcontext, R.layout.item_my_fa, null);
            fensViewHold.fens_name = (TextView) convertView.findViewById(R.id.fens_name);
            fensViewHold.tv_fenstype = (TextView) convertView.findViewById(R.id.tv_fenstype);
            fensViewHold.img_fens_upad = (RoundImageView) convertView.findViewById(R.id.img_fens_upad);
            convertView.setTag(fensViewHold);
        } else {
            fensViewHold = (FensViewHold) convertView.getTag();
        }
        final FAItemBean fansData=arraylist.get(position);
        final String ccu_user_id=fansData.ccu_user_id;
        //关注状态
        String ccu_follow_status=fansData.ccu_follow_status;

        String sex=fansData.ccr_gender;

        //设置性别
        setGender(sex, fensViewHold.fens_name);
        //头像
        String avater = fansData.ccr_avatar;
        ILFactory.getLoader().loadNet(fensViewHold.img_fens_upad, avater, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        //是否是我的发布
        if(!TextUtils.isEmpty(type)&&type.equals("publish")){

            // In publish mode the status button is hidden and its listener cleared, so no follow
            // callback can fire from these rows.
            fensViewHold.tv_fenstype.setVisibility(View.GONE);
            fensViewHold.tv_fenstype.setOnClickListener(null);
            String ccr_name = fansData.ccr_name;
            fensViewHold.fens_name.setText(StringUtils.setPhoneData(ccr_name));
        }else {
            fensViewHold.tv_fenstype.setVisibility(View.VISIBLE);
            //设置关注状态
            setFenstyp(ccu_follow_status, fensViewHold.tv_fenstype);
            String ccr_name = fansData.ccr_name;
            fensViewHold.fens_name.setText(StringUtils.setPhoneData(ccr_name));
            // The listener captures this row's user id and position at bind time; rebinding a
            // recycled view replaces it, so a tap reports the row currently shown.
            fensViewHold.tv_fenstype.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                        setOnCallBack.setOnLive(ccu_user_id,position);
                }
            });
        }
        fensViewHold.img_fens_upad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnCallBack.setOnAvatar(ccu_user_id,position);
            }
        });
        return convertView;
    }
    static class FensViewHold {
        TextView fens_name;
        TextView tv_fenstype;
        RoundImageView img_fens_upad;
    }


    /**
     * 设置性别
     */
    private void setGender(String result, TextView sex_tv) {
        // A null or empty gender falls back to 男 (male), which gives the boynew icon; 女 gives
        // girlw. Any other string leaves whatever icon the recycled view already had.
        if (result == null || result.equals("")) {
            result = "男";
        }
        switch (result) {
            case "男":
                setPraiSestep(sex_tv, R.drawable.boynew);
                break;
            case "女":
                setPraiSestep(sex_tv, R.drawable.girlw);
                break;
        }
    }

    //设置关注状态
    private void setFenstyp(String result, TextView textView) {
        // Null is mapped to "" first, because a switch on a null String throws
        // NullPointerException. "" shows 关注 (follow) on the plain background, while "1" 已关注
        // (followed) and "2" 相互关注 (mutual) use the newbg background. Other values change nothing,
        // so a recycled row keeps its previous label.
        if (result == null) {
            result = "";
        }
        switch (result) {
            case "":
                textView.setText("关注");
                textView.setBackgroundResource(R.drawable.shape_media_personal_bg);
                break;
            case "1":
                textView.setText("已关注");
                textView.setBackgroundResource(R.drawable.shape_media_personal_newbg);
                break;
            case "2":
                textView.setText("相互关注");
                textView.setBackgroundResource(R.drawable.shape_media_personal_newbg);
                break;

        }
    }

    /**
     * 设置文字右侧图标
     */
    public void setPraiSestep(TextView tv, int drawable) {
        // The bounds must be set by hand because setCompoundDrawables draws the drawable with the
        // bounds it already has; the icon is placed to the right of the text.
        Drawable drawable_sex = mcontext.getResources().getDrawable(drawable);
        drawable_sex.setBounds(0, 0, drawable_sex.getMinimumWidth(), drawable_sex.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable_sex, null);
    }


    /**
     * Must be called before any row can be tapped, since both click listeners call the stored
     * callback directly.
     */
    public void setOnCallLibnn(SetOnCallBack setOnCallBack){
        this.setOnCallBack=setOnCallBack;

    }
    public interface SetOnCallBack{
        void setOnLive(String userId, int position);
        void setOnAvatar(String userId,int position);
    }

    public void setArraylist(ArrayList<FAItemBean> arraylist) {
        this.arraylist = arraylist;
    }

    /**
     * Returns the live list rather than a copy, so callers can change a row, for example its
     * follow status, and then refresh the view.
     */
    public ArrayList<FAItemBean> getArraylist(){
        return arraylist;
    }
}
