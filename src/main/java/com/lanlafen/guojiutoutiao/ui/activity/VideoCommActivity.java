/*
 * Shows the comment list for one video, with a text box for sending a comment and a like button,
 * and hands the data work to VideoCommPresent through getP(). On start it reads the video item,
 * position and post id from the Intent, gets its list adapter from the presenter and asks for the
 * first page. Later pages are requested when the list scrolls to its end. A keyboard-panel helper
 * reports whether the soft keyboard is showing, and that flag decides whether showEditTextBody
 * opens or closes the input. The presenter calls back into the public show/set methods to update
 * the title, the like icon and a reward dialog.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.video.VideoCommetItem;
import com.lanlafen.guojiutoutiao.present.VideoCommPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.VideoCommAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PopCoinDailog;

/*
    视频评论页面
 */
public class VideoCommActivity extends XActivity<VideoCommPresent> implements TextView.OnEditorActionListener, BaseQuickAdapter.RequestLoadMoreListener {
    /**
     * These view fields are assigned by VideoCommActivity_ViewBinding, so they are null until
     * binding runs and again after unbind.
     */
    RecyclerView recyclerView;
    TextView text_title;
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    KPSwitchFSPanelFrameLayout panel_root;
    EditText write_comment_layout;
    /**
     * Mirrors the soft keyboard's visibility. It is written only by the KeyboardUtil listener and
     * read by showEditTextBody.
     */
    private boolean isKeyboard=false;
    ImageView iv_infor_like;
    private VideoCommAdapter videoCommAdapter;
    /**
     * Created on first use and then shared by both dialog methods, which differ only in their
     * title text.
     */
    private PopCoinDailog popCoinDailog;

    public void setOnclick(View view){
        // Only iv_infor_like is wired to this method, but the id check keeps other views from
        // triggering a like.
        if(view.getId()==R.id.iv_infor_like){
            getP().inputLike();
        }
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        // The toolbar is configured first; the list and the keyboard handling are set up after it.
        setToolBarBlackLatout(toolbar,R.mipmap.newaclosea);
        initdata();
        setKPSView();
    }

    private void initdata() {
        VideoCommetItem videoCommetItem= (VideoCommetItem) getIntent().getSerializableExtra("data");
        // Defaults to -1 when the Intent carries no "position" extra.
        int position=getIntent().getIntExtra("position",-1);
        String postID=getIntent().getStringExtra("post_id");
        text_title.setText(videoCommetItem.getTitle());
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        // The adapter comes from the presenter, so it must exist before the load-more listener is
        // attached and before the first request below.
        videoCommAdapter = getP().getInForAdapter(videoCommetItem, position,postID);
        videoCommAdapter.setOnLoadMoreListener(this, recyclerView);
        recyclerView.setAdapter(videoCommAdapter);
        // Passes true here, whereas onLoadMoreRequested passes false.
        getP().getVideoCommentList(true);
    }

    private void setKPSView() {
        write_comment_layout.setOnEditorActionListener(this);
        // Ties panel_root to keyboard show/hide events for this window and keeps isKeyboard in
        // step with them.
        KeyboardUtil.attach(this, panel_root, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                isKeyboard=isShowing;

            }
        });

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the keyboard state when the screen is paused, so the panel can be restored when
        // the user returns.
        panel_root.recordKeyboardStatus(getWindow());
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            // Only the IME send action submits a comment. The text is trimmed before it goes to
            // the presenter, then the box is cleared and both the keyboard and the panel are
            // hidden.
            getP().commentInformation(write_comment_layout.getText().toString().trim());
            write_comment_layout.setText("");
            KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
        }
        // Returns true for every action, so the editor treats all actions as handled, not just
        // send.
        return true;
    }

    public void showCommentSuccessDialog(int value){
        if(popCoinDailog==null){
            popCoinDailog=new PopCoinDailog(this);
        }
        popCoinDailog.setTitle("评论成功");
        // The integer is turned into text, so a value of 5 is shown as "5".
        popCoinDailog.setCoinValue(value+"");
        popCoinDailog.show();
    }

    public void showIsKikeDialog(int value){
        if(popCoinDailog==null){
            popCoinDailog=new PopCoinDailog(this);
        }
        popCoinDailog.setTitle("点赞成功");
        popCoinDailog.setCoinValue(value+"");
        popCoinDailog.show();
    }

    @Override
    public void finish() {
        super.finish();
        // Runs after super.finish so that the bottom exit animation replaces the default
        // transition.
        overridePendingTransition(R.anim.bottom_silent,R.anim.bottom_out);
    }

    @Override
    public VideoCommPresent newP() {
        return new VideoCommPresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_comm;
    }

    public void showEditTextBody(String string) {
        // Works as a toggle. With the keyboard hidden, it shows the given hint and opens the
        // keyboard on the input. With the keyboard showing, it resets the hint to the default text
        // and hides the keyboard and panel.
        if (!isKeyboard) {
            write_comment_layout.setHint(string);
            KPSwitchConflictUtil.showKeyboard(panel_root,write_comment_layout);
        } else {
            write_comment_layout.setHint("请评论");
            KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
        }
    }

    public void setTitleV(String string){
        text_title.setText(string);
    }

    public void setLikeImage(boolean isLike){
        // A true value shows icon_comm_like, and false shows icon_comm_zas.
        iv_infor_like.setImageResource(isLike?R.mipmap.icon_comm_like:R.mipmap.icon_comm_zas);
    }

    @Override
    public void onLoadMoreRequested() {
        // The next page is requested only while the adapter reports that it is loading.
        if(videoCommAdapter.isLoading()){
            getP().getVideoCommentList(false);
        }
    }
}
