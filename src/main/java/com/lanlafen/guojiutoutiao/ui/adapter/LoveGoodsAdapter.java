/*
 * Binds goods items into a RecyclerView row: status text from cg_stt, seller avatar and name, a
 * cover picture, the price or price range, stock and origin. StringUtils.getUrlWH parses the
 * cover's width and height from its URL. Their difference picks one of seven placeholder images,
 * so the slot keeps a similar shape while loading. Cancel and chat taps go to the host's
 * child-click listener.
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

public class LoveGoodsAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {

    public LoveGoodsAdapter(int layoutResId, List<GoodsItem> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {
        // cg_stt "1" reads 在售 (on sale), "2" reads 已下架 (taken down), and any other value reads 审核中
        // (under review).
        if (item.cg_stt.equals("1"))
            helper.setText(R.id.tv_state, "在售");
        else if (item.cg_stt.equals("2"))
            helper.setText(R.id.tv_state, "已下架");
        else helper.setText(R.id.tv_state, "审核中");

        ImageView avacter = helper.getView(R.id.img_avacter);
        ILFactory.getLoader().loadNet(avacter, item.getAvatar(), new ILoader.Options(R.mipmap.emptypicture, R.mipmap.emptypicture));

        ImageView iv_pic = helper.getView(R.id.img_pic);
        iv_pic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        iv_pic.setAdjustViewBounds(true);
        // The picture is center-cropped and capped at 86dp tall, converted to pixels for the
        // current screen.
        iv_pic.setMaxHeight(UIUtils.dp2px(86));

        // Only the first URL is shown; an empty list loads an empty URL, so the placeholder shows.
        String picUrl = item.getPicUrl().isEmpty() ? "" : item.getPicUrl().get(0);
        //宽高
        String[] urlWH = StringUtils.getUrlWH(picUrl);
        // Equal width and height use fales_asd_500; otherwise the gap picks a variant. For
        // example, 800 wide by 600 high gives a gap of 200, which selects _w_2. Gaps under 100 use
        // _1, 100–249 use _2, and 250 or more the plain one, with _h variants for taller pictures.
        // Non-numeric sizes make Integer.valueOf throw NumberFormatException.
        if (urlWH[0] != null && urlWH[1] != null) {
            if (urlWH[0].equals(urlWH[1])) {
                ILFactory.getLoader().loadNet(iv_pic, picUrl, new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
            } else if (Integer.valueOf(urlWH[0]) > Integer.valueOf(urlWH[1])) {
                int shortcut =
                        Integer.valueOf(urlWH[0]) - Integer.valueOf(urlWH[1]);
                if (shortcut > 0 && shortcut < 100) {
                    ILFactory.getLoader().loadNet(iv_pic, picUrl, new ILoader.Options(R.mipmap.fales_asd_w_1, R.mipmap.fales_asd_w_1));
                } else if (shortcut >= 100 && shortcut < 250) {
                    ILFactory.getLoader().loadNet(iv_pic, picUrl, new ILoader.Options(R.mipmap.fales_asd_w_2, R.mipmap.fales_asd_w_2));
                } else {
                    ILFactory.getLoader().loadNet(iv_pic, picUrl, new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                }
            } else {
                int shortcut =
                        Integer.valueOf(urlWH[1]) - Integer.valueOf(urlWH[0]);
                if (shortcut > 0 && shortcut < 100) {
                    ILFactory.getLoader().loadNet(iv_pic, picUrl, new ILoader.Options(R.mipmap.fales_asd_h_1, R.mipmap.fales_asd_h_1));
                } else if (shortcut >= 100 && shortcut < 250) {
                    ILFactory.getLoader().loadNet(iv_pic, picUrl, new ILoader.Options(R.mipmap.fales_asd_h_2, R.mipmap.fales_asd_h_2));
                } else {
                    ILFactory.getLoader().loadNet(iv_pic, picUrl, new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                }
            }
        } else {
            // An unknown size falls back to the square placeholder.
            ILFactory.getLoader().loadNet(iv_pic, picUrl, new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
        }
        // cg_type "2" shows a ¥-prefixed min–max range from cg_min_price and cg_max_price; other
        // types show the converted cg_price with no prefix added here.
        if (item.cg_type.equals("2")) {
            String minPrice = WithdrawTag.amountConversion(String.valueOf(item.cg_min_price));
            String maxPrice = WithdrawTag.amountConversion(String.valueOf(item.cg_max_price));
            helper.setText(R.id.tv_goods_price, "¥" + minPrice + "-" + maxPrice);
        } else {
            helper.setText(R.id.tv_goods_price, WithdrawTag.amountConversion(item.cg_price));
        }

        helper.setText(R.id.tv_goods_title, item.cg_title)
                .setText(R.id.tv_name, StringUtils.setPhoneData(item.getCcrName()))
                .setText(R.id.tv_sum_count, "库存：" + item.cg_number)
                .setText(R.id.tv_address, "来自" + item.province_name + "  " + item.city_name);
        // Both actions are left to the host's child-click listener.
        helper.addOnClickListener(R.id.tv_cancel_love)
                .addOnClickListener(R.id.tv_to_chat);
    }
}
