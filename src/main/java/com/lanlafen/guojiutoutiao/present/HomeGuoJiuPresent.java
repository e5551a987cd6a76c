/*
 * Drives the shop home screen through four independent requests against API_BASE_URL_SHOP:
 * categories, top banner, news and user info. Each request passes its data to a matching view
 * method and shows the error message as a toast on failure. All of them are tied to the view
 * lifecycle through bindToLifecycle. The class keeps no state, so the requests can be made in any
 * order. jumpDetailsPage separately picks a detail screen for a MediaItem based on its type
 * fields.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.text.TextUtils;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ClassItems;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopBanner;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopNews;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.ShopUserRes;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomeGuoJiuFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

public class HomeGuoJiuPresent  extends XPresent<HomeGuoJiuFragment> {

   public void getGoodsClassify(){
       RequestParams params = new RequestParams("com.api.goodsType.query");
       // father_id and ascending order are fixed, and the response is passed unchanged to
       // showData.
       params.setData("father_id", "0");
       params.setData("orderType", "asc" );

       Api.getGankService(Api.API_BASE_URL_SHOP)
               .getGoodsClassify(params.getParamsString())
               .compose(XApi.<BaseModel<ClassItems>>getApiTransformer())
               .compose(XApi.<BaseModel<ClassItems>>getScheduler())
               .compose(getV().bindToLifecycle())
               .subscribe(new ApiSubscriber<BaseModel<ClassItems>>() {
                   @Override
                   protected void onFail(NetError error) {
                       // Failure is only reported as a toast. The view gets no other signal, so
                       // earlier content stays as it is.
                       ToastUtils.showToast(getV().getActivity(),error.getmsg());
                   }

                   @Override
                   public void onNext(BaseModel<ClassItems> tBaseModel) {
                           getV().showData(tBaseModel.getData());
                   }
               });

   }

   public void getTopBanner(){
       // No parameters are sent beyond the method name.
       RequestParams params = new RequestParams("com.api.advert.homeAdvert");

       Api.getGankService(Api.API_BASE_URL_SHOP)
               .getShopBanner(params.getParamsString())
               .compose(XApi.<BaseModel<ShopBanner>>getApiTransformer())
               .compose(XApi.<BaseModel<ShopBanner>>getScheduler())
               .compose(getV().bindToLifecycle())
               .subscribe(new ApiSubscriber<BaseModel<ShopBanner>>() {
                   @Override
                   protected void onFail(NetError error) {
                       ToastUtils.showToast(getV().getActivity(),error.getmsg());
                   }

                   @Override
                   public void onNext(BaseModel<ShopBanner> tBaseModel) {
                       // Whatever getData returns goes straight to the view, including null.
                       getV().showTopBanner(tBaseModel.getData());
                   }
               });
   }
   public void getTopNews(){
       RequestParams params = new RequestParams("com.api.advert.informationAdvert");

       Api.getGankService(Api.API_BASE_URL_SHOP)
               .getShopNews(params.getParamsString())
               .compose(XApi.<BaseModel<ShopNews>>getApiTransformer())
               .compose(XApi.<BaseModel<ShopNews>>getScheduler())
               .compose(getV().bindToLifecycle())
               .subscribe(new ApiSubscriber<BaseModel<ShopNews>>() {
                   @Override
                   protected void onFail(NetError error) {
                       ToastUtils.showToast(getV().getActivity(),error.getmsg());
                   }

                   @Override
                   public void onNext(BaseModel<ShopNews> tBaseModel) {
                       // The view receives the news data directly, with no checks here.
                       getV().showTopNews(tBaseModel.getData());
                   }
               });
   }
    /**
     * Routing example: type 0 with fp_source_type "2" opens InforDetailsH5Activity with the link,
     * title, image and the item. Type 0 with any other source type opens InforDetailsActivity with
     * id and type "0". Type 2 opens InforDetailsActivity with type "2". Any other type starts
     * nothing.
     */
    public void jumpDetailsPage(MediaItem detial_data) {
        int type = detial_data.getFp_ait_type();
        String id = detial_data.fp_id;

        if (type==0){
            String fpContentType= detial_data.fp_source_type;

            // The isEmpty check keeps equals from being called on a null source type.
            if (!TextUtils.isEmpty(fpContentType)&&fpContentType.equals("2")){
                Intent intentUI = new Intent(getV().getActivity(), InforDetailsH5Activity.class);
                intentUI.putExtra("url",detial_data.setNumberLink());
                intentUI.putExtra("title",detial_data.fp_title);
                intentUI.putExtra("imageUrl",detial_data.getBgUserListbg());
                intentUI.putExtra("action",1002);
                intentUI.putExtra("detial_data",detial_data);
                getV().getActivity().startActivity(intentUI);

            }else {
                Intent intentUI = new Intent(getV().getActivity(), InforDetailsActivity.class);
                intentUI.putExtra("id", id);
                // The type is passed as a String, so the receiving activity has to read it as one.
                intentUI.putExtra("type", String.valueOf(type));
                intentUI.putExtra("detial_data",detial_data);
                getV().getActivity().startActivity(intentUI);
            }

        }else if (type==2){
            Intent intentUI = new Intent(getV().getActivity(), InforDetailsActivity.class);
            intentUI.putExtra("id", id);
            // This reads fp_ait_type directly rather than the local type, but both give the same
            // value here.
            intentUI.putExtra("type", String.valueOf(detial_data.fp_ait_type));
            intentUI.putExtra("detial_data",detial_data);
            getV().getActivity().startActivity(intentUI);
        }


    }

    public void getShopUserInfo(){
        // A logged-out user triggers no request and no view update.
        if (!UserCenter.isLogIn()){
            return;
        }

        RequestParams params = new RequestParams("com.api.user.queryUserInfo");
        params.setData("focusersId", "" );
        params.setData("userId", UserCenter.getCcr_id() );
        Api.getGankService(Api.API_BASE_URL_SHOP)
                .getShopUserInfo(params.getParamsString())
                .compose(XApi.<BaseModel<ShopUserRes>>getApiTransformer())
                .compose(XApi.<BaseModel<ShopUserRes>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<ShopUserRes>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV().getActivity(),error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<ShopUserRes> tBaseModel) {
                        // Only the item field is passed on. If getData() returns null, this line
                        // throws.
                        getV().showUserInfo(tBaseModel.getData().item);
                    }
                });
    }
}
