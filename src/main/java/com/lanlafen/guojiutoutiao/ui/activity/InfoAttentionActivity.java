/*
 * Shows the user's followed list ("我的关注") in a vertical RecyclerView. The adapter is owned and
 * filled by InfoAttentionPresent; the activity only attaches it. The list is reloaded through the
 * presenter each time the screen resumes, and the presenter reports an empty result back through
 * noData. The toolbar's right menu item opens InforSearchActivity.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.InfoAttentionPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.InfoAttentionAdapter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.RecycleViewDivider;

/**
 * desc:我的关注
 */

public class InfoAttentionActivity extends XActivity<InfoAttentionPresent> implements SwipeRefreshLayout.OnRefreshListener{

    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.iv_nodata_bg)
    ImageView img_no_data;

    /**
     * Same adapter instance the presenter holds, so the presenter's updates appear here without
     * setting the adapter again.
     */
    private InfoAttentionAdapter inforAttAdapter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_info_attention;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        text_title.setText("我的关注");
        setToolBarBlackLatout(toolbar,R.mipmap.ic_arrow_back_white_24dp);
        setRecylerview();
    }



    private void setRecylerview(){
        swipe_refresh.setOnRefreshListener(this);
        // The pull gesture is turned off, so onRefresh below is never reached by pulling; the list
        // is refreshed from onResume instead.
        swipe_refresh.setEnabled(false);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        inforAttAdapter = getP().getInforAttAdapter();
        recyclerView.setAdapter(inforAttAdapter);
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.my_focus_menu;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()){
            case R.id.right:
                // Request code 120 marks this launch for a result callback. Coming back from the
                // search screen also runs onResume, which reloads the list.
                startActivityForResult(new Intent(this, InforSearchActivity.class),120);
                break;
        }


        return super.onOptionsItemSelected(item);
    }

    @Override
    public InfoAttentionPresent newP() {
        return new InfoAttentionPresent();
    }

    @Override
    public void onRefresh() {

    }



    @Override
    protected void onResume() {
        super.onResume();
        // Runs on first display and again on every return to this screen, so the list is fetched
        // anew each time with the same true argument.
        getP().getInfoLikeList(true);
    }

    /**
     * Expects a View visibility constant such as View.VISIBLE or View.GONE, which goes straight to
     * the placeholder image.
     */
    public void noData(int visibity){
        img_no_data.setVisibility(visibity);
    }

}
