/*
 * Second level of the picker. It reads the first-level AddressPBean passed under "frist_sub" and
 * lists that bean's children, sorted. Picking a child that has its own children posts
 * AddressMessage level 2 with the code and name, then opens ShopSelNext2AddressActivity with that
 * child under "second_sub". The screen closes on back or when a BackfinishMessage with tag 2
 * arrives.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressCBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressPBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.AddressMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.BackfinishMessage;
import com.lanlafen.guojiutoutiao.ui.adapter.AddressSelSecondAdapter;
import com.lanlafen.guojiutoutiao.utils.ArearUtil;

import java.util.ArrayList;

public class ShopSelNext1AddressActivity extends XActivity implements BaseQuickAdapter.OnItemClickListener {
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    RecyclerView address_recyclerview;

    private AddressSelSecondAdapter secondAdapter;
    private AddressPBean pBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_sel_next_address;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);

        // The key must match the one ShopSelAddressActivity writes. If the extra is missing this
        // is null, and reading pBean.sub below throws.
        pBean = (AddressPBean) getIntent().getSerializableExtra("frist_sub");
        address_recyclerview.setLayoutManager(new LinearLayoutManager(this));

        // No header is added on this screen, so adapter positions equal list indexes.
        ArrayList<AddressCBean> sortAddressCBeans = ArearUtil.getSortAddressCBeans(pBean.sub);
        secondAdapter = new AddressSelSecondAdapter(R.layout.item_sel_address, sortAddressCBeans);
        secondAdapter.setOnItemClickListener(this);
        address_recyclerview.setAdapter(secondAdapter);

        setEvent();
    }

    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }

    /**
     *第二级 即（区和市）
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressCBean bean = (AddressCBean) adapter.getItem(position);
        // Children whose sub is null are ignored. Otherwise the message is posted before the third
        // screen opens.
        if(bean.sub != null){
            AddressMessage message = new AddressMessage(2);
            message.setId(bean.code);
            message.setName(bean.name);
            BusProvider.getBus().post(message);
            Intent intent = new Intent(ShopSelNext1AddressActivity.this,ShopSelNext2AddressActivity.class);
            intent.putExtra("second_sub",bean);
            startActivity(intent);
        }
    }


    private void setEvent() {
        // This subscription is how the third screen closes this one after the final pick; only tag
        // 2 finishes it.
        BusProvider.getBus().subscribe(this, new RxBus.Callback<BackfinishMessage>() {
            @Override
            public void onEvent(BackfinishMessage backfinishMessage) {
                if(backfinishMessage.getTag() == 2){
                    finish();
                }
            }
        });
    }

}
