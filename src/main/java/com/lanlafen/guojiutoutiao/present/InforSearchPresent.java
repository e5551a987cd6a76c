/*
 * Presenter for the publisher search screen, which keeps two adapters of the same row type. The
 * first adapter holds recommended publishers, which getRecpublisher appends to it. The second
 * holds name search results, which searchDataShow replaces. Frequently viewed publishers are
 * handed to the view through showSearchData. In both adapters a row tap opens the publisher's
 * personal center, and a child tap flips the follow flag at once before setLikepublisher sends the
 * request; on failure, restoreLove puts the old flag back in both adapters. getSearchAdapter and
 * getSearchDataAdapter must run before their results arrive, because the callbacks write into
 * those fields.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.RecpubBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.UsrRecpubBean;
import com.lanlafen.guojiutoutiao.ui.activity.InforSearchActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.InforSearchAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class InforSearchPresent extends XPresent<InforSearchActivity> {

    /**
     * Recommended publishers. Created by getSearchAdapter and filled by getRecpublisher.
     */
    private InforSearchAdapter inforSearchAdapter;
    /**
     * Name search results. Created by getSearchDataAdapter and replaced by searchDataShow.
     */
    private InforSearchAdapter inforSearchAdapter1;

    public InforSearchAdapter getSearchAdapter(Context activity) {
        ArrayList<RecpubBean.RecpubItemBean> array = new ArrayList<>();
        inforSearchAdapter = new InforSearchAdapter(R.layout.item_infor_search, array);
        inforSearchAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean) adapter.getItem(position);

                Intent mediaIntent = new Intent(getV(), MediaPersonalCenterActivity.class);
                mediaIntent.putExtra("id", item.ipr_id);
                mediaIntent.putExtra("name", item.ipr_name);
                getV().startActivity(mediaIntent);
            }
        });
        inforSearchAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean) adapter.getItem(position);
                // The flag flips before the request is sent. The value from before the tap is
                // passed on: for example, a followed item (true) shows as unfollowed at once, the
                // request carries true, and a failure restores true.
                boolean isLove = item.isLove;
                item.isLove = !isLove;
                // The listener position counts data rows only, while notifyItemChanged expects a
                // layout position, so the header count is added. With one header, data row 0 is
                // layout row 1.
                inforSearchAdapter.notifyItemChanged(position + adapter.getHeaderLayoutCount());
                setLikepublisher(isLove,item.ipr_id);
            }
        });
        return inforSearchAdapter;
    }
    public InforSearchAdapter getSearchDataAdapter(Context activity) {
        ArrayList<RecpubBean.RecpubItemBean> array = new ArrayList<>();
        inforSearchAdapter1 = new InforSearchAdapter(R.layout.item_infor_search, array);
        inforSearchAdapter1.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean) adapter.getItem(position);
                Intent mediaIntent = new Intent(getV(), MediaPersonalCenterActivity.class);
                mediaIntent.putExtra("id", item.ipr_id);
                mediaIntent.putExtra("name", item.ipr_name);
                getV().startActivity(mediaIntent);
            }
        });
        inforSearchAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean) adapter.getItem(position);
                boolean isLove = item.isLove;
                item.isLove = !isLove;
                // Here the position is passed on without a header offset.
                inforSearchAdapter1.notifyItemChanged(position);
                setLikepublisher(isLove,item.ipr_id);
            }
        });
        return inforSearchAdapter1;
    }
    /**
     * 关注 / 取消关注发布者
     *
     * @param isLove 操作前是否已关注
     */
    public void setLikepublisher(boolean isLove,String publisher) {
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.likepublisher");
        params.setData("publisher_id",publisher);
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getLikepublisher(params.getParamsString())
                .compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                        // Both adapters are restored, matched by publisher id rather than by
                        // position, so a publisher shown in both lists gets its flag back in each,
                        // even if the rows moved in the meantime.
                        restoreLove(inforSearchAdapter, publisher, isLove);
                        restoreLove(inforSearchAdapter1, publisher, isLove);
                        ToastUtils.showToast(getV(), "操作失败");
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> response) {
                        getV().hintLoging();
                        // The toast describes what the tap did: a prior follow means it was
                        // cancelled, and no prior follow means it is now followed.
                        ToastUtils.showToast(getV(),isLove?"取消关注":"已关注");
                    }
                });
    }
    /**
     * Sets every row whose ipr_id matches the publisher (TextUtils.equals copes with nulls) back
     * to isLove, then redraws the whole list. An adapter that was never created is skipped.
     */
    private void restoreLove(InforSearchAdapter adapter, String publisher, boolean isLove) {
        if (adapter == null) {
            return;
        }
        for (Object o : adapter.getData()) {
            RecpubBean.RecpubItemBean item = (RecpubBean.RecpubItemBean) o;
            if (TextUtils.equals(item.ipr_id, publisher)) {
                item.isLove = isLove;
            }
        }
        adapter.notifyDataSetChanged();
    }
    /*
        默认
     * */
    public void getUsualviewpublisher( ) {
        // Sends a single request for page 1 with up to 100 entries. A non-empty list goes to the
        // view; an empty list or a failure leaves the view unchanged.
        RequestParams params = new RequestParams("com.api.v1.info.usualviewpublisher");
        params.setData("page", 1);
        params.setData("limit", 100);
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getUsualviewpublisher(params.getParamsString())
                .compose(XApi.<BaseModel<UsrRecpubBean>>getApiTransformer())
                .compose(XApi.<BaseModel<UsrRecpubBean>>getScheduler())
                .compose(getV().<BaseModel<UsrRecpubBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<UsrRecpubBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<UsrRecpubBean> response) {
                        UsrRecpubBean data = response.getData();
                        if(data != null && data.item != null && data.item.size()>0){
                            ArrayList<UsrRecpubBean.UsrRecpItemBean> item = data.item;
                        getV().showSearchData(item);
                        }
                    }
                });
    }
    /*
默认
* */
    public void getRecpublisher() {
        // Asks for page 1 with up to 1000 entries and appends them with addData. Calling it twice
        // would therefore add the same publishers twice.
        RequestParams params = new RequestParams("com.api.v1.info.recpublisher");
        params.setData("page",1);
        params.setData("limit",1000);
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getRecpublisher(params.getParamsString())
                .compose(XApi.<BaseModel<RecpubBean>>getApiTransformer())
                .compose(XApi.<BaseModel<RecpubBean>>getScheduler())
                .compose(getV().<BaseModel<RecpubBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<RecpubBean>>() {
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<RecpubBean> response) {
                        RecpubBean data = response.getData();
                        if(data != null && data.item != null && data.item.size()>0){
                            ArrayList<RecpubBean.RecpubItemBean> item = data.item;
                            inforSearchAdapter.addData(item);
                        }
                    }
                });
    }
