/*
 * Binds each PublishOrderItem to one list row. It loads the first picture with a placeholder
 * picked by comparing the width and height that StringUtils.getUrlWH reads from the picture URL.
 * It then fills the title, name, year, standard, delivery methods and price. BaseQuickAdapter
 * calls convert once per bound row, and everything shown comes from that row's item, so the
 * adapter keeps no state of its own.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.PublishOrderItem;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

import java.util.List;

public class ShopUserDetialGJAdapter extends BaseQuickAdapter<PublishOrderItem, BaseViewHolder> {

    public ShopUserDetialGJAdapter(int layoutResId, List<PublishOrderItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, PublishOrderItem item) {
        // Scale type, bounds adjustment and the 160dp height cap are set again on every bind
        // because holders are recycled between rows.
        ImageView img_pic = helper.getView(R.id.img_pic);
        img_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img_pic.setAdjustViewBounds(true);
        img_pic.setMaxHeight(UIUtils.dp2px(160));
        // Collects the delivery labels built below, each followed by a 、 separator.
        String postType = "";
        // With no picture, an empty URL is loaded with the square placeholder.
        if (item.getPicUrl().size() != 0) {
            String url = item.getPicUrl().get(0);
            // Width and height come back as strings. If either is null, the square placeholder is
            // used.
            String[] strings = StringUtils.getUrlWH(url);
            if (strings[0] != null && strings[1] != null) {
                // Equal width and height strings, such as 500 and 500, use the square placeholder.
                if (strings[0].equals(strings[1])) {
                    ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
                } else if (Integer.valueOf(strings[0]) > Integer.valueOf(strings[1])) {
                    // The landscape placeholder depends on width minus height. For 600x520 the gap
                    // is 80, which gives w_1. For 600x450 it is 150, which gives w_2. A gap of 220
                    // or more gives w.
                    int Chaju = Integer.valueOf(strings[0]) - Integer.valueOf(strings[1]);
                    if (Chaju > 0 && Chaju < 100) {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_w_1, R.mipmap.fales_asd_w_1));
                    } else if (Chaju >= 100 && Chaju < 220) {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_w_2, R.mipmap.fales_asd_w_2));
                    } else {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                    }
                } else {
                    // The portrait placeholder depends on height minus width, with a cut at 200
                    // instead of the landscape 220. For 400x650 the gap is 250, which gives h.
                    int Chaju = Integer.valueOf(strings[1]) - Integer.valueOf(strings[0]);
                    if (Chaju > 0 && Chaju < 100) {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_h_1, R.mipmap.fales_asd_h_1));
                    } else if (Chaju >= 100 && Chaju < 200) {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_h_2, R.mipmap.fales_asd_h_2));
                    } else {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                    }
                }
            } else {
                ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
            }
        } else {
            ILFactory.getLoader().loadNet(img_pic, "", new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
        }

        // The year is shown with the 年 suffix appended.
        helper.setText(R.id.tv_good_title, item.cg_title)
                .setText(R.id.tv_cg_name, item.cgt_name)
                .setText(R.id.tv_cg_year, item.cg_year + "年");
        // A cg_pack of "1" shows the standard as millilitres per bottle. Any other value shows it
        // as bottles per case.
        if (item.cg_pack.equals("1")){
            helper.setText(R.id.tv_cg_standard,item.cg_standard+"ml/瓶");
        }else {
            helper.setText(R.id.tv_cg_standard,item.cg_standard+"瓶/箱");
        }
        // cg_deal_type is checked with contains, so one value such as "13" adds several labels.
        if (item.cg_deal_type.contains("1")) {
            postType += "自提、";
        }
        if (item.cg_deal_type.contains("2")) {
            postType += "同城面交、";
        }
        if (item.cg_deal_type.contains("3")) {
            // For delivery code 3, a cg_postage of 0 is labelled as free shipping, and any other
            // value as postal delivery.
            if (item.cg_postage == 0){
                postType += "包邮";
            }else{
                postType += "邮寄";
            }

        }

        // Drops the trailing separator, so "自提、同城面交、" becomes "自提、同城面交". This only happens when
        // code 3 is absent, because that label carries no separator.
        if (postType.endsWith("、")) {
            postType = postType.substring(0, postType.length() - 1);
        }

        // Adds one space on each side of the text.
        postType = " "+postType+" ";

        helper.setText(R.id.tv_post_type, postType);

        // A cg_type of "2" shows cg_min_price. Any other type shows cg_price. Both pass through
        // amountConversion.
        if (item.cg_type.equals("2")){
            helper.setText(R.id.tv_price,WithdrawTag.amountConversion(item.cg_min_price));
        }else{
            helper.setText(R.id.tv_price,WithdrawTag.amountConversion(item.cg_price));
        }

    }


}
