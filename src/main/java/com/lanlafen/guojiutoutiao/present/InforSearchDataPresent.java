/*
 * Presenter for the info search results screen: it owns the result list adapter, runs the keyword
 * search that fills it, and turns taps into navigation. getSearchDataAdapter must be called before
 * searchDataShow, because the search result is written straight into the adapter field. A row tap
 * goes through jumpDetailsPage, which picks a target screen from the item's fp_ait_type. Taps on
 * the image slots of a type 1 item first fetch that item's picture list, then open the image pager
 * at the tapped slot.
 */
package com.lanlafen.guojiutoutiao.present;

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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaInfoListBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforSearchDataActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.MeadiaLovewAdapter;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 *资讯搜索 applist
 */
public class InforSearchDataPresent extends XPresent<InforSearchDataActivity> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {

    /**
     * Set by getSearchDataAdapter. searchDataShow replaces its contents with each non-empty
     * result.
     */
    private MeadiaLovewAdapter mediaHomeListAdapter;

    /**
     * Each call builds a new empty adapter and replaces the field, so an adapter returned earlier
     * no longer receives search results.
     */
    public MeadiaLovewAdapter getSearchDataAdapter() {
        ArrayList<MediaItem> array = new ArrayList<>();
        mediaHomeListAdapter = new MeadiaLovewAdapter(array);
        mediaHomeListAdapter.setOnItemClickListener(this);
        mediaHomeListAdapter.setOnItemChildClickListener(this);
        return mediaHomeListAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast assumes the adapter only holds MediaItem rows, which is what
        // getSearchDataAdapter creates.
        MediaItem item = (MediaItem) adapter.getItem(position);
        jumpDetailsPage(item);
    }

