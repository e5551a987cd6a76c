/*
 * Shows browsing history as a list under a calendar. Picking a date in calendarDateView reloads
 * the list for that day through the presenter, which reports back through pullUpOk, nothingLeft
 * and setisBgshow. The list adapter comes from the presenter and carries an inflated header whose
 * image, iv_nodata_bg, is toggled as an empty-state picture. setRecylerview must run before any
 * presenter callback, because those callbacks use footAdapter and iv_nodata_bg, which it assigns.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.codbking.calendar.CalendarBean;
import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CalendarView;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.MeadiaFootprintPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.FootprointAdaptaer;
import com.lanlafen.guojiutoutiao.ui.adapter.MediaHomeListAdapter;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.RecycleViewDivider;

public class MeadiaFootprintActivity extends XActivity<MeadiaFootprintPresent> implements CalendarView.OnItemClickListener {
    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.calendarDateView)
    CalendarDateView calendarDateView;
    private MediaHomeListAdapter footAdapter;
    /**
     * Not bound by ButterKnife; it is assigned in setRecylerview from the inflated header view, so
     * it stays null until that method has run.
     */
    ImageView iv_nodata_bg;

    @Override
    public void initData(Bundle savedInstanceState) {
        text_title.setText("历史浏览");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        // Runs before the first getFootList call so the adapter and header image already exist
        // when results arrive.
        setRecylerview();
        getP().getFootList("");
    }

    private void setRecylerview() {
        FootprointAdaptaer adaptaer = new FootprointAdaptaer(this);
        calendarDateView.setAdapter(adaptaer);
        calendarDateView.setOnItemClickListener(this);
        footAdapter = getP().getFootAdapter(this);
        View bg_view = LayoutInflater.from(this).inflate(R.layout.item_nodata_list_bg_hander, null);
        iv_nodata_bg = ((ImageView) bg_view.findViewById(R.id.iv_nodata_bg));
        footAdapter.addHeaderView(bg_view);
        // No @BindView field exists for the list, so it is looked up directly by id.
        RecyclerView recyclerView = ((RecyclerView) findViewById(R.id.recyclerView));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(footAdapter);
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meadia_footprint;
    }

    @Override
    public MeadiaFootprintPresent newP() {
        return new MeadiaFootprintPresent();
    }

    @Override
    public void onItemClick(View view, int i, CalendarBean calendarBean) {
        // Month and day are zero-padded to two digits and joined with the year, so year Y, moth 3,
        // day 12 becomes "Y-03-12" before it is passed to getFootList.
        String moth = String.valueOf(calendarBean.moth);
        String day = String.valueOf(calendarBean.day);
        if (moth.length() <= 1) {
            moth = "0" + moth;
        }
        if (day.length() <= 1) {
            day = "0" + day;
        }
        getP().getFootList(calendarBean.year + "-" + moth + "-" + day);
    }


    public void onLoadMoreRequested() {
        if (footAdapter.isLoading()) {
            getP().getFootList("");
        }
    }

    public void pullUpOk(boolean isKong) {
        footAdapter.loadMoreComplete();
    }

    public void dropDown() {

    }


    public void nothingLeft() {
        // Tells the adapter that no further pages exist, which ends its load-more footer.
        footAdapter.loadMoreEnd();
    }



    /**
     * Hides the empty-state image when size is above 1 and shows it otherwise, so size 3 hides it
     * while 0 or 1 shows it. The visibility checks change the image only when it is not already in
     * the wanted state.
     */
    public void setisBgshow(int size) {
        if (size > 1) {
            if (iv_nodata_bg.getVisibility() == View.VISIBLE) {
                iv_nodata_bg.setVisibility(View.GONE);
            }
        } else {
            if (iv_nodata_bg.getVisibility() == View.GONE) {
                iv_nodata_bg.setVisibility(View.VISIBLE);
            }
        }

    }
}
