/*
 * Binds one goods listing into a list row. It picks a placeholder image from two numbers that
 * StringUtils.getUrlWH extracts from the first picture URL, then loads that picture. It also fills
 * title, category, year, pack size, seller avatar, name and region, a delivery or "求购" label, a
 * price and an optional authentication badge. The label depends on both myfratype and the item's
 * cg_type. The placeholder decision is a nested comparison of the two parsed numbers.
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

public class HomeGJShopAdapter extends BaseQuickAdapter<GoodsItem, BaseViewHolder> {
    /**
     * Compared with "buy" on every bind, so it must be non-null. Any other value makes the row
     * label depend on cg_type.
     */
    private String myfratype;
    public HomeGJShopAdapter(int layoutResId, List<GoodsItem> data,String myfratype) {
        super(layoutResId, data);
        this.myfratype=myfratype;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsItem item) {

        // Rows crop the picture and let bounds adjust, but cap its height at 160dp, so a very tall
        // picture cannot stretch the row.
        ImageView imgPic=helper.getView(R.id.img_pic);
        imgPic.setScaleType(ImageView.ScaleType.CENTER_CROP);
        imgPic.setAdjustViewBounds(true);
        imgPic.setMaxHeight(UIUtils.dp2px(160));
        // The placeholder only shows while the picture loads or if it fails. Its shape is chosen
        // to match the picture's first and second parsed values (wh[0] and wh[1]).
        if(item.getPicUrl().size()!=0){
            String imgUrl=item.getPicUrl().get(0);
              String[] wh=StringUtils.getUrlWH(imgUrl);
              // If either value could not be parsed, the square 500 placeholder is used, the same
              // as for equal values.
              if(wh[0]==null||wh[1]==null){
                  ILFactory.getLoader().loadNet(imgPic,
                          imgUrl,
                          new ILoader.Options(R.mipmap.fales_asd_500,R.mipmap.fales_asd_500));
              }else{
                  if(wh[0].equals(wh[1])){
                      ILFactory.getLoader().loadNet(imgPic,
                              imgUrl,
                              new ILoader.Options(R.mipmap.fales_asd_500,R.mipmap.fales_asd_500));
                  }else{
                      // From here both strings are parsed with Integer.valueOf, so they must be
                      // decimal integers or a NumberFormatException ends the bind.
                      if(Integer.valueOf(wh[0])>Integer.valueOf(wh[1])){

                          int diff=Integer.valueOf(wh[0])-Integer.valueOf(wh[1]);
                          // The first value is larger here. For example, wh = {"600","500"} gives
                          // diff 100 and the w_2 image, {"550","500"} gives diff 50 and w_1, and a
                          // diff of 220 or more gives the plain w image.
                          if(diff>0&&diff<100){
                              ILFactory.getLoader().loadNet(imgPic,
                                      imgUrl,
                                      new ILoader.Options(R.mipmap.fales_asd_w_1,R.mipmap.fales_asd_w_1));
                          }else if(diff>=100&&diff<220){
                              ILFactory.getLoader().loadNet(imgPic,
                                      imgUrl,
                                      new ILoader.Options(R.mipmap.fales_asd_w_2,R.mipmap.fales_asd_w_2));
                          }else{
                              ILFactory.getLoader().loadNet(imgPic,
                                      imgUrl,
                                      new ILoader.Options(R.mipmap.fales_asd_w,R.mipmap.fales_asd_w));
                          }
                      }else{
                          // The second value is larger here, and the upper band ends at 200 rather
                          // than 220. For example, {"500","650"} gives diff 150 and h_2, while
                          // {"500","700"} gives diff 200 and falls to the plain h image.
                          int diff=Integer.valueOf(wh[1])-Integer.valueOf(wh[0]);
                          if(diff>0&&diff<100){
                              ILFactory.getLoader().loadNet(imgPic,
                                      imgUrl,
                                      new ILoader.Options(R.mipmap.fales_asd_h_1,R.mipmap.fales_asd_h_1));
                          }else if(diff>=100&&diff<200){
                              ILFactory.getLoader().loadNet(imgPic,
                                      imgUrl,
                                      new ILoader.Options(R.mipmap.fales_asd_h_2,R.mipmap.fales_asd_h_2));
                          }else{
                              ILFactory.getLoader().loadNet(imgPic,
                                      imgUrl,
                                      new ILoader.Options(R.mipmap.fales_asd_h,R.mipmap.fales_asd_h));
                          }
                      }
                  }
              }
        }else{
            // With no pictures, an empty URL is passed with the square placeholder options, so the
            // view still gets a load request.
            ILFactory.getLoader().loadNet(imgPic,
                    "",
                    new ILoader.Options(R.mipmap.fales_asd_500,R.mipmap.fales_asd_500));
        }
        helper.setText(R.id.tv_good_title, item.cg_title)
                .setText(R.id.tv_cg_name, item.cgt_name)
                .setText(R.id.tv_cg_year, item.cg_year + "年");



        // A cg_pack of "1" shows cg_standard as millilitres per bottle. Every other value shows it
        // as bottles per case.
        if (item.cg_pack.equals("1")) {
            helper.setText(R.id.tv_cg_standard, item.cg_standard + "ml/瓶");
        } else {
            helper.setText(R.id.tv_cg_standard, item.cg_standard + "瓶/箱");
        }




        ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_avacter),
                item.getAvatar(),
                new ILoader.Options(R.mipmap.emptypicture,R.mipmap.emptypicture));

        String nickName=StringUtils.setPhoneData(item.ccr_name);
        helper.setText(R.id.tv_name, nickName)
                .setText(R.id.tv_address, item.province_name + "  " + item.city_name + "  " + item.getDistrictName());


        // Each digit found by contains adds one delivery method in a fixed order. For example,
        // "1,3" with cg_postage 0 builds "自提、包邮", and "1,2" builds "自提、同城、" before trimming. A
        // string with none of the digits leaves the label blank.
        String postType = "";
        if (item.cg_deal_type.contains("1")) {
            postType = "自提、";
        }
        if (item.cg_deal_type.contains("2")) {
            postType = postType + "同城、";
        }
        if (item.cg_deal_type.contains("3")) {
            if (item.cg_postage == 0) {
                postType = postType + "包邮";
            } else {
                postType = postType + "邮寄";
            }
        }
        // Strips the dangling separator left when method 3 is absent, so "自提、同城、" becomes "自提、同城".
        if(postType.endsWith("、")){
            postType=postType.substring(0,postType.length()-1);
        }
        // In the "buy" mode every row shows the red delivery label. Otherwise a cg_type of "2"
        // replaces it with the fixed yellow "求购" label.
        if(myfratype.equals("buy")){
            helper.setText(R.id.tv_post_type, " " + postType + " ")
                    .setTextColor(R.id.tv_post_type, mContext.getResources().getColor(R.color.color_F7423E))
                    .setBackgroundRes(R.id.tv_post_type, R.drawable.gj_item_bg_red);
        }else{
            //cg_type
            if(item.cg_type.equals("2")){
                helper.setText(R.id.tv_post_type, " 求购 ")
                        .setTextColor(R.id.tv_post_type, mContext.getResources().getColor(R.color.color_FF9F22))
                        .setBackgroundRes(R.id.tv_post_type, R.drawable.gj_item_bg_yellow);
            }else{
                helper.setText(R.id.tv_post_type, " " + postType + " ")
                        .setTextColor(R.id.tv_post_type, mContext.getResources().getColor(R.color.color_F7423E))
                        .setBackgroundRes(R.id.tv_post_type, R.drawable.gj_item_bg_red);
            }
        }

        // Rows with cg_type "2" show cg_min_price, and all others show cg_price. Both pass through
        // WithdrawTag.amountConversion.
        if(item.cg_type.equals("2")){
            helper.setText(R.id.tv_price, WithdrawTag.amountConversion(item.cg_min_price));
        }else{
            helper.setText(R.id.tv_price, WithdrawTag.amountConversion(item.cg_price));
        }

        // The badge is visible only for status "2" (setGone's true means visible). Type "1" gets
        // the blue icon, and any other type gets yellow.
        if(item.ca_author_status!=null&& item.ca_author_status.equals("2")){
            helper.setGone(R.id.img_auth,true);
            if (item.ca_author_type.equals("1")) {
                helper.setImageResource(R.id.img_auth,R.mipmap.gj_auth_blue);

            } else {
                helper.setImageResource(R.id.img_auth,R.mipmap.gj_auth_yellow);
            }
        }else{
            helper.setGone(R.id.img_auth,false);
        }
    }
}
