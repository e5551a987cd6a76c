/*
 * Lists the user's liked content with a search-bar header, paging, and a manage mode for bulk
 * deletion. The toolbar's right menu item toggles manage mode: it shows the lin_del bar and
 * informs the presenter through getOnDelete. While that mode is on, select-all and delete clicks
 * go to the presenter, and the check icon follows getSlectAll. The presenter owns the adapter and
 * data, loads pages through getLoveData, and calls back pullUpOk, nothingLeft, noData and
 * showToast.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.MeadiaLovewListPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MeadiaLovewAdapter;
import com.lanlafen.guojiutoutiao.utils.ToastUtils;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.RecycleViewDivider;

public class MeadiaLovewListActivity extends XActivity<MeadiaLovewListPresent> implements View.OnClickListener, BaseQuickAdapter.RequestLoadMoreListener {


    @BindView(R.id.text_title)
    TextView text_title;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.lin_del)
    LinearLayout lin_del;
    @BindView(R.id.iv_nucheck)
    ImageView iv_nucheck;
    @BindView(R.id.tv_selectall)
    TextView tv_selectall;
    @BindView(R.id.tv_ainfor_delete)
    TextView tv_ainfor_delete;
    @BindView(R.id.iv_nodata_bg)
    ImageView img_no_data;
    private MeadiaLovewAdapter loveAdapter;
    /**
     * True only while manage mode is on; it guards the check-icon update in onClick.
     */
    private boolean isCheckAll = false;

    /**
     * Text of the header search bar, read once in setRecyclerView and passed to the search screen
     * as the "hint" extra.
     */
    private String search_hint = "";

    @Override
    public void initData(Bundle savedInstanceState) {
        initToolbar();
        setRecyclerView();
        text_title.setText("我喜欢的内容");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        tv_ainfor_delete.setOnClickListener(this);
        iv_nucheck.setOnClickListener(this);
        tv_selectall.setOnClickListener(this);
        // Passes true for the first load; onLoadMoreRequested passes false for later pages.
        getP().getLoveData(true);

    }

    private void setRecyclerView() {
        recyclerView.addItemDecoration(new RecycleViewDivider(this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines)));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        TextView tv_ainfor_delete = (TextView) findViewById(R.id.tv_ainfor_delete);
        tv_ainfor_delete.setOnClickListener(this);
        loveAdapter = getP().getLoveAdapter();
        View view = LayoutInflater.from(this).inflate(R.layout.item_search_bar, null);
        loveAdapter.addHeaderView(view);
        TextView tv_searchbar = (TextView) view.findViewById(R.id.tv_seach);
        recyclerView.setAdapter(loveAdapter);
        // Registers this activity as the load-more listener, so scrolling near the end of the list
        // calls onLoadMoreRequested.
        loveAdapter.setOnLoadMoreListener(this, recyclerView);
        tv_searchbar.setOnClickListener(this);
        // Read after inflation, so the hint matches the header layout's own text.
        search_hint = tv_searchbar.getText().toString().trim();

    }

    private void initToolbar() {
        toolbar.inflateMenu(R.menu.one_button_right_menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.right) {
            // The bar's visibility doubles as the mode flag: hidden means manage mode is being
            // entered, visible means it is being left.
            if (lin_del.getVisibility() == View.GONE) {
                lin_del.setVisibility(View.VISIBLE);
                item.setTitle("完成");
                getP().getOnDelete(true);
                isCheckAll = true;
            } else {
                isCheckAll = false;
                lin_del.setVisibility(View.GONE);
                item.setTitle("管理");
                getP().getOnDelete(false);

            }
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_meadia_lovew_list;
    }

    @Override
    public int getOptionsMenuId() {
        return R.menu.one_button_right_menu;
    }


    @Override
    public MeadiaLovewListPresent newP() {
        return new MeadiaLovewListPresent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_nucheck:
            case R.id.tv_selectall:
                getP().setOnSelectAll();
                // The icon changes only in manage mode, and it reflects the presenter's select-all
                // state after setOnSelectAll has toggled it.
                if (isCheckAll) {
                    iv_nucheck.setImageResource(getP().getSlectAll() ? R.mipmap.check : R.mipmap.unchec);
                }
                break;
            case R.id.tv_ainfor_delete:
                // Deleting also leaves manage mode. It resets the bar, the flag and the right menu
                // label before the presenter removes the selected items.
                if (lin_del.getVisibility() == View.VISIBLE) {
                    lin_del.setVisibility(View.GONE);
                    isCheckAll = false;
                    // The right menu item is reached as a view through its id to change its label,
                    // because no MenuItem is available in this method.
                    TextView tv_right = (TextView) findViewById(R.id.right);
                    tv_right.setText("管理");

                }
                getP().setSelectDele();
                break;
            case R.id.tv_seach:
                Intent searchIntent = new Intent(this, InforSearchDataActivity.class);
                searchIntent.putExtra("hint", search_hint);
                startActivity(searchIntent);
                break;

        }

    }

    public void showToast(String message) {
        ToastUtils.showToast(this, message);
    }

    @Override
    public void onLoadMoreRequested() {
        getP().getLoveData(false);
    }

    public void pullUpOk() {
        loveAdapter.loadMoreComplete();
    }


    public void nothingLeft() {
        loveAdapter.loadMoreEnd();
    }

    public void noData(int visibile){
        // Takes a View visibility constant, such as View.VISIBLE or View.GONE, and applies it to
        // the empty-state image.
        img_no_data.setVisibility(visibile);
    }
}
