/*
 * Shows the messages left on a goods detail page, each with the poster's avatar, name, elapsed
 * time and text, plus a nested block of replies rebuilt on every bind. Data arrives through
 * setData or addData, and both refresh the list. getView inflates a row only when there is no view
 * to recycle and keeps its child views in a ViewHoler tag. Taps on a message row, or on either
 * name in a reply, go to the optional OnGoodsCommentClick. Each tap carries the parent message's
 * cgc_id, so the host knows which message a new reply belongs under.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.LeaveMsgItems;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.TimeUtil;
import com.lanlafen.guojiutoutiao.widget.RoundImageView;

import java.util.ArrayList;

/**
 * 功能描述：商品详情-国酒市场-留言adapter
 */
public class GoodsDetialLeaveMsgAdapter extends BaseAdapter {

    private Context mcontext;
    /**
     * Starts empty, so getCount is 0 until data arrives. setData swaps in the caller's own list,
     * and addData later appends to that same object.
     */
    private ArrayList<LeaveMsgItems.MsgItem> leaveMsgItems;
    /**
     * The listener field is read when a click happens, not when a row is bound, so setting or
     * replacing it later also affects rows already on screen.
     */
    public void setOnGoodsCommentClick(OnGoodsCommentClick nameClick) {
        this.nameClick = nameClick;
    }

    public GoodsDetialLeaveMsgAdapter(Context context) {
        this.mcontext = context;
        this.leaveMsgItems = new ArrayList<>();
    }


    @Override
    public int getCount() {
        return leaveMsgItems.size();
    }

    @Override
    public LeaveMsgItems.MsgItem getItem(final int i) {
        return leaveMsgItems.get(i);
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHoler holer;
        // A null convertView means there is no row to recycle. The layout is inflated and its
        // children are looked up once, then stored in the tag so later binds skip findViewById.
        if (convertView == null) {
            holer = new ViewHoler();
            convertView = View.inflate(mcontext, R.layout.item_good_leave_msg, null);
            holer.roundImageView = (RoundImageView) convertView.findViewById(R.id.img_fienfind);
            holer.tv_name = (TextView) convertView.findViewById(R.id.tv_name);
            holer.tv_time = (TextView) convertView.findViewById(R.id.tv_time);
            holer.tv_msg_content = (TextView) convertView.findViewById(R.id.tv_msg_content);
            holer.rl_level_1 = convertView.findViewById(R.id.rl_level_1);
            holer.view_reply =  convertView.findViewById(R.id.view_reply);
            convertView.setTag(holer);

        } else {

            holer = (ViewHoler) convertView.getTag();
        }
        final LeaveMsgItems.MsgItem item = leaveMsgItems.get(i);
        //图片
        ILFactory.getLoader().loadNet(holer.roundImageView, item.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));

        holer.tv_name.setText(StringUtils.setPhoneData(item.getUserName()));
        //时间转换
        String time = TimeUtil.minConvertDayHourMin(Long.valueOf(TimeUtil.getTimeDifferenceNew(item.cgc_create_time.substring(0,item.cgc_create_time.length()-2))));
        // The time computed above first drops the last two characters of cgc_create_time, and the
        // result of getTimeDifferenceNew must parse as a long. A creation time shorter than two
        // characters makes substring throw StringIndexOutOfBoundsException.
        holer.tv_time.setText(time);
        holer.tv_msg_content.setText(item.cgc_content);

        //回复列表
        holer.view_reply.removeAllViews();
        // The reply container was cleared just before this; without that, a recycled row would
        // keep the previous message's reply views. The block is hidden only when repliesCount is
        // exactly the string "0". Any other value shows it and inflates one reply view per entry
        // in replies.
        if (!item.repliesCount.equals("0")) {
            holer.view_reply.setVisibility(View.VISIBLE);

            for (final LeaveMsgItems.ReplyItem replyItem : item.replies) {
                View view = View.inflate(mcontext, R.layout.item_good_msg_reply, null);
                TextView userName = (TextView) view.findViewById(R.id.tv_reply_name);
                TextView userTime = (TextView) view.findViewById(R.id.tv_reply_time);
                TextView userContent = (TextView) view.findViewById(R.id.tv_reply_content);
                TextView userNameOther = (TextView) view.findViewById(R.id.tv_reply_name_other);
                userName.setText(StringUtils.setPhoneData(replyItem.cgc_user_name));
                //时间转换
                userTime.setText(TimeUtil.minConvertDayHourMin(Long.valueOf(TimeUtil
                        .getTimeDifferenceNew(replyItem.cgc_create_time.substring(0, replyItem.cgc_create_time.length() - 2)))));
                // The addressed user's name is padded with one space on each side to separate it
                // from the surrounding text in the reply line.
                userNameOther.setText(" "+StringUtils.setPhoneData(replyItem.cgc_to_user_name)+" ");
                userContent.setText(replyItem.cgc_content);
                // Tapping the reply's author reports that author's name and id, paired with the
                // parent message's id rather than the reply's own id.
                userName.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (nameClick!=null){
                            nameClick.setCommentInfo(replyItem.cgc_user_name, replyItem.cgc_user_id, item.cgc_id);
                        }
                    }
                });

                // Tapping the addressed name reports the user the reply was sent to, still under
                // the same parent message.
                userNameOther.setOnClickListener( new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        if (nameClick!=null){
                            nameClick.setCommentInfo(replyItem.cgc_to_user_name, replyItem.cgc_to_user_id, item.cgc_id);
                        }
                    }
                });

                holer.view_reply.addView(view);
            }
        } else {
            holer.view_reply.setVisibility(View.GONE);
        }

        // Tapping the message itself targets its own author. Listeners are reassigned on every
        // bind, so a recycled row never reports the item it showed before.
        holer.rl_level_1.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (nameClick!=null){
                    nameClick.setCommentInfo(item.cgc_user_name, item.cgc_user_id, item.cgc_id);
                }
            }
        });

        return convertView;
    }


    /**
     * Keeps the caller's list instance without copying it. Later changes to that list, or addData
     * calls, act on the same object.
     */
    public void setData(ArrayList<LeaveMsgItems.MsgItem> leaveMsgItems) {
        this.leaveMsgItems = leaveMsgItems;
        notifyDataSetChanged();
    }

    public void addData(ArrayList<LeaveMsgItems.MsgItem> leaveMsgItems) {
        this.leaveMsgItems.addAll(leaveMsgItems);
        notifyDataSetChanged();
    }
    public interface OnGoodsCommentClick {

        /**
         * 得到userinfo和位置
         *
         * @param username 用戶回复父类昵称
         * @param userId   用戶回复父类id
         * @param NId      父类的id
         */
        void setCommentInfo(String username, String userId, String NId);
    }
    /**
     * Null until setOnGoodsCommentClick is called. Every click handler checks for null, so taps do
     * nothing before a listener is set.
     */
    private GoodsDetialLeaveMsgAdapter.OnGoodsCommentClick nameClick;

    /**
     * Caches one row's child views. rl_level_1 is the message's tappable area and view_reply holds
     * the inflated reply views.
     */
    class ViewHoler {
        RoundImageView roundImageView;
        TextView tv_name;
        TextView tv_time;
        TextView tv_msg_content;
        View rl_level_1;
        LinearLayout view_reply;
    }
}
