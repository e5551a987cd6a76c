/*
 * Third and last level of the picker, with no further drill-down. It lists the sorted children of
 * the AddressCBean passed under "second_sub". A pick posts AddressMessage level 3 with the code
 * and name, then posts BackfinishMessage tag 2 so the first two screens, which wait for it, close.
 * After that it finishes itself.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressCBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressItemBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.AddressMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.BackfinishMessage;
import com.lanlafen.guojiutoutiao.ui.adapter.AddressSelThirdAdapter;
import com.lanlafen.guojiutoutiao.utils.ArearUtil;

import java.util.ArrayList;

public class ShopSelNext2AddressActivity extends XActivity implements BaseQuickAdapter.OnItemClickListener {
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    RecyclerView address_recyclerview;


    private AddressSelThirdAdapter thirdAdapter;
    private AddressCBean cBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_sel_next_address;
    }

    @Override
    public Object newP() {
        return null;
    }


    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);

        // The key must match the one ShopSelNext1AddressActivity writes. A missing extra leaves
        // this null, and reading cBean.sub then throws.
        cBean = (AddressCBean) getIntent().getSerializableExtra("second_sub");
        address_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        ArrayList<AddressItemBean> addressBeans = ArearUtil.getSortAddressBeans(cBean.sub);
        thirdAdapter = new AddressSelThirdAdapter(R.layout.item_sel_address, addressBeans);
        thirdAdapter.setOnItemClickListener(this);
        address_recyclerview.setAdapter(thirdAdapter);

    }

    public void onClick(View view) {
        if(view.getId() == R.id.img_back){
            finish();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressItemBean addressItemBean = (AddressItemBean) adapter.getItem(position);
        // A null item posts nothing and keeps the screen open.
        if(addressItemBean != null){
            AddressMessage message = new AddressMessage(3);
            message.setId(addressItemBean.code);
            message.setName(addressItemBean.name);
            // The address is posted before the close signal, so receivers hold the full choice
            // before the earlier screens finish.
            BusProvider.getBus().post(message);
            BusProvider.getBus().post(new BackfinishMessage(2));
            // This screen does not subscribe to BackfinishMessage, so it closes itself here.
            finish();
        }
    }

}
