/*
 * Shows a comment dialog for one video. It lists comments with pull-to-refresh and load-more, lets
 * the user type a comment with an emoji panel, and passes every load, post and like to a
 * VideoCommentCallBack set by the host. The host must call setOnVideoCommentCallBack and
 * setVrPostId before getCommentList, then pass each reply back through setData. Like and reply
 * counts are changed in place by reFreshComment and reFreshCommentReply. The emoji panel, the soft
 * keyboard and the reply icon are kept in step by the isVisbilityFace flag, a delayed handler
 * message and a global layout listener.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.TranslateAnimation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetItem;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetList;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoListBean;
import com.lanlafen.guojiutoutiao.ui.adapter.VideoCommetAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.BaseDialog;
import com.lanlafen.guojiutoutiao.ui.view.emojidemo.SelectFaceHelper;
import com.lanlafen.guojiutoutiao.utils.AnimationUtil;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;

import java.util.ArrayList;

/**
 * 功能：评论列表
 */

public class VideoCommentDialog extends BaseDialog implements BaseQuickAdapter.OnItemClickListener, BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, SwipeRefreshLayout.OnRefreshListener, BaseQuickAdapter.RequestLoadMoreListener {

    private VideoCommetAdapter videoCommetAdapter;
    private RecyclerView recyclerView;
    private View viewClose;
    private SwipeRefreshLayout swipe_refresh;
    private View addFaceToolView;
    private SelectFaceHelper mFaceHelper;
    private TextView title;
    private ImageView iv_nodata_bg, iv_send,iv_reply;
    private EditText ed_send;
    /**
     * Receives list loads, new comments and likes; every path that loads or posts uses it, so it
     * must be set before the dialog is used.
     */
    private VideoCommentCallBack commentCallBack;
    /**
     * The video whose comments are shown; its vp_id keys every list request and its comment count
     * fills the title.
     */
    private VideoListBean.VideoItem videoItem;
    private View RootView;
    /**
     * Position of the video in the host's list, passed back unchanged with each new comment.
     */
    private int video_po;
    /**
     * True while the emoji panel is meant to be showing in place of the keyboard.
     */
    private boolean isVisbilityFace;
    /**
     * Message code that makes the handler reveal the emoji panel.
     */
    private final int JJD_WDW = 100;
    /**
     * One-based page last requested; reset to 1 on refresh and raised by one for each load-more.
     */
    private int page=1;
    private Handler handler;

