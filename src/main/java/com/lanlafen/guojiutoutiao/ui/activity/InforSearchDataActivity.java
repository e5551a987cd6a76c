/*
 * Shows search results for a query passed in by intent. initData reads the query, puts it in the
 * search box as a hint, hooks up the buttons and builds the result list. The list's adapter comes
 * from the presenter. Every search, from the right-hand text button or the keyboard's search key,
 * goes through searchData, which hands one query string to the presenter's searchDataShow.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.present.InforSearchDataPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.MeadiaLovewAdapter;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;
import com.lanlafen.guojiutoutiao.widget.recylistwidget.RecycleViewDivider;

public class InforSearchDataActivity extends XActivity<InforSearchDataPresent> implements View.OnClickListener {
    @BindView(R.id.rel_info_list)
    RecyclerView rel_info_list;

    @BindView(R.id.t_right)
    TextView t_right;

    @BindView(R.id.img_back)
    ImageView img_back;

    @BindView(R.id.t_search)
    EditText t_search;

    /**
     * Fallback query used when the box is empty: the search_info extra, or an empty string when
     * that extra is missing or empty.
     */
    private String str;

    @Override
    public void initData(Bundle savedInstanceState) {

        str = getIntent().getStringExtra("search_info");
        // Without search_info, the hint extra is only displayed as a hint and str is reset to
        // empty, so an empty-box search then has no fallback text.
        if (str == null || TextUtils.isEmpty(str)) {
            str = getIntent().getStringExtra("hint");
            t_search.setHint(str);
            str = "";
        } else {
            t_search.setHint(str);
        }

        t_right.setOnClickListener(this);
        img_back.setOnClickListener(this);
        setRecylerview();

    }

    private void setRecylerview() {

        rel_info_list.setLayoutManager(new LinearLayoutManager(this));
        RecycleViewDivider y_divider = new RecycleViewDivider(
                InforSearchDataActivity.this, LinearLayoutManager.VERTICAL, 1, getResources().getColor(R.color.text_lines));
        rel_info_list.addItemDecoration(y_divider);

        // The adapter is taken from the presenter rather than built here.
        MeadiaLovewAdapter align_recy_adapter = getP().getSearchDataAdapter();
        rel_info_list.setAdapter(align_recy_adapter);

        t_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int actionId, KeyEvent keyEvent) {

                // Only the search action is consumed; returning false for other actions leaves
                // them to the editor's default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    searchData();
                    return true;
                }
                return false;
            }
        });
    }

    @Override
    public InforSearchDataPresent newP() {
        return new InforSearchDataPresent();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.t_right:
                searchData();
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    private void searchData() {
        // Typed text wins over the fallback. For example, a box holding "  tea " searches "tea",
        // and an empty box with str "wine" searches "wine". If both are empty, the presenter still
        // gets the empty str and the keyboard is not hidden.
        String strData = t_search.getText().toString().trim();
        if (!TextUtils.isEmpty(strData)) {
            CommonUtils.hideSoftInput(t_search.getContext(), t_search);
            getP().searchDataShow(strData);
        } else if (!TextUtils.isEmpty(str)) {
            CommonUtils.hideSoftInput(t_search.getContext(), t_search);
            getP().searchDataShow(str);
        } else {
            getP().searchDataShow(str);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_infor_search_data;
    }

}
