/*
 * Binds each GoodsItem to a shop list row with title, name, year, size with unit, seller, region,
 * a post-type label, a price and an optional badge. cg_type "2" drives both the yellow 求购 label
 * and the use of cg_min_price instead of cg_price, so those two branches must stay in step.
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
import com.lanlafen.guojiutoutiao.utils.WithdrawTag;

import java.util.List;

public class CommendGJShopListAdapter extends BaseQuickAdapter<GoodsItem,BaseViewHolder> {

    public CommendGJShopListAdapter(int layoutResId, List<GoodsItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        ImageView img_photo = helper.getView(R.id.img_pic);
        // Only the first picture URL is shown; an empty list loads an empty URL. The
        // same placeholder is passed for both image options.
        ILFactory.getLoader().loadNet(img_photo, item.getPicUrl().isEmpty() ? "" : item.getPicUrl().get(0), new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));

        // The year gets 年 appended, so 2015 becomes 2015年. When cg_pack is "1" the standard gets
        // the suffix ml, and any other value gives 瓶/箱.
        helper.setText(R.id.tv_good_title,item.cg_title).
                setText(R.id.tv_cg_name,item.cgt_name).
                setText(R.id.tv_cg_year,item.cg_year+"年").
                setText(R.id.tv_cg_standard,item.cg_standard+("1".equals(item.cg_pack) ? "ml" : "瓶/箱"));

        // The seller name passes through StringUtils.setPhoneData, and the province, city and
        // district names are joined with two spaces between each.
        helper.setText(R.id.tv_name, StringUtils.setPhoneData(item.ccr_name)) .setText(R.id.tv_address,item.province_name + "  " +
                item.city_name + "  " +item.district_name);



        if (item.cg_type.equals("2")) {
            helper.setText(R.id.tv_post_type," 求购 ").setTextColor(R.id.tv_post_type,mContext.getResources().getColor(R.color.color_FF9F22))
                    .setBackgroundRes(R.id.tv_post_type,R.drawable.gj_item_bg_yellow);
        }else {
            // For posts that are not 求购, the label shows 包邮 or 邮寄 only when cg_deal_type contains
            // "3", with 包邮 for a zero cg_postage. For example, deal type "1,3" with postage 0
            // gives " 包邮 ", while a deal type without 3 leaves just two spaces.
            helper.setText(R.id.tv_post_type," " + (item.cg_deal_type.contains("3") ? (item.cg_postage == 0 ? "包邮" : "邮寄") : "") + " ").setTextColor(R.id.tv_post_type,mContext.getResources().getColor(R.color.color_F7423E))
                    .setBackgroundRes(R.id.tv_post_type,R.drawable.gj_item_bg_red);
        }


        if (item.cg_type.equals("2")) {
            helper.setText(R.id.tv_price,WithdrawTag.amountConversion(item.cg_min_price));
        }else {
            // Posts that are not 求购 show cg_price, and both prices are formatted by
            // WithdrawTag.amountConversion.
            helper.setText(R.id.tv_price,WithdrawTag.amountConversion(item.cg_price));
        }

        // Here setGone(id, true) makes the badge visible. The badge shows only for
        // ca_author_status "2", blue for author type "1" and yellow otherwise, and a null status
        // hides it.
        if (item.ca_author_status != null && item.ca_author_status.equals("2")){
            helper.setGone(R.id.img_auth,true);

            if (item.ca_author_type.equals("1")) {
                helper.setImageResource(R.id.img_auth,R.mipmap.gj_auth_blue);
            }else {
                helper.setImageResource(R.id.img_auth,R.mipmap.gj_auth_yellow);
            }
        }else {
            helper.setGone(R.id.img_auth,false);
        }
    }
}