/*
* 搜索数据
* */
    public void searchDataShow(String ipr_name) {

        // A null or empty name only shows a toast and sends no request.
        if(TextUtils.isEmpty(ipr_name)) {
            ToastUtils.showToast(getV(), "搜索的名不能为空");
            return;
        }
        RequestParams params = new RequestParams("com.api.v3.shopitem.searchPublisher");
        params.setData("ipr_name", ipr_name);
        // Reuses the getRecpublisher service call; the method name in the params selects the
        // search, and the reply is parsed as RecpubBean.
        Api.getGankService()
                .getRecpublisher(params.getParamsString())
                .compose(XApi.<BaseModel<RecpubBean>>getApiTransformer())
                .compose(XApi.<BaseModel<RecpubBean>>getScheduler())
                .compose(getV().<BaseModel<RecpubBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<RecpubBean>>() {
                    // Failures change nothing on screen and show no message.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<RecpubBean> response) {
                        RecpubBean data = response.getData();
                        if(data != null && data.item != null && data.item.size()>0){
                            ArrayList<RecpubBean.RecpubItemBean> item = data.item;
                            // A non-empty result replaces the rows and asks the view to show the
                            // list. An empty result only asks the view to hide it, and the old
                            // rows stay in the adapter.
                            inforSearchAdapter1.setNewData(item);
                          getV().shwoSeachDataList(true);
                        }else{
                            getV().shwoSeachDataList(false);

                        }
                    }
                });
    }

}
