/*
 * Comment screen for one media item. initData reads the item, its position and fp_id from the
 * intent, shows the item's title and gets the list adapter from the presenter. A bottom input box,
 * handled with the kpswitch keyboard and panel helpers, sends a comment to the presenter on the
 * keyboard's send action, and taps on the like icon go to the presenter. Public methods let
 * outside code show reward dialogs, toggle the input, scroll the list and switch the like icon.
 * finish plays a slide-out animation.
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

import butterknife.BindView;
import butterknife.OnClick;
import cn.dreamtobe.kpswitch.util.KPSwitchConflictUtil;
import cn.dreamtobe.kpswitch.util.KeyboardUtil;
import cn.dreamtobe.kpswitch.widget.KPSwitchFSPanelFrameLayout;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MeaiaCommItemBean;
import com.lanlafen.guojiutoutiao.present.MeadiaCommPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MeadiaCommAdapter;
import com.lanlafen.guojiutoutiao.ui.view.dialogview.PopCoinDailog;

public class MeadiaCommActivity extends XActivity<MeadiaCommPresent>
        implements TextView.OnEditorActionListener {

    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.text_title)
    TextView text_title;

    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;

    @BindView(R.id.panel_root)
    KPSwitchFSPanelFrameLayout panel_root;

    @BindView(R.id.write_comment_layout)
    EditText write_comment_layout;

    @BindView(R.id.iv_infor_like)
    ImageView iv_infor_like;

    private MeadiaCommAdapter inForAdapter;
    /**
     * A single dialog is created on first use and shared by both reward methods, which only change
     * its title and coin value before showing it.
     */
    private PopCoinDailog popCoinDailog;

    /**
     * Tracks whether the soft keyboard is showing, as reported by KeyboardUtil; showEditTextBody
     * uses it to decide whether to open or close the input.
     */
    private boolean isKeyboard = false;

    @OnClick(R.id.iv_infor_like)
    public void setOnclick(View view) {
        if (view.getId() == R.id.iv_infor_like) {
            getP().inputLike(view);
        }
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setToolBarBlackLatout(toolbar, R.mipmap.newaclosea);

        setRecyclerView();
        initdata();
        setKPSView();
    }

    private void setKPSView() {
        write_comment_layout.setOnEditorActionListener(this);
        KeyboardUtil.attach(this, panel_root, new KeyboardUtil.OnKeyboardShowingListener() {
            @Override
            public void onKeyboardShowing(boolean isShowing) {
                isKeyboard = isShowing;
            }
        });
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Saves the keyboard state on the panel, as kpswitch needs, so the layout can restore it
        // when the screen comes back.
        panel_root.recordKeyboardStatus(getWindow());
    }

    @Override
    public boolean onEditorAction(TextView textView, int actionId, KeyEvent event) {
        // On send, the trimmed text goes to the presenter, the box is cleared, and panel and
        // keyboard are hidden. Every other action is also reported as handled, because true is
        // returned regardless.
        if (actionId == EditorInfo.IME_ACTION_SEND) {
            getP().commentInformation(write_comment_layout.getText().toString().trim());
            write_comment_layout.setText("");
            KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
        }
        return true;
    }

    public void showCommentSuccessDialog(int point) {
        if (popCoinDailog == null) {
            popCoinDailog = new PopCoinDailog(MeadiaCommActivity.this);
        }
        popCoinDailog.setTitle("评论成功");
        // The coin amount is shown as text, so point 5 appears as "5".
        popCoinDailog.setCoinValue(point + "");
        popCoinDailog.show();
    }

    public void showIsKikeDialog(int point) {
        if (popCoinDailog == null) {
            popCoinDailog = new PopCoinDailog(MeadiaCommActivity.this);
        }
        popCoinDailog.setTitle("点赞成功");
        popCoinDailog.setCoinValue(point + "");
        popCoinDailog.show();
    }

    private void initdata() {
        MeaiaCommItemBean bean = (MeaiaCommItemBean) getIntent().getSerializableExtra("data");
        // position defaults to -1 when the extra is absent. It is passed with the bean and fp_id
        // to the presenter, which returns the adapter.
        int position = getIntent().getIntExtra("position", -1);
        String fp_id = getIntent().getStringExtra("fp_id");
        text_title.setText(bean.getTitle());

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        inForAdapter = getP().getInForAdapter(bean, position, fp_id);
        recyclerView.setAdapter(inForAdapter);
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(R.anim.bottom_silent, R.anim.bottom_out);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meadia_comm;
    }

    @Override
    public MeadiaCommPresent newP() {
        return new MeadiaCommPresent();
    }

    public void showEditTextBody(String hint) {
        // Works as a toggle. With the keyboard hidden, it sets the given hint and opens the
        // keyboard on the box. With it showing, it restores the default hint and hides both panel
        // and keyboard.
        if (!isKeyboard) {
            write_comment_layout.setHint(hint);
            KPSwitchConflictUtil.showKeyboard(panel_root, write_comment_layout);
        } else {
            write_comment_layout.setHint("请评论");
            KPSwitchConflictUtil.hidePanelAndKeyboard(panel_root);
        }
    }

    private void setRecyclerView() {
    }

    public void slidingBottom(int foot_position) {
        // Scrolls smoothly until the given adapter position is in view.
        recyclerView.smoothScrollToPosition(foot_position);
    }

    public void setLikeImage(boolean isLike) {
        if (isLike)
            iv_infor_like.setImageResource(R.mipmap.icon_comm_like);
        else
            iv_infor_like.setImageResource(R.mipmap.icon_comm_zas);
    }
}
