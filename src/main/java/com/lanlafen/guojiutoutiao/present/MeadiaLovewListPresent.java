/*
 * Runs the favourites screen: it builds the adapter, pages the favourites list from the server ten
 * items at a time, handles row and child-view taps like the footprint screen, and runs a
 * multi-select delete. Selected rows are tracked in mapIprid, keyed by adapter position. On
 * delete, those rows are removed locally from the highest position down, and one request goes to
 * the server with their ids joined by commas. getLoveAdapter must run before getLoveData, whose
 * callbacks use the adapter without a null check. The selection helpers check for a null adapter
 * and do nothing, or return false, when it is missing.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaInfoListBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaItem;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsH5Activity;
import com.lanlafen.guojiutoutiao.ui.activity.MeadiaLovewListActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MediaPersonalCenterActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.MeadiaLovewAdapter;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;

public class MeadiaLovewListPresent extends XPresent<MeadiaLovewListActivity>
    implements BaseQuickAdapter.OnItemClickListener,
                BaseQuickAdapter.OnItemChildClickListener{
    /**
     * Maps an adapter position to the fp_id of that row while it is selected. A key is added on
     * the first tap, removed on the second, and the whole map is emptied after each delete.
     */
    private HashMap<Integer,String> mapIprid=new HashMap<>();
    private MeadiaLovewAdapter meadiaLovewAdapter;
    /**
     * The page last requested: reset to 1 on refresh, raised by one before a load-more, and
     * lowered again if that load-more fails.
     */
    private int page=1;
    /**
     * Starts the adapter with an empty list that getLoveData appends to, and makes this presenter
     * receive both row and child-view clicks.
     */
    public MeadiaLovewAdapter getLoveAdapter() {
        ArrayList<MediaItem> list = new ArrayList<>();
        meadiaLovewAdapter = new MeadiaLovewAdapter(list);
        meadiaLovewAdapter.setOnItemClickListener(this);
        meadiaLovewAdapter.setOnItemChildClickListener(this);
        return meadiaLovewAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        jumpDetailsPage((MediaItem) adapter.getItem(position));
    }

    /**
     * 跳转至资讯详情
     */
    private void jumpDetailsPage(MediaItem mediaHomeListBeanItem) {
        // Routing depends on fp_ait_type: 0 opens the H5 page when fp_source_type is "2" and the
        // native page otherwise, 2 opens the native page, and 3 opens ShowWebActivity. Type 1 and
        // any other value open nothing.
        int fp_ait_type = mediaHomeListBeanItem.getFp_ait_type();
        String fp_id = mediaHomeListBeanItem.fp_id;
        switch (fp_ait_type){
            case 0:
                String fp_source_type = mediaHomeListBeanItem.fp_source_type;
                if( !TextUtils.isEmpty(fp_source_type)&&fp_source_type.equals("2")){
                    Intent intent = new Intent(getV(), InforDetailsH5Activity.class);
                    intent.putExtra("url",mediaHomeListBeanItem.setNumberLink());
                    intent.putExtra("action", 1002);
                    intent.putExtra("title", mediaHomeListBeanItem.fp_title);
                    intent.putExtra("imageUrl", mediaHomeListBeanItem.getBgUserListbg());
                    intent.putExtra("detial_data", mediaHomeListBeanItem);
                    getV().startActivity(intent);
                }else {
                    Intent intent = new Intent(getV(), InforDetailsActivity.class);
                    intent.putExtra("id", fp_id);
                    intent.putExtra("type",String.valueOf(fp_ait_type));
                    intent.putExtra("detial_data", mediaHomeListBeanItem);
                    getV().startActivity(intent);
                }
                break;
            // A row tap on a multi-image item opens nothing. Its gallery opens only through the
            // thumbnail child views.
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
        MediaItem mediaHomeListBeanItem = (MediaItem) adapter.getItem(position);
        // The type decides below whether a thumbnail tap opens the image pager (type 1) or the
        // article (type 0).
        int fp_ait_type = mediaHomeListBeanItem.getFp_ait_type();
        switch (view.getId()){
            case R.id.img_fienhone:
                Intent intent = new Intent(getV(), MediaPersonalCenterActivity.class);
                intent.putExtra("id", mediaHomeListBeanItem.ipr_id);
                intent.putExtra("name", mediaHomeListBeanItem.ipr_name);
                getV().startActivity(intent);
                break;

            // Thumbnail indices 0, 1 and 2 become the starting page of the image pager. Types
            // other than 0 and 1 ignore the tap.
            case R.id.iv_nulti_one:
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
            // The selection toggles through the return value of put. An empty previous value means
            // the row was not selected, so the checked icon is shown. A previous id means it was
            // selected, so the entry is removed and the unchecked icon is shown. For example, the
            // first tap on position 3 returns null and checks it; the second tap returns its fp_id
            // and unchecks it.
            case R.id.iv_selected:
                ImageView img = (ImageView) view;
                String iprid = mediaHomeListBeanItem.fp_id;
                String put = mapIprid.put(position, iprid);
                if(TextUtils.isEmpty(put)){
                    img.setImageResource(R.mipmap.button_i_01);

                }else{
                    mapIprid.remove(position);
                    img.setImageResource(R.mipmap.unchec);
                }
                break;
            case R.id.iv_media:
                jumpDetailsPage(mediaHomeListBeanItem);
                break;
        }
    }

    /**
     * Switches the adapter into or out of selection mode, then redraws every row so the selection
     * icons appear or disappear.
     */
    public void getOnDelete(boolean isToSelect){
        if(meadiaLovewAdapter!=null){
            meadiaLovewAdapter.setIsToSelect(isToSelect);
            meadiaLovewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the adapter's select-all state, then redraws all rows so the icons match.
     */
    public void setOnSelectAll(){
        if(meadiaLovewAdapter!=null){
             meadiaLovewAdapter.setSelectAll();
            meadiaLovewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Returns the adapter's select-all flag, or false when no adapter has been created yet.
     */
    public boolean getSlectAll(){
        if(meadiaLovewAdapter!=null){
            return meadiaLovewAdapter.getisAllToSelect();
        }
        return false;
    }

    //在编辑状态下 点击删除事应
    public void setSelectDele(){
        if(meadiaLovewAdapter!=null){
            // With select-all on, the individual picks are discarded and the map is rebuilt so
            // that each position 0..n-1 maps to that row's fp_id.
            if(meadiaLovewAdapter.isAllToSelect){
                mapIprid.clear();
                List<MediaItem> data = meadiaLovewAdapter.getData();
                for(int i=0;i<data.size();i++){
                    MediaItem m = ( MediaItem)data.get(i);
                    mapIprid.put(i,m.fp_id);
                }
            }
            String idIprid="";
            //从后往前删除，避免位置错乱
            List<Integer> keys = new ArrayList<>(mapIprid.keySet());
            // In descending order, each removal leaves the lower positions still to be removed
            // unchanged. For example, with keys {1, 4} row 4 goes first and row 1 second. In
            // ascending order, removing row 1 first would shift the old row 5 into position 4.
            Collections.sort(keys, Collections.<Integer>reverseOrder());
            for(Integer  key:keys){
                String url = mapIprid.get(key.intValue());
                // The ids are joined with commas in the same descending order. For example,
                // positions 4 and 1 give "id4,id1".
                if(TextUtils.isEmpty(idIprid)){
                    idIprid = url;
                }else{
                    idIprid=idIprid+","+url;
                }
                meadiaLovewAdapter.remove(key.intValue());
            }
            // The map is cleared because its positions no longer match the shortened list.
            mapIprid.clear();

            // The rows are already gone locally when this request is sent, so a failure shows only
            // a toast and does not restore them.
            cancelVattention(idIprid);
            meadiaLovewAdapter.setSelectDele();
            meadiaLovewAdapter.notifyDataSetChanged();
        }
    }

    //多图资讯跳转
    private void jumpImagLists(  MediaItem meadiaDatalBeanItem, int index) {
        getInfoData(index, meadiaDatalBeanItem);
    }

    /**
     * 取消关注
     */
    public void cancelVattention(String  ids) {
        // Sends the joined ids as fp_id together with the current user's id under usr_id.
        RequestParams params = new RequestParams("com.api.v1.info.favInfo");
        params.setData("usr_id", UserCenter.getCcr_id());
        params.setData("fp_id", ids);
        Api.getGankService().cancelVattention(params.getParamsString()).compose(XApi.<BaseModel<StringBean>>getApiTransformer())
                .compose(XApi.<BaseModel<StringBean>>getScheduler())
                .compose(getV().<BaseModel<StringBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<StringBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().showToast(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<StringBean> objectBaseModel) {
                        getV().showToast("删除成功");
                    }
                });
    }

    /**
     * 获取关注列表
     */
    public void getLoveData(final boolean isRefush) {
        // A refresh resets to page 1, and a load-more asks for the next page. For example, from
        // page 3 a load-more requests page 4 and drops back to 3 if it fails.
        if (!isRefush) {
             page = page + 1;
        } else {
            page = 1;
        }

        RequestParams params = new RequestParams("com.api.v1.info.favInfolist");
        params.setData("ccr_id", UserCenter.getCcr_id());
        params.setData("page", page);
        // Each request asks for at most 10 items.
        params.setData("limit", 10);
        Api.getGankService().getInForList(params.getParamsString()).compose(XApi.<BaseModel<MeaiaInfoListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaInfoListBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaInfoListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaInfoListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // Only a failed load-more rolls the page back and marks the adapter's
                        // load-more as failed. A failed refresh only shows the error message.
                        if (!isRefush) {
                            page = page - 1;
                            meadiaLovewAdapter.loadMoreFail();
                        }
                        getV().showToast(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaInfoListBean> meaiaInfoListBeanBaseModel) {
                        MeaiaInfoListBean data = meaiaInfoListBeanBaseModel.getData();

                        if(data != null&& data.item != null) {
                            ArrayList<MediaItem> item = data.item;
                            // Every returned item is marked concernedAbout = true before it
                            // reaches the adapter.
                            for(int i=0;i<item.size();i++){
                                MediaItem mediaItem = item.get(i);
                                mediaItem.concernedAbout = true;
                            }
                            // addData appends the batch, and nothing in this method clears the
                            // adapter when isRefush is true.
                            meadiaLovewAdapter.addData(item);
                            //刷新
                            if (data.count ==  meadiaLovewAdapter.getItemCount()-2) {
                                getV().nothingLeft();
                            } else if(item.size()!=0){
                                getV().pullUpOk();
                            }else{
                                getV().nothingLeft();
                            }
                        } else{
                            getV().nothingLeft();
                        }

                        // The empty view is shown exactly when getItemCount() minus 2 is zero.
                        // This check runs after every successful response, with or without data.
                        if(meadiaLovewAdapter.getItemCount()-2==0){
                            getV().noData(View.VISIBLE);
                        }else{
                            getV().noData(View.GONE);
                        }
                    }
                });
    }
    //获取图集列表
    public void getInfoData(  final int position,  final MediaItem item) {
        // A null item returns at once and sends no request.
        if(item==null) return;
        RequestParams params = new RequestParams("com.api.v1.infodetail");
        params.setData("fp_id", item.fp_id);
        params.setData("fp_ait_type", item.fp_ait_type);
        params.setData("user_id", UserCenter.getCcr_id());
        // The current user's ccr_id is sent under both user_id and ccr_id.
        params.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getInfoData(params.getParamsString()).compose(XApi.<BaseModel<MeaiaDataBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaDataBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaDataBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaDataBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failure shows the server's error message through the view's toast.
                        getV().showToast(error.getMessage());
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaDataBean> meaiaDataBeanBaseModel) {
                        MeaiaDataBean data = meaiaDataBeanBaseModel.getData();

                        if(data != null&&data.item != null) {
                            ArrayList<MeaiaDataBean.MeaiaDataItemBean> item1 = data.item;
                            ArrayList<String> item1Data = new ArrayList<>();
                            ArrayList<String> item1DataName = new ArrayList<>();
                            // Builds parallel lists of image URLs and image names so that index i
                            // in one matches index i in the other.
                            for(int i=0;i<item1.size();i++){
                                MeaiaDataBean.MeaiaDataItemBean meaiaDataItemBean = item1.get(i);
                                item1Data.add(meaiaDataItemBean.ip_pic);
                                item1DataName.add(meaiaDataItemBean.ip_pic_name);
                            }
                            final Intent intent2 = new Intent(getV(),ImagePagerActivity.class);
                            intent2.putExtra("image_urls", item1Data);
                            // The pager opens at the tapped thumbnail's index within the fetched
                            // image list.
                            intent2.putExtra("image_index", position);
                            intent2.putExtra("data",  item1DataName);
                            getV().startActivity(intent2);
                        }
                    }
                });
    }

}
