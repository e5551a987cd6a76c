/*
 * Search screen for news publishers. The main list shows a header with usually viewed and
 * recommended publishers, both loaded through InforSearchPresent. A second list, shown or hidden
 * through shwoSeachDataList, holds results for the typed query. A search starts from the
 * keyboard's search key or from the t_right text, and both call searchDataShow on the presenter.
 * setRecyclerView must run before getData, because the header is added to the adapter created
 * there.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.UsrRecpubBean;
import com.lanlafen.guojiutoutiao.present.InforSearchPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.InforSearcHdAdapter;
import com.lanlafen.guojiutoutiao.ui.adapter.InforSearchAdapter;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.widget.horizontal.ui.HorizontalListView;

import java.util.ArrayList;

/**
 * desc:资讯搜索用户
 */

public class InforSearchActivity extends XActivity<InforSearchPresent> implements View.OnClickListener{


    @BindView(R.id.t_search)
    EditText t_search;
    @BindView(R.id.t_right)
    TextView t_right;
    @BindView(R.id.img_back)
    ImageView img_back;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.recyclerView_search)
    RecyclerView recyclerView_search;

    /**
     * Adapter for the main list; it also carries the header view added in getData.
     */
    private InforSearchAdapter searchAdapter;
    /**
     * Parts of the header view. getData sets them and showSearchData uses them, so showSearchData
     * must not run before getData.
     */
    private LinearLayout lin_horizlistview;
    private HorizontalListView horizon_listview;

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_search;
    }

    @Override
    public void initData(Bundle savedInstanceState) {

        t_search.setHint("搜索资讯用户");
        t_right.setOnClickListener(this);
        img_back.setOnClickListener(this);
        setRecyclerView();
        getData();
    }

    private void setRecyclerView(){
        recyclerView_search.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setLayoutManager(new LinearLayoutManager(this));


        // Both adapters come from the presenter, which keeps them and fills them with data.
        searchAdapter = getP().getSearchAdapter(this);
        InforSearchAdapter searchDataAdapter = getP().getSearchDataAdapter(this);

        recyclerView_search.setAdapter(searchDataAdapter);
        recyclerView.setAdapter(searchAdapter);


        t_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView p0, int p1, KeyEvent p2) {


                // Only the search key is handled here; other editor actions return false so their
                // default behaviour still runs.
                if(p1 == EditorInfo.IME_ACTION_SEARCH){

                    CommonUtils.hideSoftInput(t_search.getContext(), t_search);
                    String searchData = t_search.getText().toString().trim();
                    // Blank input is ignored, but the search key is still consumed, because the
                    // method returns true.
                    if (!TextUtils.isEmpty(searchData)){
                        getP().searchDataShow(searchData);
                        CommonUtils.hideSoftInput(t_search.getContext(), t_search);

                    }
                    return  true;
                }
                return false;
            }
        });
    }

    @Override
    public InforSearchPresent newP() {
        return new InforSearchPresent();
    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.img_back:
                finish();
                break;
            case R.id.t_right:

                // Passes the trimmed text on without the emptiness check that the keyboard path
                // makes.
                String trim = t_search.getText().toString().trim();
                getP().searchDataShow(trim);

                CommonUtils.hideSoftInput(t_search.getContext(), t_search);

                break;
        }

    }

    public void getData(){
       // Inflated without a parent, because the adapter places it as a header.
       View view= LayoutInflater.from(this).inflate(R.layout.item_infor_search_hander,null);
        lin_horizlistview = view.findViewById(R.id.lin_horizlistview);
        horizon_listview = view.findViewById(R.id.horizon_listview);
        searchAdapter.addHeaderView(view);
        // Two presenter requests whose results fill the header.
        getP().getUsualviewpublisher();
        getP().getRecpublisher();
    }



    public void shwoSeachDataList(boolean shows){
        // true shows the result list; false sets it to GONE, so it takes no space in the layout.
        recyclerView_search.setVisibility( shows ? View.VISIBLE:View.GONE);
    }

    public void showSearchData(final ArrayList<UsrRecpubBean.UsrRecpItemBean> usrRecpItemBeans){
        // The publisher strip is made visible only once data arrives.
        lin_horizlistview.setVisibility(View.VISIBLE);
        final InforSearcHdAdapter usrRecpAdapter = new InforSearcHdAdapter(this);
        usrRecpAdapter.setItemData(usrRecpItemBeans);
        horizon_listview.setAdapter(usrRecpAdapter);

        horizon_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3) {
                // The click position indexes the same list that was given to the adapter, so the
                // two must stay in the same order.
                UsrRecpubBean.UsrRecpItemBean itemBean =usrRecpItemBeans.get(p2);

                Intent intent = new Intent(InforSearchActivity.this, MediaPersonalCenterActivity.class);
                // The profile screen receives the publisher's id and name.
                intent.putExtra("id",itemBean.ipr_id);
                intent.putExtra("name",itemBean.ipr_name);
                startActivity(intent);

            }
        });
    }

}
