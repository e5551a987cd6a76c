/*
 * Binds one recommended-goods card. It shows the first picture with a placeholder picked by its
 * aspect, then the title, category, year and pack size. It also shows the poster's avatar, name
 * and location, a trade-type or wanted tag, a price, and an optional verification badge. Picture
 * size is read from the URL by StringUtils.getUrlWH, and the deal-type label is built from digit
 * flags in cg_deal_type.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsItem;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

import java.util.List;

/**
 * 推荐商品信息
 */

public class CommendGJShopAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

    public CommendGJShopAdapter(int layoutResId, List<GoodsItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        // Centre-crop with adjusted bounds and a 160dp cap lets the picture's height follow the
        // image up to that limit.
        ImageView img_pic = helper.getView(R.id.img_pic);
        img_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        img_pic.setAdjustViewBounds(true);
        img_pic.setMaxHeight(UIUtils.dp2px(160));

        if (item.getPicUrl().size() == 0) {
            // 没有图片时只显示占位图
            ILFactory.getLoader().loadNet(img_pic, "", new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
        } else {
            String url = item.getPicUrl().get(0);
            String wh[] = StringUtils.getUrlWH(url);
            // If either dimension is missing, the fales_asd_500 placeholder is used, the same as
            // when there is no picture.
            if (wh[0] == null || wh[1] == null) {
                ILFactory.getLoader().loadNet(img_pic, item.getPicUrl().get(0), new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
            } else { //[0] 是宽度   [1] 是高度
                // Square pictures also get that placeholder.
                if (wh[0].equals(wh[1])) {
                    ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
                } else if (Integer.valueOf(wh[0]) > Integer.valueOf(wh[1])) { //宽大于高
                    // For wider pictures the placeholder depends on width minus height: under 100
                    // picks w_1, 100 to 219 picks w_2, and more picks w. For example, 800 by 600
                    // gives 200, so w_2 is used.
                    int count = Integer.valueOf(wh[0]) - Integer.valueOf(wh[1]);
                    if (count > 0 && count < 100) {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_w_1, R.mipmap.fales_asd_w_1));
                    } else if (count >= 100 && count < 220) {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_w_2, R.mipmap.fales_asd_w_2));
                    } else {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                    }
                } else {
                    // Taller pictures use height minus width with a lower middle cap: under 100
                    // picks h_1, 100 to 199 picks h_2, and more picks h. For example, 600 by 800
                    // gives 200, so h is used.
                    int count = Integer.valueOf(wh[1]) - Integer.valueOf(wh[0]);
                    if (count > 0 && count < 100) {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_h_1, R.mipmap.fales_asd_h_1));
                    } else if (count >= 100 && count < 200) {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_h_2, R.mipmap.fales_asd_h_2));
                    } else {
                        ILFactory.getLoader().loadNet(img_pic, url, new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                    }
                }

            }
        }
        helper.setText(R.id.tv_good_title, item.cg_title)
                .setText(R.id.tv_cg_name, item.cgt_name)
                .setText(R.id.tv_cg_year, item.cg_year + "年");
        // A cg_pack of "1" shows cg_standard with a ml-per-bottle unit; any other value uses
        // bottles per case.
        if (item.cg_pack.equals("1")) {

            helper.setText(R.id.tv_cg_standard, item.cg_standard + "ml/瓶");
        } else {
            helper.setText(R.id.tv_cg_standard, item.cg_standard + "瓶/箱");
        }
        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_avacter), item.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));
        // The location joins the province, city and district names with two spaces.
        helper.setText(R.id.tv_name, StringUtils.setPhoneData(item.ccr_name)).setText(R.id.tv_address, item.province_name + "  " + item.city_name + "  " + item.getDistrictName());
        String cg_deal_type ;
        // Flags are matched with contains, so a cg_deal_type such as "123" adds all three parts. A
        // postage of zero shows 包邮 for the mail option, and any other postage shows 邮寄.
        if (item.cg_deal_type.contains("1")) {
            cg_deal_type = "自提、";
        } else {
            cg_deal_type = "";
        }
        if (item.cg_deal_type.contains("2")) {
            cg_deal_type = cg_deal_type + "同城面交、";
        }
        if (item.cg_deal_type.contains("3")) {
            if (item.cg_postage == 0.00) {
                cg_deal_type = cg_deal_type + "包邮";
            } else {
                cg_deal_type = cg_deal_type + "邮寄";
            }
        }
        // Every part except the mail option ends in 、, so "12" trims to 自提、同城面交. With no flag set,
        // the label stays empty.
        if (cg_deal_type.endsWith("、")) { //去掉字符串最后的“、”
            cg_deal_type = cg_deal_type.substring(0, cg_deal_type.length() - 1);
        }
        // Wanted posts show a fixed yellow tag and ignore the deal-type label built above.
        if (item.cg_type.equals("2")) { //1卖酒  2 求购
            helper.setText(R.id.tv_post_type, " 求购 ").setTextColor(R.id.tv_post_type, mContext.getResources().getColor(R.color.color_FF9F22)).setBackgroundRes(R.id.tv_post_type, R.drawable.gj_item_bg_yellow);
        } else {
            helper.setText(R.id.tv_post_type, " " + cg_deal_type + " ").setTextColor(R.id.tv_post_type, mContext.getResources().getColor(R.color.color_F7423E)).setBackgroundRes(R.id.tv_post_type, R.drawable.gj_item_bg_red);
        }
        // Wanted posts show cg_min_price and others show cg_price, both passed through
        // amountConversion.
        if (item.cg_type.equals("2")) { //1卖酒  2 求购
            helper.setText(R.id.tv_price, WithdrawTag.amountConversion(item.cg_min_price));
        } else {
            helper.setText(R.id.tv_price, WithdrawTag.amountConversion(item.cg_price));
        }
        // The badge shows only when the status is "2"; a null or any other status hides it, so a
        // recycled card drops an old badge.
        if (item.ca_author_status != null) {
            if (item.ca_author_status.equals("2")) { // 蓝：1  黄：2
                helper.setGone(R.id.img_auth, true);
                if (item.ca_author_type.equals("1")) {
                    helper.setImageResource(R.id.img_auth, R.mipmap.gj_auth_blue);
                } else {
                    helper.setImageResource(R.id.img_auth, R.mipmap.gj_auth_yellow);
                }
            } else {
                helper.setGone(R.id.img_auth, false);
            }
        } else {
            helper.setGone(R.id.img_auth, false);
        }

    }
}
