/*
 * Drives the screen that lists the current user's comments. It builds the list adapter, pages
 * comment data from the server into it, and sends taps on an item's linked content to the matching
 * screen. getCommAdapter must run before getCommList, because the request callbacks write into the
 * adapter it stores in commAdapter. The page field carries the paging position from one
 * getCommList call to the next, so load-more follows on from the last page loaded. Tapping a
 * picture-type item (fp_ait_type "1") calls getInfoData, which fetches the picture set and opens a
 * pager only once it arrives.
 */
package com.lanlafen.guojiutoutiao.present;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.droidlover.xdroidmvp.mvp.XPresent;
import cn.droidlover.xdroidmvp.net.ApiSubscriber;
import cn.droidlover.xdroidmvp.net.NetError;
import cn.droidlover.xdroidmvp.net.XApi;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.Api;
import com.lanlafen.guojiutoutiao.net.RequestParams;
import com.lanlafen.guojiutoutiao.net.entity.BaseModel;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.InfoCommListBean;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaDataBean;
import com.lanlafen.guojiutoutiao.ui.activity.InforDetailsActivity;
import com.lanlafen.guojiutoutiao.ui.activity.MeaiaCommListActivity;
import com.lanlafen.guojiutoutiao.ui.activity.ShowWebActivity;
import com.lanlafen.guojiutoutiao.ui.adapter.MeaiaCommListAdapter;
import com.lanlafen.guojiutoutiao.ui.big.ImagePagerActivity;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;
import java.util.List;

/**
 * Bound to MeaiaCommListActivity through getV(), and registered as the adapter's item and child
 * click listener, so click handling and paging share the commAdapter field.
 */
