/*
 * Shows the publishers the current user follows, as a single list. getInforAttAdapter must run
 * first. getInfoLikeList shows a loading indicator, fetches up to 1000 entries in one request, and
 * replaces the list. It then shows the no-data view only when the list ends up empty. Tapping an
 * entry opens that publisher's page with its id and name.
 */
package com.lanlafen.guojiutoutiao.present;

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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.AttentionBean;
import com.lanlafen.guojiutoutiao.ui.activity.InfoAttentionActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.InfoAttentionAdapter;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 *资讯关注
 */

public class InfoAttentionPresent extends XPresent<InfoAttentionActivity> implements BaseQuickAdapter.OnItemClickListener {

    /**
     * Set by getInforAttAdapter and then used by the click handler and the loader.
     */
    private InfoAttentionAdapter infoAttentionAdapter;

    public InfoAttentionAdapter getInforAttAdapter() {
        ArrayList<AttentionBean.AttenItemBean> itemInfor=new ArrayList<>();
        infoAttentionAdapter=new InfoAttentionAdapter(R.layout.item_infor_attention,itemInfor);
        infoAttentionAdapter.setOnItemClickListener(this);
        return infoAttentionAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes every row holds an AttenItemBean.
        AttentionBean.AttenItemBean itemInfor=(AttentionBean.AttenItemBean)adapter.getItem(position);
        Intent intent =new Intent(getV(), MediaPersonalCenterActivity.class);
        intent.putExtra("id",itemInfor.ipr_id);
        intent.putExtra("name",itemInfor.ipr_name);
        getV().startActivity(intent);
    }

    public void getInfoLikeList(final boolean isFouce) {
        // The indicator is hidden again on both the failure and the success path.
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.info.likedpublishers");
        params.setData("ccr_id", UserCenter.getCcr_id());
        // Page 1 with a limit of 1000 loads everything in one call. No further pages are ever
        // requested.
        params.setData("page","1");
        params.setData("limit",1000);
        Api.getGankService().getInfoLikeList(params.getParamsString())
                .compose(XApi.<BaseModel<AttentionBean>>
                        getApiTransformer())
                .compose(XApi.<BaseModel<AttentionBean>>getScheduler())
                .compose(getV().bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<AttentionBean>>() {
                    @Override
                    protected void onFail(NetError e) {
                        getV().hintLoging();
                    }
                    @Override
                    public void onNext(BaseModel<AttentionBean> baseModel) {
                        getV().hintLoging();
                        AttentionBean attentionBeans =baseModel.getData();
                        if(attentionBeans!=null&&attentionBeans.item!=null){
                            // A null result leaves the earlier items in place, so the
                            // empty-state check below follows what is already shown.
                            if(attentionBeans.item.size()>0){
                                final ArrayList<AttentionBean.AttenItemBean> itemInfor = attentionBeans.item;
                                // Both branches replace the list with the returned items, so an
                                // empty result clears it.
                                infoAttentionAdapter.replaceData(itemInfor);
                            }else {
                                infoAttentionAdapter.replaceData(attentionBeans.item);
                            }
                        }
                        // Only runs on success. A failed request hides the loader but leaves the
                        // list and the no-data view as they were.
                        if(infoAttentionAdapter.getItemCount()==0){
                            getV().noData(View.VISIBLE);
                        }else {
                            getV().noData(View.GONE);
                        }
                    }
                });
    }
}