    public VideoCommentDialog(Context context) {
        super(context);
        // Reveals the emoji panel with a slide-in animation when the delayed JJD_WDW message
        // arrives.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                if (msg.what == JJD_WDW) {
                    addFaceToolView.setVisibility(View.VISIBLE);
                    TranslateAnimation ta = AnimationUtil.moveToViewLocation();
                    addFaceToolView.setAnimation(ta);
                }
            }
        };
    }
    public void setOnVideoCommentCallBack(VideoCommentCallBack videoCommentCallBack) {
        this.commentCallBack = videoCommentCallBack;
    }
    @Override
    public int getLayoutId() {
        return R.layout.dialog_video_comment;
    }

    @Override
    public void setStyle(int style) {

    }

    @Override
    public void initData(Bundle args) {
        // Touching outside does not close the dialog, so closing goes through the close view or
        // dismiss, which both reset the input.
        setCanceledOnTouchOutside(false);
        Window window = this.getWindow();
        // The keyboard starts hidden and the window resizes when it opens, so the input bar stays
        // above it; no dim is drawn behind the dialog.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        window.setDimAmount(0f);
        // The adapter starts with an empty list; rows arrive later through setData.
        ArrayList<VideoCommetItem> ino = new ArrayList<>();
        videoCommetAdapter = new VideoCommetAdapter(R.layout.item_video_comment, ino);
        videoCommetAdapter.setOnItemClickListener(this);
        videoCommetAdapter.setOnItemChildClickListener(this);
        recyclerView = (RecyclerView) findViewById(R.id.comment_recyclerview);
        swipe_refresh = (SwipeRefreshLayout)findViewById(R.id.swipe_refresh);
        viewClose = findViewById(R.id.view_close);
        title = (TextView) findViewById(R.id.tv_title);
        iv_nodata_bg = (ImageView) findViewById(R.id.iv_nodata_bg);
        iv_send = (ImageView) findViewById(R.id.iv_send);
        iv_reply =(ImageView) findViewById(R.id.iv_reply);
        addFaceToolView = findViewById(R.id.add_tool);
        RootView =findViewById(R.id.container);
        ed_send = (EditText) findViewById(R.id.ed_send);
        iv_send.setOnClickListener(this);
        viewClose.setOnClickListener(this);
        swipe_refresh.setColorSchemeResources(R.color.photo_mask);
        swipe_refresh.setOnRefreshListener(this);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        // Load-more is bound to the RecyclerView before the adapter is attached to it.
        videoCommetAdapter.setOnLoadMoreListener(this,recyclerView);
        recyclerView.setAdapter(videoCommetAdapter);
        iv_reply.setOnClickListener(new View.OnClickListener() {

            private TranslateAnimation showToViewLocation;

            @Override
            public void onClick(View arg0) {
                //加载表情
                if(null == mFaceHelper) {
                    // The emoji helper is built on the first tap and reused afterwards; each
                    // chosen code point is appended to the input as text.
                    mFaceHelper = new SelectFaceHelper(context,addFaceToolView);
                    mFaceHelper.setFaceOpreateListener(new SelectFaceHelper.OnFaceOprateListener() {
                        @Override
                        public void onFaceSelected(int codePoint) {
                            ed_send.append(getEmojiStringByUnicode(codePoint));
                        }

                        @Override
                        public void onFaceDeleted() {
                        }
                    });
                }
                //关闭表情
                if(isVisbilityFace){
                    // Second tap: hide the panel, restore the emoji icon and bring the keyboard
                    // back.
                    isVisbilityFace = false;
                    iv_reply.setImageResource(R.drawable.facenew);
                    addFaceToolView.setVisibility(View.GONE);
                    showToViewLocation = AnimationUtil.showToViewLocation();
                    addFaceToolView.setAnimation(showToViewLocation);
                    CommonUtils.showSoftInput(ed_send.getContext(), ed_send);
                }else{
                    // First tap: show the keyboard icon, hide the keyboard, then reveal the panel
                    // 50 ms later through the handler message.
                    iv_reply.setImageResource(R.drawable.keyboardicon);
                    CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
                    isVisbilityFace = true;
                    handler.sendEmptyMessageDelayed(JJD_WDW, 50);
                }
            }
        });
        ed_send.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Touching the input closes the emoji panel and returns false, so the EditText
                // still handles the touch itself.
                isVisbilityFace = false;
                addFaceToolView.setVisibility(View.GONE);
                return false;
            }
        });
        RootView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect r = new Rect(); // 获得区域坐标
                RootView.getWindowVisibleDisplayFrame(r);
                // Runs on every layout pass and compares the visible frame's bottom with the root
                // view's height to choose the reply icon.
                int heightDiff = r.bottom - RootView.getRootView().getHeight();
                // Above 260 px the emoji icon is shown and the root scroll is reset; otherwise the
                // keyboard icon is shown, but only once the emoji helper exists.
                if (heightDiff > 260) {
                    iv_reply.setImageResource(R.drawable.facenew);
                    RootView.scrollTo(0, 0);
                } else {
                    if(null!=mFaceHelper){
                        iv_reply.setImageResource(R.drawable.keyboardicon);
                    }
                }
            }
        });
    }

    public void setPos(int video_po) {
        this.video_po = video_po;
    }

    public void setVrPostId(VideoListBean.VideoItem videoItem) {
        this.videoItem = videoItem;
    }

    public void getCommentList(boolean isRefresh) {
        // Always starts from page 1; isRefresh tells setData whether the reply replaces the list
        // or extends it.
        page = 1;
        commentCallBack.getCommentList(isRefresh,page,videoItem.vp_id);
    }
    public void setData(boolean isRefresh, VideoCommetList replyArrayList) {
        title.setText(videoItem.getCommentCount()+"条评论");
        // A null reply or a null item list only ends load-more; the title and the empty check
        // still run.
        if (replyArrayList == null ||replyArrayList.item==null) {
            videoCommetAdapter.loadMoreEnd();
        } else {
            ArrayList<VideoCommetItem> video_list = replyArrayList.item;
            if (isRefresh) {
                videoCommetAdapter.setNewData(video_list);
                // Only refresh results stop the swipe spinner; load-more pages leave it alone.
                dropDown();
            }else {
                videoCommetAdapter.addData(video_list);
            }
            // Load-more stays open only while fewer rows are held than the server count and the
            // last page was not empty: count 25 with 20 rows after a 10-row page keeps it open,
            // while 25 of 25 rows or an empty page ends it.
            if (videoCommetAdapter.getData().size() < replyArrayList.count && video_list.size() != 0) {
                videoCommetAdapter.loadMoreComplete();
            } else {
                videoCommetAdapter.loadMoreEnd();
            }
        }
        // When the adapter has no rows, the list is swapped for the no-data image.
        if (videoCommetAdapter.getItemCount() <= 0) {
            shwNoDataBg(true);
        } else {
            shwNoDataBg(false);
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After closing, the input is reset and any rows are dropped, so a reopened dialog starts
        // empty with the no-data image.
        setInitialization();
        if (videoCommetAdapter.getItemCount() > 0) {
            videoCommetAdapter.getData().clear();
            videoCommetAdapter.notifyDataSetChanged();
            shwNoDataBg(true);
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        final VideoCommetItem videoCommetItem = (VideoCommetItem) adapter.getData().get(position);
        if (view.getId() == R.id.lin_like) {
            // Only taps on the like area are passed on; the host then reports the new state
            // through reFreshComment.
            commentCallBack.commentLike(videoCommetItem,position);
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        final VideoCommetItem videoCommetItem = (VideoCommetItem) adapter.getData().get(position);
        // Opens the reply screen for the tapped comment with its data, row position and post id;
        // the cast requires the context to be an Activity.
        Intent intent = new Intent(context, VideoCommActivity.class);
        intent.putExtra("data",videoCommetItem);
        intent.putExtra("position", position);
        intent.putExtra("post_id", videoCommetItem.vr_post_id);
        context.startActivity(intent);
        ((Activity)context).overridePendingTransition(R.anim.bottom_in, R.anim.bottom_silent);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.view_close:
                dismiss();
                break;
            case R.id.iv_send:
                // Input made only of whitespace counts as empty and shows a toast instead of
                // posting.
                String content = ed_send.getText().toString().trim();
                if (!TextUtils.isEmpty(content)) {
                    commentCallBack.commentVideo(content,videoItem,video_po);
                } else {
                    ToastUtils.showToast(context, "回复的内容不能为空");
                }
                break;
            default:
                break;
        }

    }

    @Override
    public void onRefresh() {
        // The no-data image is hidden first so the list can be seen while it reloads.
        if (iv_nodata_bg.getVisibility() == View.VISIBLE) {
            iv_nodata_bg.setVisibility(View.GONE);
        }
        // Reloads only while the swipe layout reports refreshing, starting again from page 1;
        // setData ends the spinner when the data arrives.
        if (swipe_refresh.isRefreshing()) {
            //重置状态
            page=1;
            commentCallBack.getCommentList(true,page,videoItem.vp_id);
        }

    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is asked for only while the adapter is in its loading state; page is
        // raised before the call, so the first load-more asks for page 2.
        if (videoCommetAdapter.isLoading()) {
            //进行加载更多数据
            page++;
            commentCallBack.getCommentList(false,page,videoItem.vp_id);


        }
    }
    //结束刷新状态
    private void dropDown() {
        // Called from setData for refresh results only, so the spinner stops once the first page
        // is shown.
        if (swipe_refresh.isRefreshing()) {
            swipe_refresh.setRefreshing(false);
        }
    }
    public void shwNoDataBg(boolean hasData) {
        // Passing true hides the list and shows the no-data image; false does the reverse.
        swipe_refresh.setVisibility(hasData ? View.GONE : View.VISIBLE);
        iv_nodata_bg.setVisibility(hasData ? View.VISIBLE : View.GONE);
    }

    public void reFreshComment(String flag,int postion) {
        // Stores the like flag on the row and moves its count, kept as a decimal string, by one:
        // flag "1" turns "5" into "6" and any other flag turns it into "4". The count must parse
        // as an integer.
        videoCommetAdapter.getItem(postion).is_good=flag;
        if (flag.equals("1")){
            videoCommetAdapter.getItem(postion).vr_good_count=String.valueOf(Integer.valueOf(videoCommetAdapter.getItem(postion).vr_good_count)+1);
        }else {
            videoCommetAdapter.getItem(postion).vr_good_count=String.valueOf(Integer.valueOf(videoCommetAdapter.getItem(postion).vr_good_count)-1);
        }
        // Payload 1 lets the adapter redraw only part of the row.
        videoCommetAdapter.notifyItemChanged(postion,1);
    }
    public void reFreshCommentReply(int postion) {
        // Raises the row's reply count string by one, for example "3" to "4"; the string must
        // parse as an integer.
        videoCommetAdapter.getItem(postion).vr_reply_count=String.valueOf(Integer.valueOf(videoCommetAdapter.getItem(postion).vr_reply_count)+1);
        videoCommetAdapter.notifyItemChanged(postion);
    }
    private String getEmojiStringByUnicode(int unicode){
        // Character.toChars returns one char for a code point up to 0xFFFF and a surrogate pair
        // above it, such as 0x1F600, so the result can have length 2.
        return new String(Character.toChars(unicode));
    }
    /**
     * Implemented by the host: the dialog neither loads nor posts by itself, it only calls these
     * methods and waits for setData or the refresh methods.
     */
    public interface VideoCommentCallBack {
        void getCommentList(boolean isRefresh,int page,String vpId);
        void commentVideo(String content, VideoListBean.VideoItem listItem,int videoPos);
        void commentLike(VideoCommetItem item,int po);
    }
    public void setInitialization(){
        // Closes the emoji panel if it is open, hides the keyboard and clears the input back to
        // its hint; dismiss and addComment both call this.
        if(isVisbilityFace){
            isVisbilityFace = false;
            addFaceToolView.setVisibility(View.GONE);
        }
        CommonUtils.hideSoftInput(ed_send.getContext(), ed_send);
        ed_send.setText("");
        ed_send.setHint("请您输入评论信息");
    }


    public void addComment() {
        // Resets the input, then reloads page 1 as a refresh so the list shows the current
        // comments.
        setInitialization();
        videoItem.vp_comment_count= String.valueOf(Integer.valueOf(videoItem.vp_comment_count));
        page=1;
        commentCallBack.getCommentList(true,page,videoItem.vp_id);
    }
}