public class MeaiaCommListPresent extends XPresent<MeaiaCommListActivity> implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener {
    private MeaiaCommListAdapter commAdapter;
    /**
     * Last page requested, counted from 1.
     */
    private int page = 1;
    /**
     * Creates a fresh empty adapter and stores it in commAdapter. Calling it again replaces the
     * instance that later responses update, so the view must attach the adapter returned by the
     * latest call.
     */
    public MeaiaCommListAdapter getCommAdapter(){
        List<InfoCommListBean.InfoCommItemBean> commList = new ArrayList<>();
        commAdapter = new MeaiaCommListAdapter(R.layout.item_meaia_comming,commList);
        commAdapter.setOnItemClickListener(this);
        commAdapter.setOnItemChildClickListener(this);
        return commAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

    }
    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Only taps on the lin_rip child view navigate; other child clicks are ignored.
        if(view.getId() == R.id.lin_rip){
            InfoCommListBean.InfoCommItemBean itemBean = (InfoCommListBean.InfoCommItemBean) adapter.getItem(position);
            String fp_ait_type = itemBean.fp_ait_type;
            String fp_id = itemBean.fp_id;
            // Items missing either the type or the id do nothing. The type string picks the
            // target: "0" is an article (web view when fp_source_type is "2", else the detail
            // screen), "1" fetches pictures, "2" goes to the detail screen, "3" opens
            // fp_origin_url in the web view, and any other value does nothing.
            if (!TextUtils.isEmpty(fp_ait_type) && !TextUtils.isEmpty(fp_id)) {
                if (fp_ait_type.equals("0")) {
                    String fp_source_type = itemBean. fp_source_type;
                    // Source type "2" opens the link returned by setNumberLink in the web view
                    // instead of the native detail screen.
                    if(!TextUtils.isEmpty(fp_source_type)&&fp_source_type.equals("2")){
                        Intent intent = new Intent(getV(), ShowWebActivity.class);
                        intent.putExtra("url", itemBean.setNumberLink());
                        intent.putExtra("data", itemBean.fp_title);
                        // Each route that opens a screen passes is_commen_list "yes" so the
                        // destination knows it was opened from this list.
                        intent.putExtra("is_commen_list", "yes");
                        getV().startActivity(intent);
                    }else {
                        Intent intent = new Intent(getV(), InforDetailsActivity.class);
                        intent.putExtra("id", fp_id);
                        intent.putExtra("type", String.valueOf(fp_ait_type));
                        intent.putExtra("is_commen_list", "yes");
                        getV().startActivity(intent);
                    }
                } else if (fp_ait_type.equals("1")) {
                    // Opens the pager at the first image (index 0) only after the picture data
                    // loads; if the request fails, nothing opens.
                    getInfoData(0,fp_id, fp_ait_type);
                } else if (fp_ait_type.equals("2")) {
                    Intent intent = new Intent(getV(), InforDetailsActivity.class);
                    intent.putExtra("id", fp_id);
                    intent.putExtra("type", fp_ait_type);
                    intent.putExtra("is_commen_list", "yes");
                    getV().startActivity(intent);
                } else if (fp_ait_type.equals("3")) {
                    Intent intent = new Intent(getV(), ShowWebActivity.class);
                    intent.putExtra("url", itemBean.fp_origin_url);
                    intent.putExtra("data", itemBean.fp_title);
                    intent.putExtra("is_commen_list", "yes");
                    getV().startActivity(intent);
                }
            }
        }
    }
    /**
     * A refresh resets to page 1. Load-more moves page forward before the request is sent, and
     * onFail moves it back.
     */
    public void getCommList(boolean isDropDown){
        if(isDropDown){
            page =1;
        }else {
            page++;
        }
        // Requests 10 comments per page for the user id held by UserCenter.
        RequestParams requestParams = new RequestParams("com.api.v1.info.mycommentlist");
        requestParams.setData("ccr_id", UserCenter.getCcr_id());
        requestParams.setData("page", page);
        requestParams.setData("limit", "10");
        // The chain converts API errors, moves work onto the library's schedulers and binds the
        // subscription to the activity lifecycle.
        Api.getGankService().getInforCommList(requestParams.getParamsString())
                .compose(XApi.<BaseModel<InfoCommListBean>>getApiTransformer())
                .compose(XApi.<BaseModel<InfoCommListBean>>getScheduler())
                .compose(getV().<BaseModel<InfoCommListBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<InfoCommListBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // A failed refresh only calls the view's dropDown and keeps the rows
                        // already shown. A failed load-more steps page back and marks the
                        // adapter's load-more as failed.
                        if (isDropDown) {
                            getV().dropDown();
                        } else {
                            page--;
                            commAdapter.loadMoreFail();
                        }
                    }

                    @Override
                    public void onNext(BaseModel<InfoCommListBean> infoCommListBeanBaseModel) {
                        InfoCommListBean commListBean = infoCommListBeanBaseModel.getData();
                        // A non-empty page replaces the rows on a refresh or is appended on
                        // load-more. pullUpOk gets whether more remain by comparing the row count
                        // with the server's total count. For example, with count 25, two pages
                        // give 20 rows and pullUpOk(true); the third brings 25 rows, so
                        // pullUpOk(false) and then nothingLeft.
                        if(commListBean!=null&&commListBean.item!=null &&commListBean.item.size()>0){
                            List<InfoCommListBean.InfoCommItemBean> contentList = commListBean.item;
                            if(isDropDown){
                                commAdapter.setNewData(contentList);
                                getV().dropDown();
                            }else {
                                commAdapter.addData(contentList);
                                getV().pullUpOk(commAdapter.getData().size()<commListBean.count);
                            }
                            // Checked for both refresh and load-more, so a first page that already
                            // holds every comment also calls nothingLeft.
                            if (commAdapter.getData().size() >= commListBean.count) {
                                getV().nothingLeft();
                            }
                        }else{
                            // A missing or empty list counts as the end of data, and the rows
                            // already shown are kept.
                            getV().nothingLeft();
                        }
                        // After every successful response, the empty-state view is shown or hidden
                        // according to the adapter's item count.
                        if (commAdapter.getItemCount() == 0) {
                            getV().noData(View.VISIBLE);
                        } else {
                            getV().noData(View.GONE);
                        }
                    }
                });
    }

    /**
     * Fetches the detail of a picture-type item and opens ImagePagerActivity at position index,
     * with parallel lists of picture URLs and descriptions. An empty fp_id returns at once without
     * sending a request. Both user_id and ccr_id carry the same UserCenter id.
     */
    public void getInfoData(final int index, String fp_id, String fp_ait_type) {
        if (TextUtils.isEmpty(fp_id)) {
            return;
        }
        RequestParams requestParams = new RequestParams("com.api.v1.infodetail");
        requestParams.setData("fp_id", fp_id);
        requestParams.setData("fp_ait_type", fp_ait_type);
        requestParams.setData("user_id", UserCenter.getCcr_id());
        requestParams.setData("ccr_id", UserCenter.getCcr_id());
        Api.getGankService().getInfoData(requestParams.getParamsString())
                .compose(XApi.<BaseModel<MeaiaDataBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MeaiaDataBean>>getScheduler())
                .compose(getV().<BaseModel<MeaiaDataBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MeaiaDataBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        // On failure the error message is shown as a short toast and no screen
                        // opens.
                        Toast.makeText(getV(), error.getMessage(), Toast.LENGTH_SHORT).show();
                    }

                    @Override
                    public void onNext(BaseModel<MeaiaDataBean> meaiaDataBeanBaseModel) {
                        MeaiaDataBean dataBean = meaiaDataBeanBaseModel.getData();
                        // A null body or item list opens nothing. Otherwise entry i of image_urls
                        // and entry i of data come from the same item, keeping each picture paired
                        // with its description. An empty item list still opens the pager with
                        // empty lists.
                        if (dataBean != null && dataBean.item != null) {
                            List<MeaiaDataBean.MeaiaDataItemBean> item = dataBean.item;
                            ArrayList<String> imgList = new ArrayList<>();
                            ArrayList<String> textList = new ArrayList<>();
                            for (int i = 0; i < item.size(); i++) {
                                MeaiaDataBean.MeaiaDataItemBean itemBean = item.get(i);
                                imgList.add(itemBean.ip_pic);
                                textList.add(itemBean.ipr_desc);
                            }
                            Intent intent = new Intent(getV(), ImagePagerActivity.class);
                            intent.putExtra("image_urls", imgList);
                            intent.putExtra("image_index", index);
                            intent.putExtra("data", textList);
                            getV().startActivity(intent);
                        }
                    }
                });
    }
}
