/*
 * Plays a list of videos one per page in a paging RecyclerView, using a single IjkVideoView that
 * is moved into whichever page is current. The list, start index, page number, total count and
 * user id come from the launching intent. When the user reaches the last loaded item and more
 * remain, the presenter fetches the next page. Like, comment, reply and attention updates arrive
 * as RxBus events and are passed to the presenter, and the player follows the activity's pause,
 * resume and destroy.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.dueeeke.videoplayer.player.IjkVideoView;
import com.dueeeke.videoplayer.player.PlayerConfig;
import com.dueeeke.videoplayer.util.PlayerConstants;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.tag.EventMessage;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.present.VideoPagerPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.VideoPagerAdapter;
import com.lanlafen.guojiutoutiao.utils.StringUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.OnViewPagerListener;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.VideoController;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.ViewPagerLayoutManager;

import java.util.ArrayList;

/**
 * 功能：视频播放界面
 */
public class VideoPagerActivity extends XActivity<VideoPagerPresent> {

    /**
     * Intent extra keys read in initData; a missing index, page or count defaults to 0.
     */
    public static final String EXTRA_VIDEO_DATA = "video_data";
    public static final String EXTRA_VIDEO_INDEX = "video_index";
    public static final String EXTRA_VIDEO_PAGE = "video_page";
    public static final String EXTRA_VIDEO_COUNT = "video_count";
    public static final String EXTRA_VIDEO_USEID = "video_user_id";


