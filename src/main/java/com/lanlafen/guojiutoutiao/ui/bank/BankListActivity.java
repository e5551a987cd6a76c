/*
 * Shows a bank picker: it downloads a JSON bank list, sorts it, lists it grouped with a side
 * letter bar, and returns the tapped bank to the caller. initData sets the title and toolbar, then
 * initEvent wires the adapter and listeners before it starts the download. The OkHttp callback
 * runs off the main thread. It replaces mFriends, sorts it and hands it to the adapter on the UI
 * thread. The click listener reads mFriends by position, so it relies on the adapter holding that
 * same sorted list.
 */
package com.lanlafen.guojiutoutiao.ui.bank;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.bank.adapter.GroupListViewAdapter;
import com.lanlafen.guojiutoutiao.ui.bank.adapter.SideBar;
import com.lanlafen.guojiutoutiao.ui.bank.adapter.SortEntity;
import com.lanlafen.guojiutoutiao.ui.bank.persent.BankListPresent;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * 选择银行卡
 */
public class BankListActivity extends XActivity<BankListPresent> {

    RelativeLayout relStatusBar;
    TextView textTitle;
    Toolbar toolbar;
    View titleLine;
    ListView lvMain;
    TextView tvDialog;
    SideBar sidebar;
    RelativeLayout container;

    /** Where the bank list (a JSON array of {text, value}) comes from. */
    public static String BANK_LIST_URL = "http://c.example/bank.json";

    GroupListViewAdapter mAdapter;
    SortEntity mSortEntity;

    @Override
    public int getLayoutId() {

        return R.layout.fragment_my_banklist;
    }



    @Override
    public void initData(Bundle savedInstanceState) {
        textTitle.setText("选择银行卡");
        setToolBarBlackLatout(toolbar, R.mipmap.ic_arrow_back_white_24dp);
        initEvent();

    }

    @Override
    public BankListPresent newP() {
        return new BankListPresent();
    }

    /**
     * Holds the sorted bank list. It starts empty, so taps before the download finishes have
     * nothing to index. The network callback replaces it with a new list rather than adding to it.
     */
    List<SortEntity> mFriends = new ArrayList<>();


    private void initEvent() {
        mSortEntity = new SortEntity();
        mAdapter = new GroupListViewAdapter(this);

        //设置右侧触摸监听
        sidebar.setOnTouchLetterChangeListener(new SideBar.OnTouchLetterChangeListener() {

            @Override
            public void letterChange(String s) {
                //该字母首次出现的位置
                int position = mAdapter.getPositionForSection(s.charAt(0));
                // A -1 result means the adapter found no entry for that letter, so the list is not
                // scrolled.
                if (position != -1) {
                    lvMain.setSelection(position);
                }
            }
        });
        lvMain.setAdapter(mAdapter);
        lvMain.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                // The position indexes mFriends directly. For example, tapping row 3 returns the
                // text and value of the fourth entry after sorting. The caller receives both
                // inside a Bundle under the extra "data".
                bundle.putString("name", mFriends.get(position).getText());
                bundle.putString("value", mFriends.get(position).getValue());
                intent.putExtra("data", bundle);
                setResult(RESULT_OK, intent);
                finish();
            }
        });
        showLoging();
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder()
                .url(BANK_LIST_URL)
                .build();
        // enqueue calls back on an OkHttp worker thread, so every view or adapter change below is
        // posted through runOnUiThread.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.e("HU", "onResponse===3333==" + e.toString());
                e.printStackTrace();
                hideLoadingOnUiThread();
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                // The body is read before the status check, so error responses are logged as well.
                String string = response.body().string();
                Log.e("HU", "onResponse==222===" + string);
                if (response.code() == 200) {
                    Gson gson = new Gson();
                    Type listType = new TypeToken<List<SortEntity>>() {
                    }.getType();
                    // Gson maps the JSON array straight into SortEntity objects. The order used
                    // afterwards comes only from the sort on the next line.
                    mFriends = gson.fromJson(string, listType);
                    // mSortEntity acts as the Comparator, so its compare method alone decides the
                    // order and the letter grouping.
                    Collections.sort(mFriends, mSortEntity);
                    BankListActivity.this.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hintLoging();
                            mAdapter.setmEntities(mFriends);
                        }
                    });

                } else {
                    // On a non-200 status, only the loading indicator is cleared, and the list
                    // stays as it was.
                    hideLoadingOnUiThread();
                }
            }
        });

    }

    /**
     * Lets the background callbacks clear the loading indicator on the main thread.
     */
    private void hideLoadingOnUiThread() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                hintLoging();
            }
        });
    }

}
