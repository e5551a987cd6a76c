/*
 * Runs the footprint list screen: it builds the list adapter, registers itself as that adapter's
 * row and child-view click listener, loads the footprint list from the server and routes taps to
 * detail, web, profile or image-pager activities. getFootAdapter must be called before
 * getFootList, because the response handler writes into the adapter field that getFootAdapter
 * creates. Each successful load replaces the adapter data and then tells the view to end the
 * refresh, whether more data remains and how many items it holds. Image taps on multi-image items
 * start a second request, getInfoData, whose result opens an image pager at the tapped index.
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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaInfoListBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaFootprintActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.MediaHomeListAdapter;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

public class MeadiaFootprintPresent  extends XPresent<MeadiaFootprintActivity> implements BaseQuickAdapter.OnItemClickListener,
        BaseQuickAdapter.OnItemChildClickListener{
    private int page=1;
    /**
     * Shared between getFootAdapter, which creates it, and the request callbacks, which fill it.
     * It stays null until getFootAdapter runs.
     */
    private MediaHomeListAdapter mediaHomeListAdapter;

    /**
     * Starts the adapter with an empty list that getFootList fills later. Calling this again
     * replaces the field, so later loads go only to the newest adapter.
     */
    public MediaHomeListAdapter getFootAdapter(Context context) {
        ArrayList<MediaItem> list = new ArrayList<>();
        mediaHomeListAdapter = new MediaHomeListAdapter(context, list);
        mediaHomeListAdapter.setOnItemClickListener(this);
        mediaHomeListAdapter.setOnItemChildClickListener(this);
        return mediaHomeListAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The row's item is cast straight to MediaItem, so the adapter must hold only MediaItem
        // rows.
        jumpDetailsPage((MediaItem) adapter.getItem(position));
    }

    /**
     * 跳转至资讯详情
     */
    private void jumpDetailsPage(MediaItem mediaHomeListBeanItem) {
        // fp_ait_type picks the destination: 0 opens an article, as an H5 page when fp_source_type
        // is "2" and as a native page otherwise; 2 opens the native page; 3 opens ShowWebActivity
        // with fp_origin_url. Type 1 and any other value open nothing.
        int fp_ait_type = mediaHomeListBeanItem.getFp_ait_type();
        String fp_id = mediaHomeListBeanItem.fp_id;
        switch (fp_ait_type){
            case 0:
                String fp_source_type = mediaHomeListBeanItem.fp_source_type;
                // The emptiness check keeps equals from running on a null source type, and only
                // the exact string "2" selects the H5 page.
                if( !TextUtils.isEmpty(fp_source_type)&&fp_source_type.equals("2")){
                    Intent intent = new Intent(getV(), InforDetailsH5Activity.class);
                    intent.putExtra("action", 1002);
                    intent.putExtra("url",mediaHomeListBeanItem.setNumberLink());
                    intent.putExtra("title", mediaHomeListBeanItem.fp_title);
                    intent.putExtra("imageUrl", mediaHomeListBeanItem.getBgUserListbg());
                    intent.putExtra("detial_data", mediaHomeListBeanItem);
                    getV().startActivity(intent);
                }else {
                    Intent intent = new Intent(getV(), InforDetailsActivity.class);
                    intent.putExtra("id", fp_id);
                    // The type goes out as a string. On this path it is always "0".
                    intent.putExtra("type",String.valueOf(fp_ait_type));
                    intent.putExtra("detial_data", mediaHomeListBeanItem);
                    getV().startActivity(intent);
                }
                break;
            // A plain row tap on a multi-image item does nothing. Its gallery opens only through
            // the thumbnail child views handled in onItemChildClick.
            case 1://多图
                break;
            case 2://单挑数据
                Intent intent = new Intent(getV(), InforDetailsActivity.class);
                intent.putExtra("id", fp_id);
                intent.putExtra("type", String.valueOf(mediaHomeListBeanItem.fp_ait_type));
                intent.putExtra("detial_data", mediaHomeListBeanItem);
                getV().startActivity(intent);
                break;
            case 3://外链
                Intent intentYx = new Intent(getV(), ShowWebActivity.class);
                intentYx.putExtra("url", mediaHomeListBeanItem.fp_origin_url);
                intentYx.putExtra("data", mediaHomeListBeanItem.fp_title);
                intentYx.putExtra("detial_data", mediaHomeListBeanItem);
                getV().startActivity(intentYx);
                break;
        }

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // The item and its type are read once and shared by every child-view case below.
        MediaItem mediaHomeListBeanItem = (MediaItem) adapter.getItem(position);
        int fp_ait_type = mediaHomeListBeanItem.getFp_ait_type();
        switch (view.getId()){
            case R.id.iv_media:
                jumpDetailsPage(mediaHomeListBeanItem);
                break;
            case R.id.img_fienhone:  //个人主页
                // Opens the publisher profile with ipr_id and ipr_name taken from the tapped row.
                Intent intent = new Intent(getV(), MediaPersonalCenterActivity.class);
                intent.putExtra("id", mediaHomeListBeanItem.ipr_id);
                intent.putExtra("name", mediaHomeListBeanItem.ipr_name);
                getV().startActivity(intent);
                break;
            // Each thumbnail passes its own index (0, 1 or 2) to the pager for multi-image items
            // and falls back to the article page for type 0. Types 2 and 3 do nothing on a
            // thumbnail tap.
            case R.id.iv_nulti_one: ;
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaHomeListBeanItem, 0);
                } else if (fp_ait_type == 0) {
                    jumpDetailsPage(mediaHomeListBeanItem);
                }

                break;
            case R.id.iv_nulti_two:
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaHomeListBeanItem, 1);
                } else if (fp_ait_type == 0) {
                    jumpDetailsPage(mediaHomeListBeanItem);
                }
                break;
            case R.id.iv_nulti_three:
                if (fp_ait_type == 1) {
                    jumpImagLists(mediaHomeListBeanItem, 2);
                } else if (fp_ait_type == 0) {
                    jumpDetailsPage(mediaHomeListBeanItem);
                }
                break;

        }
    }

    //多图资讯跳转
    private void jumpImagLists(  MediaItem meadiaDatalBeanItem, int index) {
        // Passes the arguments to getInfoData in the opposite order: the index comes first and the
        // item second.
        getInfoData(index, meadiaDatalBeanItem);
    }
    /**
     * 获取足迹列表
     */
    public void getFootList(String date) {
        // ccr_id is always sent. ifr_check_time is added only for a non-empty date, so a null or
        // "" date sends the request without that parameter.
        RequestParams params = new RequestParams("com.api.v1.info.scanInfoList");
        params.setData("ccr_id", UserCenter.getCcr_id());
        if (!TextUtils.isEmpty(date)) {
            params.setData("ifr_check_time",date);
        }
        // The chain applies the API transformer, then the threading scheduler, then binds the call
        // to the activity's lifecycle so the result is dropped once the activity ends.
        Api.getGankService().getFootInforList(params.getParamsString()).compose(XApi.<BaseModel<MeaiaInfoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaInfoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaInfoListBean>>() {
                    // On failure no toast appears and the view gets no callback.
                    @Override
                    protected void onFail(NetError error) {

                    }

                    @Override
                    public void onNext(BaseModel<MeaiaInfoListBean> listBaseModel) {
                        MeaiaInfoListBean data = listBaseModel.getData();
                        if(data != null&& data.item != null) {
                            ArrayList<MediaItem> item = data.item;
                            // setNewData replaces the whole list, so each call shows exactly one
                            // response with no paging.
                            mediaHomeListAdapter.setNewData(item);
                            //刷新
                            getV().dropDown();
                            //停止加载和重新加载按钮
                            if (mediaHomeListAdapter.getData().size() >= data.count||item.size()==0) {
                                // The view is told nothing is left when the adapter holds at least
                                // count items or the batch is empty. For example, with count 12
                                // and 12 items nothingLeft is called, but with count 30 and 10
                                // items it is not.
                                getV().nothingLeft();
                            }
                        }else{
                            // A missing payload or item list skips dropDown and only reports that
                            // nothing is left.
                            getV().nothingLeft();
                        }
                        // Runs after every successful response, with or without data, so the view
                        // can decide from the item count whether to show its background.
                        getV().setisBgshow(mediaHomeListAdapter.getItemCount());
                    }
                });
    }
    private void jumpMeaid(String id, String name) {

    }
    //获取图集列表
    public void getInfoData(  final int position,  final MediaItem item) {
        // A null item returns at once and sends no request.
        if(item==null) return;
        // The current user's ccr_id is sent under both user_id and ccr_id.
        RequestParams params = new RequestParams("com.api.v1.infodetail");
        params.setData("fp_id", item.fp_id);
        params.setData("fp_ait_type", item.fp_ait_type);
        params.setData("user_id", UserCenter.getCcr_id());
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getInfoData(params.getParamsString()).compose(XApi.<BaseModel<MeaiaDataBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaDataBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaDataBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaDataBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        ToastUtils.showToast(getV(), error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaDataBean> meaiaDataBeanBaseModel) {
                        MeaiaDataBean data = meaiaDataBeanBaseModel.getData();
                        // When the payload or its item list is null, nothing opens and no message
                        // is shown.
                        if(data != null&&data.item != null) {
                            ArrayList<MeaiaDataBean.MeaiaDataItemBean> item1 = data.item;
                            ArrayList<String> item1Data = new ArrayList<>();
                            ArrayList<String> item1DataName = new ArrayList<>();
                            // Builds two parallel lists, image URLs and image names, so that index
                            // i in one matches index i in the other.
                            for(int i=0;i<item1.size();i++){
                                MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = item1.get(i);
                                item1Data.add(meaiaDataItemBean.ip_pic);
                                item1DataName.add(meaiaDataItemBean.ip_pic_name);
                            }
                            final Intent intent2 = new Intent(getV(),ImagePagerActivity.class);
                            intent2.putExtra("image_urls", item1Data);
                            // The pager opens at the tapped thumbnail's index (0 to 2) within the
                            // fetched image list.
                            intent2.putExtra("image_index", position);
                            intent2.putExtra("data",  item1DataName);
                            getV().startActivity(intent2);
                        }
                    }
                });
    }
}
