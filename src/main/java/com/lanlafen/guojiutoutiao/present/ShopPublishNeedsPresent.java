/*
 * Collects the fields of a purchase request through setters, then publishes it through
 * publishNeeds, first uploading any local images. publishNeeds keeps pictures that start with
 * "http", sends the others to SevenUploadUtils, and calls publish_Needs once all have remote
 * references. publish_Needs sends the same "com.api.goods.publish" method as the goods presenter,
 * with cg_type "2". It sends a minimum/maximum price range in place of a price, original price and
 * postage. On success it opens ShopPublishSuccessActivity with type "2", posts a
 * ShopPublishUpdateMessage and finishes the view. All setters must run before publishNeeds, since
 * the fields are read only when the request is built.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.baidu.location.BDLocation;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.SevenUploadUtils;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsPublishRes;
import com.lanlafen.guojiutoutiao.net.entity.tag.ShopPublishUpdateMessage;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishNeedsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopPublishSuccessActivity;
import com.lanlafen.guojiutoutiao.utils.BdLocationUtil;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.List;

public class ShopPublishNeedsPresent extends XPresent<ShopPublishNeedsActivity> {

    /**
     * Empty or null publishes a new request; when set, the success handler reports this id rather
     * than the server's.
     */
    private String cg_id;

    private String cg_province_id, cg_city_id, cg_district_id;
    private String cg_address;
    private String cg_title;
    private String cg_deal_type;
    private String cg_year;
    private String cg_standard;
    private String cg_pack;
    private String cg_category;
    private String cg_number;

    private String cg_min_price;
    private String cg_max_price;
    private String cg_desc;
    /**
     * Holds a comma-joined list of remote picture references, built in publishNeeds and its upload
     * callback.
     */
    private String cg_goods_pic = "";

    //设置发布需求id
    public void setCg_id(String cg_id) {
        this.cg_id = cg_id;
    }

    //设置商品地址省
    public void setCg_province_id(String cg_province_id) {
        this.cg_province_id = cg_province_id;
    }

    //设置商品地址市
    public void setCg_city_id(String cg_city_id) {
        this.cg_city_id = cg_city_id;
    }

    //设置商品地址县
    public void setCg_district_id(String cg_district_id) {
        this.cg_district_id = cg_district_id;
    }

    //设置商品详细地址
    public void setCg_address(String cg_address) {
        this.cg_address = cg_address;
    }

    //设置需求最低价格
    public void setCg_min_price(String cg_min_price) {
        this.cg_min_price = cg_min_price;
    }

    //设置需求最高价格
    public void setCg_max_price(String cg_max_price) {
        this.cg_max_price = cg_max_price;
    }

    //设置商品描述
    public void setCg_desc(String cg_desc) {
        this.cg_desc = cg_desc;
    }

    //商品名称
    public void setCg_title(String cg_title) {
        this.cg_title = cg_title;
    }

    //更改交易类型
    public void setCg_deal_type(String cg_deal_type) {
        this.cg_deal_type = cg_deal_type;
    }

    //设置商品分类
    public void setCg_category(String cg_category) {
        this.cg_category = cg_category;
    }

    //设置商品年份
    public void setCg_year(String cg_year) {
        this.cg_year = cg_year;
    }

    //设置商品度数
    public void setCg_standard(String cg_standard) {
        this.cg_standard = cg_standard;
    }

    //设置商品包装
    public void setCg_pack(String cg_pack) {
        this.cg_pack = cg_pack;
    }

    //设置商品数量
    public void setCg_number(String cg_number) {
        this.cg_number = cg_number;
    }

    /**
     * Pictures are split into remote entries, which start with "http", and local ones. For
     * example, ["R1", "L1"] gives "R1," and an upload of ["L1"]; a result ["k1"] makes "R1,k1,".
     * Uploaded references always follow the remote ones.
     */
    public void publishNeeds(List<String> dataSource) {
        getV().showLoging();
        // Cleared on every call, so a retry after a failed upload starts from an empty list.
        cg_goods_pic = "";
        ArrayList<String> listurl = new ArrayList<>();
        for (String data : dataSource) {
            if (data.startsWith("http")) {
                cg_goods_pic += data + ",";
            } else {
                listurl.add(data);
            }
        }

        // No local pictures, including an empty dataSource, means publishing goes ahead at once
        // with only the remote entries.
        if (listurl.size() == 0) {
            publish_Needs();
        } else {
           // 七牛上传
            SevenUploadUtils.getInstance().imageCompression(listurl);
            // The listener is stored on the shared SevenUploadUtils instance and replaces any
            // listener from an earlier call.
            SevenUploadUtils.getInstance().setOnQiSuccess(new SevenUploadUtils.OnQiSuccess() {
                @Override
                public void onSuccess(ArrayList<String> lis) {
                    for (String li : lis) {
                        cg_goods_pic += li + ",";
                    }
                    // This callback trims the trailing comma itself: "R1,k1," becomes "R1,k1".
                    // publish_Needs checks again, which covers the no-upload path.
                    cg_goods_pic = cg_goods_pic.substring(0, cg_goods_pic.length() - 1);
                    publish_Needs();
                }

                @Override
                public void onFail() {
                    // Upload failure stops here without a request: setCommint(true) and
                    // hintLoging, as on a network failure.
                    getV().setCommint(true);
                    getV().hintLoging();
                }
            });
        }
    }

    public void publish_Needs() {
        // Needed on the no-upload path, where "R1,R2," still ends in a comma.
        if (cg_goods_pic.endsWith(",")) {
            cg_goods_pic = cg_goods_pic.substring(0, cg_goods_pic.length() - 1);
        }

        RequestParams params = new RequestParams("com.api.goods.publish");
        params.setData("cg_id", cg_id);
        params.setData("cg_stt", "0");
        // cg_type "2" marks a purchase request; the goods presenter sends "1" to the same method.
        params.setData("cg_type", "2");
        params.setData("cg_goods_pic", cg_goods_pic);
        params.setData("cg_title", cg_title);
        params.setData("cg_desc", cg_desc);
        params.setData("cg_deal_type", cg_deal_type);
        params.setData("cg_category", cg_category);
        params.setData("cg_year", cg_year);
        params.setData("cg_standard", cg_standard);
        params.setData("cg_pack", cg_pack);
        params.setData("cg_number", cg_number);
        // Goods-only keys are sent fixed: price "0", with blank original price and postage.
        params.setData("cg_price", "0");
        params.setData("cg_ori_price", "");
        // The needs listing carries its price as this min/max pair, which the goods presenter
        // leaves blank.
        params.setData("cg_min_price", cg_min_price);
        params.setData("cg_max_price", cg_max_price);
        params.setData("cg_postage", "");
        // The user id is read from UserCenter when the request is built.
        params.setData("cg_user_id", UserCenter.getCcr_id());
        params.setData("cg_province_id", cg_province_id);
        params.setData("cg_city_id", cg_city_id);
        params.setData("cg_district_id", cg_district_id);
        params.setData("cg_address", cg_address);

        // The reply passes through the XApi transformer and scheduler and is bound to the view's
        // lifecycle before the subscriber runs.
        Api.getGankService(Api.API_BASE_URL_SHOP).goodsPublish(params.getParamsString())
                .compose(XApi.getApiTransformer())
                .compose(XApi.getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsPublishRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().setCommint(true);
                        getV().hintLoging();
                        ToastUtils.showToast(getV(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsPublishRes> model) {
                        getV().hintLoging();
                        // Null data is not treated as a network error: no toast is shown,
                        // setCommint(true) is called and the view stays open.
                        if (model.getData() != null) {
                            ShopPublishUpdateMessage message = new ShopPublishUpdateMessage(2);
                            Intent i = new Intent(getV(), ShopPublishSuccessActivity.class);
                            // When editing, the existing id is reported; otherwise the id from the
                            // server's GoodsPublishRes is used.
                            if (!TextUtils.isEmpty(cg_id)) {
                                i.putExtra("cg_id", cg_id);
                                message.setMesg(cg_id);
                            } else {
                                i.putExtra("cg_id", model.getData().cg_id);
                                message.setMesg(model.getData().cg_id);
                            }
                            // "type" "2" matches the cg_type sent above.
                            i.putExtra("type", "2");
                            getV().startActivity(i);

                            message.setMesg1("0");
                            // Posted after the success screen is started and before this view
                            // finishes.
                            BusProvider.getBus().post(message);
                            getV().finish();
                        } else {
                            getV().setCommint(true);
                        }
                    }
                });
    }


    // 获取定位信息
    public void positioning() {
        // Forwards the location from BdLocationUtil to the view's setLocation without storing it.
        BdLocationUtil.getInstance().requestLocation(new BdLocationUtil.MyLocationListener() {
            @Override
            public void myLocation(BDLocation location) {
                getV().setLocation(location);
            }
        });
    }
}
