/*
 * Shows one person's posts as a paged list with pull-to-refresh, while PersonPostListPresent owns
 * the adapter and the paging. newInstance stores a type and an id. initData passes them to the
 * presenter, connects refresh and load-more to getCircleList (true reloads, false fetches the next
 * page), and subscribes to the shared bus. Bus events let changes made elsewhere update rows in
 * place through the presenter.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XLazyFragment;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.present.PersonPostListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.PersonDetialAdapter;

/**
 * 个人主页 帖子列表
 */

public class PersonPostListFragment extends XLazyFragment<PersonPostListPresent>
        implements SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    @BindView(R.id.infor_recyclerview)
    RecyclerView circle_recyclerview;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_nodata_bg)
    ImageView iv_nodata_bg;

    /**
     * Taken from the presenter in initData and null before that, so onLoadMoreRequested relies on
     * initData having run.
     */
    private PersonDetialAdapter circleAdapter;


    public static PersonPostListFragment newInstance(String type, String id) {
        PersonPostListFragment fragment = new PersonPostListFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", type);
        // The id is stored under the key "name", and initData reads it back under that same key,
        // so both places must change together.
        bundle.putString("name", id);
        fragment.setArguments(bundle);
        return fragment;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // getArguments() is null unless the fragment was built through newInstance, and then this
        // line throws.
        String type = getArguments().getString("type");
        String id = getArguments().getString("name");
        // Type and id reach the presenter before the first getCircleList call, so the first
        // request already carries them.
        getP().setType(type,id);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);

        circleAdapter = getP().getCircleAdapter();

        circle_recyclerview.setLayoutManager(new LinearLayoutManager(getActivity()));
        circle_recyclerview.setAdapter(circleAdapter);

        circleAdapter.setOnLoadMoreListener(this, circle_recyclerview);
        getP().getCircleList(true);
        // The subscription starts only after the first load is requested, so bus events posted
        // before this point are not received.
        setEvent();
    }


    @Override
    public PersonPostListPresent newP() {
        return new PersonPostListPresent();
    }

    @Override
    public void onRefresh() {
        // Hides the empty-data image before reloading; shwNoDataBg can show it again once results
        // arrive.
        if (iv_nodata_bg.getVisibility()==View.VISIBLE){
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Reloads from the first page only while the layout reports a refresh in progress.
        if (swipe_refresh.isRefreshing()) {
            getP().getCircleList(true);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // Asks for the next page only while the adapter is in its loading state.
        if (circleAdapter.isLoading()) {
            getP().getCircleList(false);
        }
    }

    /**
     * 结束下拉刷新
     */
    public void dropDown() {
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }
    /**
     * 显示或隐藏空背景
     */
    public void shwNoDataBg(boolean isShow){
        iv_nodata_bg.setVisibility(isShow?View.VISIBLE:View.GONE);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_person_post_list;
    }

    private void setEvent() {
        // Subscribes with this fragment as the subscriber on the BusProvider bus. Only tags 4, 2
        // and 13 trigger work; any other tag is ignored.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>() {
            @Override
            public void onEvent(EventMessage eventMessage) {
                if (eventMessage.getTag() == 4) {//点赞
                    // Tag 4 passes both mesg and mesg1 to refreshLike. Tags 2 and 13 pass only
                    // mesg, to refreshPost and refreshComment.
                    getP().refreshLike(eventMessage.getMesg(), eventMessage.getMesg1());
                } else if (eventMessage.getTag() == 2) {
                    getP().refreshPost(eventMessage.getMesg());
                }
                else if (eventMessage.getTag() == 13) {
                    getP().refreshComment(eventMessage.getMesg());
                }
            }
        });
    }
    @Override
    public boolean useEventBus() {
        // Returning true opts this fragment into the base class's event-bus handling.
        return true;
    }
}