    /*
跳转详情页
* */
    private void jumpDetailsPage(MediaItem item){
        // Routing by type: 0 with source type "2" opens the web screen with action 1002; any other
        // 0 opens the detail screen; 2 opens the detail screen; 3 opens the web screen with the
        // origin URL. Any other type, such as 1, opens nothing.
        int fp_ait_type = item.getFp_ait_type();
        String fpid = item.fp_id;
        if(fp_ait_type == 0){//文字
            String sourceType = item.fp_source_type;
            // The emptiness check comes first, so a null source type takes the detail-screen
            // branch instead of throwing.
            if(!TextUtils.isEmpty(sourceType) && sourceType.equals("2")){
                Intent intent = new Intent(getV(), ShowWebActivity.class);
                intent.putExtra("url", item.setNumberLink());
                intent.putExtra("title", item.fp_title);
                intent.putExtra("imageUrl", item.getBgUserListbg());
                intent.putExtra("action",1002);
                intent.putExtra("detial_data",item);
                getV().startActivity(intent);
            }else{
                Intent intent = new Intent(getV(), InforDetailsActivity.class);
                intent.putExtra("id", fpid);
                // The type goes to the detail screen as a string, for example "2" for the
                // multi-image case.
                intent.putExtra("type", String.valueOf(fp_ait_type));
                intent.putExtra("detial_data",item);
                getV().startActivity(intent);
            }
        }else if(fp_ait_type == 2){//多图 跳转展开页面
            Intent intent = new Intent(getV(), InforDetailsActivity.class);
            intent.putExtra("id", fpid);
            intent.putExtra("type", String.valueOf(item.fp_ait_type));
            intent.putExtra("detial_data",item);
            getV().startActivity(intent);
        }else if(fp_ait_type == 3){//网页
            Intent intent = new Intent(getV(), ShowWebActivity.class);
            intent.putExtra("url", item.fp_origin_url);
            // In this branch the title is passed under the key "data", and no image URL or action
            // extra is set.
            intent.putExtra("data", item.fp_title);
            intent.putExtra("detial_data",item);
            getV().startActivity(intent);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int vpositionId) {
        MediaItem item = (MediaItem) adapter.getItem(vpositionId);
        int fp_ait_type = item.getFp_ait_type();
        // Example: tapping the second image of a type 1 item calls jumpImagLists(item, 1), and the
        // pager opens at index 1. For type 0 any image slot opens the details, and other types
        // ignore image taps.
        switch (view.getId()) {
            case R.id.iv_nulti_one://多图一
                if(fp_ait_type == 1){
                    jumpImagLists(item,0);
                }else if(fp_ait_type == 0) {//文字
                    jumpDetailsPage(item);
                }
                break;
            case R.id.iv_nulti_two://多图二
                if(fp_ait_type == 1){
                    jumpImagLists(item,1);
                }  else if(fp_ait_type == 0) {
                    jumpDetailsPage(item);
                }
                break;
            case R.id.iv_nulti_three://多图三
                if(fp_ait_type == 1){
                    jumpImagLists(item,2);
                }else if(fp_ait_type == 0) {
                    jumpDetailsPage(item);
                }
                break;
            // The main image always goes through jumpDetailsPage, so for type 1 items it still
            // opens nothing.
            case R.id.iv_media:
                jumpDetailsPage(item);
                break;
            case R.id.img_fienhone://获取主页信息
                // The publisher avatar opens that publisher's personal center using its ipr_id and
                // ipr_name.
                Intent mediaIntent = new Intent(getV(), MediaPersonalCenterActivity.class);
                mediaIntent.putExtra("id", item.ipr_id);
                mediaIntent.putExtra("name", item.ipr_name);
                getV().startActivity(mediaIntent);
                break;
        }
    }

    /**
     * Only forwards to getInfoData, with the argument order swapped.
     */
    private void jumpImagLists(MediaItem item,int infoIndex ){
        getInfoData(infoIndex,item);
    }

    /**
     *获取资讯图详情
     */
    public void getInfoData(int index,MediaItem item ){
        // A null item returns before any request is made.
        if(item == null)
            return;
        RequestParams params = new RequestParams("com.api.v1.infodetail");
        params.setData("fp_id",item.fp_id);
        params.setData("fp_ait_type",item.fp_ait_type);
        // The current user id is sent twice, once as user_id and once as ccr_id.
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService()
                .getInfoData(params.getParamsString())
                .compose(XApi.<BaseModel<MeaiaDataBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaDataBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaDataBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaDataBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaDataBean> response) {
                        MeaiaDataBean data = response.getData();
                        // Null data or a null picture list means no navigation and no message.
                        if(data != null && data.item != null) {
                            ArrayList<MeaiaDataBean.MeaiaDataItemBean> array = data.item;
                            ArrayList<String> strings = new ArrayList<String>();
                            ArrayList<String> content = new ArrayList<String>();
                            // Both lists are filled in the same order, so entry i of the URLs and
                            // entry i of the names describe the same picture.
                            for (int i = 0; i < array.size(); i++) {
                                MeaiaDataBean.MeaiaDataItemBean itemBean = array.get(i);
                                strings.add(itemBean.ip_pic);
                                content.add(itemBean.ip_pic_name);
                            }
                            Intent intent = new Intent(getV(), ImagePagerActivity.class);
                            // 图片url
                            intent.putExtra("image_urls", strings);
                            // The tapped slot (0–2) is passed as is and is not checked against the
                            // number of pictures returned.
                            intent.putExtra("image_index", index);
                            intent.putExtra("data", content);
                            getV().startActivity(intent);
                        }
                    }
                });
    }
    /**
     *搜索数据展示
     */
    public void searchDataShow(String key) {
        // A null or empty keyword only shows a toast; no loading indicator appears and no request
        // is sent.
        if(TextUtils.isEmpty(key)) {
            ToastUtils.showToast(getV(), "搜索的内容不能为空");
            return;
        }
        // The loading indicator is hidden again in both onFail and onNext.
        getV().showLoging();
        RequestParams params = new RequestParams("com.api.v1.searchInfo");
        params.setData("keywords",key);
        Api.getGankService()
                .getInForList(params.getParamsString())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaInfoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaInfoListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().hintLoging();
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaInfoListBean> response) {
                        getV().hintLoging();
                        MeaiaInfoListBean data = response.getData();
                        if(data != null && data.item != null && data.item.size()>0){
                            ArrayList<MediaItem> item = data.item;
                            for(int i = 0;i < item.size();i++){
                                // Every result item gets concernedAbout set to true before it
                                // reaches the adapter.
                                item.get(i).concernedAbout = true;
                            }
                            // A non-empty result replaces the whole list. An empty result keeps
                            // the old rows and only shows a toast.
                            mediaHomeListAdapter.setNewData(item);
                        }else{
                            ToastUtils.showToast(getV(),"暂未搜索到该内容");
                        }
                    }
                });
    }

}
