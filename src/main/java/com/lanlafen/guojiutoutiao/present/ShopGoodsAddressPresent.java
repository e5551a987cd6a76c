/*
 * Presenter for the current user's list of delivery addresses: it builds the list adapter, loads
 * every address in one request, and handles the edit, delete and set-default buttons on each row.
 * Edit opens the add-address screen with the row's item. Delete and set-default call the server
 * first, and only on success update the adapter's rows in place without a reload.
 * getGoodsAddressAdapter must run before any request, because every callback uses the adapter it
 * stores. The view is the activity itself, so it is cast to Context for toasts and used directly
 * to build intents.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.StringBean;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressItem;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressRes;
import com.lanlafen.guojiutoutiao.ui.activity.ShopAddAddressActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShopGoodsAddressctivity;
import com.lanlafen.guojiutoutiao.ui.adapter.GoodsAddressAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * @ClassName: ShopGoodsAddressPresent
 * @Description: 国酒商城我的收货地址
 */

public class ShopGoodsAddressPresent extends XPresent<ShopGoodsAddressctivity> implements BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set only by getGoodsAddressAdapter; the response handlers below use it without a null check.
     */
    private GoodsAddressAdapter goodsAddressAdapter;

    /**
     * Each call creates a new, empty adapter and replaces the one held here, so the view must show
     * the returned instance.
     */
    public GoodsAddressAdapter getGoodsAddressAdapter(){
        List<GoodsAdressItem> mDatas = new ArrayList<>();
        goodsAddressAdapter= new GoodsAddressAdapter(R.layout.item_guojiu_address_list, mDatas);
        goodsAddressAdapter.setOnItemChildClickListener(this);
        return goodsAddressAdapter;
    }


    /**
     * Not paged: one request with the current user's id returns the whole list, through the API's
     * default base URL.
     */
    public void getShopGoodAddressList(){
        RequestParams params = new RequestParams("com.api.v1.consumeraddress.find");
        params.setData("usr_id", UserCenter.getCcr_id());
        Api.getGankService().getGoodsAddress(params.getParamsString())
                .compose(XApi.<BaseModel<GoodsAdressRes>>getApiTransformer())
                .compose(XApi.<BaseModel<GoodsAdressRes>>getScheduler())
                .compose(getV().<BaseModel<GoodsAdressRes>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<GoodsAdressRes>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast((Context) getV(),e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<GoodsAdressRes> model) {
                        GoodsAdressRes mData = model.getData();
                        if (mData!=null&&mData.items!=null){
                            // An empty list shows the empty background and clears rows set
                            // by an earlier load.
                            if (mData.items.size()>0){
                                getV().shwNoDataBg(false);
                                goodsAddressAdapter.setNewData(mData.items);
                            }else {
                                goodsAddressAdapter.setNewData(mData.items);
                                getV().shwNoDataBg(true);
                            }
                        }else {
                            // Null data or null items shows the empty background but leaves any
                            // rows from an earlier load in the adapter.
                            getV().shwNoDataBg(true);
                        }
                    }
                });
    }


    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GoodsAdressItem item = (GoodsAdressItem) adapter.getItem(position);
        switch (view.getId()) {
            case R.id.view_address_edit:
                // The whole row item is passed as the "address_data" extra so the add-address
                // screen can prefill it.
                Intent intent=new Intent(getV(), ShopAddAddressActivity.class);
                intent.putExtra("address_data",item);
                getV().startActivity(intent);
                break;
            case R.id.view_address_delete:
                deleteAddress(item.uad_id,position);
                break;
            case R.id.view_set_default_address:
                setDefaultAddress(item.uad_id);
                break;

        }
    }

    //设置默认地址
    public void setDefaultAddress(final String uad_id){
        // On failure only a toast is shown and the default marks on screen stay as they were.
        RequestParams params = new RequestParams("com.api.v1.consumeraddress.updatedefault");
        params.setData("uad_usr_id", UserCenter.getCcr_id());
        params.setData("uad_id", uad_id);
        Api.getGankService().setDetaultGoodsAddress(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast((Context) getV(),e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        ToastUtils.showToast((Context) getV(),"默认地址修改成功");
                        // The matching row is marked "1" and every other row "0", so the list
                        // shows a single default without a reload. If no row matches, all rows end
                        // up "0".
                        for (GoodsAdressItem item : goodsAddressAdapter.getData()) {
                            if (item.uad_id.equals(uad_id)){
                                item.uad_default_add="1";
                            }else {
                                item.uad_default_add="0";
                            }
                        }
                        goodsAddressAdapter.notifyDataSetChanged();
                    }
                });
    }

    //删除地址
    public void deleteAddress(final String uadId,final int position){
        // The row stays on screen until the server confirms the delete. On failure only a toast is
        // shown.
        RequestParams params = new RequestParams("com.api.v1.consumeraddress.delete");
        params.setData("uad_usr_id", UserCenter.getCcr_id());
        params.setData("uad_id", uadId);
        Api.getGankService().deleteGoodsAddress(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        ToastUtils.showToast((Context) getV(),e.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> model) {
                        ToastUtils.showToast((Context) getV(),"删除地址成功");
                        // Removes the row whose id matches the deleted address, so other rows may
                        // change before the response arrives.
                        for (int i = 0; i < goodsAddressAdapter.getData().size(); i++) {
                            if (uadId.equals(goodsAddressAdapter.getData().get(i).uad_id)) {
                                // Removes from the adapter's backing list directly and stops at
                                // the first match. The notifyDataSetChanged call then redraws the
                                // whole list.
                                goodsAddressAdapter.getData().remove(i);
                                break;
                            }
                        }
                        goodsAddressAdapter.notifyDataSetChanged();
                        // The empty background is set from the rows left after the removal, so
                        // deleting the last address shows it.
                        if (goodsAddressAdapter.getData().size() == 0) {
                            getV().shwNoDataBg(true);
                        } else {
                            getV().shwNoDataBg(false);
                        }
                    }
                });
    }
}
