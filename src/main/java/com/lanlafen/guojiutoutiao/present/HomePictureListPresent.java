/*
 * Pages through the pictures of one category for HomePictureListFragment. setPictureType must be
 * called first, because pictureType becomes the it_id of every request. getPictureListAdapter has
 * to run before any load, since the response handlers write into listAdapter. The field page holds
 * the last page requested: a refresh resets it to 1, and each load-more moves it forward.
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
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaPictureBean;
import com.lanlafen.guojiutoutiao.ui.adapter.MediaPictureListAdapter;
import com.lanlafen.guojiutoutiao.ui.big.MImagePagerActivity;
import com.lanlafen.guojiutoutiao.ui.fragment.HomePictureListFragment;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

import java.util.ArrayList;

/**
 * Paged pictures of one category; a tap opens them full screen from the tapped one.
 */
public class HomePictureListPresent extends XPresent<HomePictureListFragment> implements BaseQuickAdapter.OnItemClickListener {

    private MediaPictureListAdapter listAdapter;
    private String pictureType;
    /**
     * Last page asked for. It is stepped back when a load-more fails.
     */
    private int page = 1;

    public void setPictureType(String pictureType) {
        this.pictureType = pictureType;
    }

    public MediaPictureListAdapter getPictureListAdapter() {
        listAdapter = new MediaPictureListAdapter(R.layout.item_media_picture, new ArrayList<MediaPictureBean.MediaPictureItemBean>());
        listAdapter.setOnItemClickListener(this);
        return listAdapter;
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        Intent intent = new Intent(getV().getActivity(), MImagePagerActivity.class);
        intent.putExtra(MImagePagerActivity.EXTRA_IMAGE_INDEX, position);
        // The adapter's list is copied into a new ArrayList so it can go in the Intent extra. The
        // pager then starts at the tapped position.
        intent.putExtra(MImagePagerActivity.EXTRA_IMAGE_DATA, new ArrayList<>(listAdapter.getData()));
        getV().startActivity(intent);
    }

    /**
     * true loads page 1 and replaces the list; false appends the next page.
     */
    public void getPictureTypeList(final boolean isDrow) {
        // For example, after pages 1 and 2, a load-more asks for page 3, and a refresh asks for
        // page 1 again.
        page = isDrow ? 1 : page + 1;
        RequestParams params = new RequestParams("com.api.v1.information.getImageType");
        params.setData("it_id", pictureType);
        params.setData("limit", 10);
        params.setData("page", page);
        Api.getGankService().getImageTypeList(params.getParamsString())
                .compose(XApi.<BaseModel<MediaPictureBean>>getApiTransformer())
                .compose(XApi.<BaseModel<MediaPictureBean>>getScheduler())
                .compose(getV().<BaseModel<MediaPictureBean>>bindToLifecycle())
                .subscribe(new ApiSubscriber<BaseModel<MediaPictureBean>>() {
                    @Override
                    protected void onFail(NetError error) {
                        getV().dropDown();
                        if (!isDrow) {
                            // Rolling back lets the next load-more request the same page again. A
                            // failed refresh needs no rollback because page is already 1.
                            page--;
                            listAdapter.loadMoreFail();
                        }
                        ToastUtils.showToast(getV().getActivity(), error.getmsg());
                    }

                    @Override
                    public void onNext(BaseModel<MediaPictureBean> model) {
                        getV().dropDown();
                        MediaPictureBean data = model.getData();
                        if (data != null && data.item != null) {
                            if (isDrow) {
                                listAdapter.setNewData(data.item);
                            } else {
                                listAdapter.addData(data.item);
                            }
                            // More pages are offered only while fewer than count items are shown
                            // and the last page was not empty. With count 25 and 10 per page, page
                            // 3 brings the list to 25, so loading ends.
                            if (listAdapter.getData().size() < data.count && data.item.size() != 0) {
                                listAdapter.loadMoreComplete();
                            } else {
                                listAdapter.loadMoreEnd();
                            }
                        } else {
                            listAdapter.loadMoreEnd();
                        }
                        // The empty background is set after every reply from the final list size,
                        // so an empty refresh shows it.
                        getV().shwNoDataBg(listAdapter.getData().size() == 0);
                    }
                });
    }
}