    @BindView(R.id.video_recyclerview)
    RecyclerView video_recyclerview;
    private VideoController mTikTokController;
    /**
     * The single player shared by all pages; startPlay detaches it from its old page before adding
     * it to the new one.
     */
    private IjkVideoView mIjkVideoView;
    /**
     * Index of the page now playing; used to ignore repeat selections and to decide which release
     * stops the player.
     */
    private int mCurrentPosition;
    private VideoPagerAdapter pagerAdapter;
    /**
     * Screen width in pixels, used as the thumbnail width.
     */
    private int VideoWidth=0;
    /**
     * Last page of videos loaded; raised by one before each further fetch.
     */
    private int page;
    /**
     * Total number of videos the list can reach; compared with the position to stop fetching.
     */
    private int count;
    private String user_id;

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_pager;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        VideoWidth = UIUtils.getScreenWidth(this);
        mCurrentPosition = getIntent().getIntExtra(EXTRA_VIDEO_INDEX,0);
        ArrayList<VideoListBean.VideoItem> videoList =(ArrayList<VideoListBean.VideoItem>) getIntent().getSerializableExtra(EXTRA_VIDEO_DATA);
        page = getIntent().getIntExtra(EXTRA_VIDEO_PAGE,0);
        count = getIntent().getIntExtra(EXTRA_VIDEO_COUNT,0);
        user_id = getIntent().getStringExtra(EXTRA_VIDEO_USEID);
        mIjkVideoView = new IjkVideoView(this);
        // Caching and looping are set once on the shared player and apply to every page it plays.
        PlayerConfig playerConfig = new PlayerConfig.Builder()
                .enableCache()
                .setLooping()
                .build();
        mIjkVideoView.setPlayerConfig(playerConfig);
        mTikTokController = new VideoController(this);
        mIjkVideoView.setVideoController(mTikTokController);
        ViewPagerLayoutManager layoutManager = new ViewPagerLayoutManager(this,0);
        video_recyclerview.setLayoutManager(layoutManager);
        pagerAdapter =getP().getPagerAdapter(videoList);
        video_recyclerview.setAdapter(pagerAdapter);
        // Jumps to the starting index before any page is selected; playback then begins in
        // onInitComplete.
        video_recyclerview.scrollToPosition(mCurrentPosition);
        setEvent();
        layoutManager.setOnViewPagerListener(new OnViewPagerListener() {
            @Override
            public void onInitComplete() {
                startPlay(mCurrentPosition);
            }

            @Override
            public void onPageRelease(boolean isNext, int position) {
                // Releases the player only when the page being released is the one playing.
                if (mCurrentPosition == position) {
                    mIjkVideoView.release();
                }
            }

            @Override
            public void onPageSelected(int position, boolean isBottom) {
                // A repeat selection of the page already playing is ignored.
                if (mCurrentPosition == position) return;
                mCurrentPosition = position;
                startPlay(mCurrentPosition);
                // When the new page is the last loaded item but not the count-th, the next page is
                // fetched: with 10 loaded and count 25, reaching position 9 gives 10 != 25 and
                // asks for page + 1.
                if (mCurrentPosition + 1==pagerAdapter.getData().size() && mCurrentPosition + 1!=count){
                    page++;
                    getP().getVideoList(user_id,page);

                }
            }
        });
    }

    private void startPlay(int position) {
        // Uses the RecyclerView's first attached child as the page to play in; if the controller
        // has no thumbnail, nothing else happens.
        FrameLayout fl  = (FrameLayout) video_recyclerview.getChildAt(0).findViewById(R.id.container);
        if (mTikTokController.getThumb() == null) return;
        // Width and height are read from the picture URL at indexes 0 and 1 and must parse as
        // integers.
        String[] urlWH = StringUtils.getUrlWH(pagerAdapter.getItem(position).getVpPicUrl());
        int picVideoWidth = Integer.valueOf(urlWH[0]);
        int picVideoHeight = Integer.valueOf(urlWH[1]);
        // 宽高比例
        int vHeight = VideoWidth * picVideoHeight / picVideoWidth;
        ViewGroup.LayoutParams layoutParams = mTikTokController.getThumb().getLayoutParams();
        layoutParams.height = vHeight;
        layoutParams.width = VideoWidth;
        mTikTokController.getThumb().setLayoutParams(layoutParams);
        ILFactory.getLoader().loadNet(mTikTokController.getThumb(),
                pagerAdapter.getItem(position).getVpPicUrl(),
                new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
        // A view can have only one parent, so the player is removed from its previous page before
        // it is added here.
        ViewParent parent = mIjkVideoView.getParent();
        if (parent != null && parent instanceof FrameLayout) {
            ((FrameLayout) parent).removeView(mIjkVideoView);
        }
        //VideoView添加到FrameLayout中
        fl.addView(mIjkVideoView);
        mIjkVideoView.setUrl(pagerAdapter.getItem(position).vp_video_url); //设置视频地址
        // Reports a play of this video id to the presenter.
        getP().getVideoPlay(pagerAdapter.getItem(position).vp_id);
        mIjkVideoView.setScreenScale(0);
        PlayerConstants.IS_PLAY_ON_MOBILE_NETWORK=true;
        mIjkVideoView.start(); //开始播放，不调用则不自动播放
    }

    @Override
    public VideoPagerPresent newP() {
        return new VideoPagerPresent();
    }
    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<EventMessage>(){
                    @Override
                    public void onEvent(EventMessage eventMessage) {
                        // Tag 7 goes to the like refresh and tag 8 to the reply refresh, each with
                        // the second message parsed as an integer. Tag 9 goes to refreshComment
                        // and tag 3 to refreshAttention; other tags are ignored.
                        if (eventMessage.getTag()==7){
                            getP().reFreshCommentLike(eventMessage.getMesg(),Integer.valueOf(eventMessage.getMesg1()));
                        }else if (eventMessage.getTag()==9){
                            getP().refreshComment(eventMessage.getMesg(),eventMessage.getMesg1());
                        }else if (eventMessage.getTag()==3){
                            getP().refreshAttention(eventMessage.getMesg(),eventMessage.getMesg1());
                        }else if (eventMessage.getTag()==8){
                            getP().reFreshCommentReply(Integer.valueOf(eventMessage.getMesg1()));
                        }
                    }
                });
    }

    public void videoCortol(int po) {
        // Toggles the shared player and records the paused state on the item, then redraws that
        // row with payload 1 so the adapter can update it partly.
        if (mIjkVideoView.isPlaying()){
            mIjkVideoView.pause();
            pagerAdapter.getItem(po).is_paly=true;
        }else {
            pagerAdapter.getItem(po).is_paly=false;
            mIjkVideoView.resume();
        }
        pagerAdapter.notifyItemChanged(po,1);

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The shared player follows the activity: it is paused here, resumed in onResume and
        // released in onDestroy.
        mIjkVideoView.pause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mIjkVideoView.resume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        mIjkVideoView.release();
    }

    public void reFreshList(int mCurrentPosition) {
        // Sets the current position and lowers count by one, so the end check in onPageSelected
        // uses the smaller total, then scrolls to that position.
        this.mCurrentPosition=mCurrentPosition;
        count--;
        video_recyclerview.scrollToPosition(this.mCurrentPosition);
    }
}
