/*
 * Shows a list of FAItemBean follower rows in the item_my_fa layout, with name, gender icon,
 * avatar and a follow button whose label tracks ccu_follow_status. Tapping the button reports the
 * row's ccu_fans_id and position to a SetOnCallBack registered with setOnCallLibn. It asks to
 * cancel when the status is "2" and to follow otherwise. Tapping the avatar opens
 * CircleFriendDetialActivity for that id directly. Rows come from setArraylist and are held by
 * reference, and getView recycles row views through a FensViewHold tag.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.content.Intent;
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
import com.lanlafen.guojiutoutiao.ui.activity.CircleFriendDetialActivity;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;

public class MyFoollowerAdapter extends BaseAdapter {
    /**
     * Empty until setArraylist is called, so the list starts with no rows.
     */
    private ArrayList<FAItemBean> arraylist = new ArrayList<>();
    private Context mcontext;
    private SetOnCallBack setOnCallBack;

    public MyFoollowerAdapter(Context mcontext) {
        this.mcontext = mcontext;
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
        // Inflates and caches the row's views only when no recycled view is offered; otherwise it
        // reuses the holder stored in the view's tag.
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
        FAItemBean fansData = arraylist.get(position);
        // A null or empty name becomes "" before formatting, so StringUtils.setPhoneData always
        // receives a non-null string.
        String ccr_name = "";
        if (!TextUtils.isEmpty(fansData.ccr_name)) {
            ccr_name = fansData.ccr_name;
        }
        final String ccu_fans_id = fansData.ccu_fans_id;

        // Captured as final so the click listener below chooses cancel or follow from the status
        // this row had when it was bound.
        final String ccu_follow_status = fansData.ccu_follow_status;

        String ccr_gender = fansData.ccr_gender;
        fensViewHold.fens_name.setText(StringUtils.setPhoneData(ccr_name));
        //设置关注状态
        setFenstyp(ccu_follow_status, fensViewHold.tv_fenstype);
        //设置性别
        setGender(ccr_gender, fensViewHold.fens_name);
        String avater = fansData.ccr_avatar;
        ILFactory.getLoader().loadNet(fensViewHold.img_fens_upad, avater, new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        // Status "2" (mutual) sends a cancel, and any other status sends a follow. A null
        // status counts as "any other status".
        fensViewHold.tv_fenstype.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if ("2".equals(ccu_follow_status)) {
                    setOnCallBack.setOnCancel(ccu_fans_id, position);
                } else if(!"2".equals(ccu_follow_status)) {
                    setOnCallBack.setOnFollow(ccu_fans_id, position);
                }
            }
        });

        fensViewHold.img_fens_upad.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts the detail screen straight from mcontext, so the avatar tap needs no
                // callback; the fans id travels as the "friend_user_id" extra.
                Intent intent = new Intent(mcontext, CircleFriendDetialActivity.class);
                intent.putExtra("friend_user_id", ccu_fans_id);
                mcontext.startActivity(intent);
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
        // A null or empty gender defaults to 男 (male, boynew icon), and 女 selects girlw. Any other
        // string leaves the icon the recycled view already carried.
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
        // Null becomes "" so the String switch cannot throw. Here "" and "1" both show the plain
        // 关注 (follow) label, and only "2" shows 相互关注 (mutual) with the newbg background; this
        // pairs with the click rule, where only "2" cancels.
        if (result == null) {
            result = "";
        }
        switch (result) {
            case "":
            case "1":
                textView.setText("关注");
                textView.setBackgroundResource(R.drawable.shape_media_personal_bg);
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
        // Bounds come from the drawable's minimum size because setCompoundDrawables uses the
        // bounds as given; the icon sits to the right of the name.
        Drawable drawable_sex = mcontext.getResources().getDrawable(drawable);
        drawable_sex.setBounds(0, 0, drawable_sex.getMinimumWidth(), drawable_sex.getMinimumHeight());
        tv.setCompoundDrawables(null, null, drawable_sex, null);
    }


    /**
     * The follow button's listener calls this callback directly in both outcomes, so it has to be
     * registered before rows can be tapped.
     */
    public void setOnCallLibn(SetOnCallBack setOnCallBack) {
        this.setOnCallBack = setOnCallBack;

    }

    public interface SetOnCallBack {
        void setOnCancel(String userId, int position);

        void setOnFollow(String userId, int position);
    }

    public void setArraylist(ArrayList<FAItemBean> arraylist) {
        this.arraylist = arraylist;
    }

    /**
     * Hands back the same list instance the adapter reads from, so edits by the caller show up in
     * the rows on the next refresh.
     */
    public ArrayList<FAItemBean> getArraylist() {
        return arraylist;
    }
}
