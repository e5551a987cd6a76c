/*
 * First level of a three-screen address picker. It lists ArearUtil's sorted top-level areas under
 * a header that shows the stored location, and a side letter bar jumps through that list. Picks go
 * out on the shared bus as AddressMessage objects whose number gives the level: 0 for the header,
 * 1 for an item here. Picking an area that has children posts its code and name, then opens
 * ShopSelNext1AddressActivity with that bean. This screen stays open under the next ones until a
 * BackfinishMessage with tag 2 arrives, which the third screen posts after the final pick.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.droidlover.xdroidmvp.event.BusProvider;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.baidu.location.BDLocation;
import com.blankj.rxbus.RxBus;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressPBean;
import com.lanlafen.guojiutoutiao.net.entity.tag.AddressMessage;
import com.lanlafen.guojiutoutiao.net.entity.tag.BackfinishMessage;
import com.lanlafen.guojiutoutiao.ui.adapter.AddressSelFristAdapter;
import com.lanlafen.guojiutoutiao.utils.ArearUtil;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.SlideBar;

import java.util.ArrayList;

public class ShopSelAddressActivity extends XActivity implements BaseQuickAdapter.OnItemClickListener {
    /**
     * These four views are assigned by ShopSelAddressActivity_ViewBinding and set back to null by
     * its unbind.
     */
    Toolbar toolbar;
    RelativeLayout rel_status_bar;
    RecyclerView address_recyclerview;
    SlideBar slideBar;


    /**
     * Set in getHanderView from UserCenter when the header is built; nothing here updates it
     * later.
     */
    private TextView tv_location;
    private AddressSelFristAdapter fristAdapter;
    private BDLocation mylocation;


    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_sel_address;
    }

    @Override
    public Object newP() {
        return null;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);

        mylocation = getIntent().getParcelableExtra("location");
        address_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // Built once; the same pBeans list backs the adapter and is searched by the letter
        // listener, so both use the same order and indexes.
        ArrayList<AddressPBean> pBeans = ArearUtil.getSortAddressPBeans(ArearUtil.getAddressBeans(this));
        fristAdapter = new AddressSelFristAdapter(R.layout.item_sel_address, pBeans);
        // The header takes adapter position 0, so the entry at list index i is shown at adapter
        // position i plus the header count.
        fristAdapter.addHeaderView(getHanderView());
        fristAdapter.setOnItemClickListener(this);
        address_recyclerview.setAdapter(fristAdapter);

        // Subscribing here lets the last screen close this one once the final level is chosen.
        setEvent();

        slideBar.setOnTouchingLetterChangedListener(new SlideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String str) {
                // Linear scan for the first entry whose pinyin begins with the touched letter,
                // lowercased for the comparison. For example, touching G when the first g entry is
                // at index 5 with one header scrolls to position 6. With no match, the list does
                // not move.
                for (int i = 0; i < pBeans.size(); i++) {
                    if (pBeans.get(i).pinyin.startsWith(str.toLowerCase())) {
                        address_recyclerview.scrollToPosition(i + fristAdapter.getHeaderLayoutCount());
                        return;
                    }
                }
            }
        });
    }


    public void onClick(View view) {
        if (view.getId() == R.id.img_back) {
            finish();
        }
    }


    public View getHanderView() {
        View view = LayoutInflater.from(this).inflate(R.layout.item_address_sel_header, null);
        tv_location = view.findViewById(R.id.tv_location);
        // isEmpty is true for both a null and an empty district id, and either case shows the
        // location-failed prompt instead of the stored names.
        if (TextUtils.isEmpty(UserCenter.getDistrictId())) {
            tv_location.setText("定位失败，请选择地址");
        } else {
            tv_location.setText(UserCenter.getPvename() + " " + UserCenter.getcity() + " " + UserCenter.getDistrict());
        }
        tv_location.setOnClickListener(new android.view.View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This level 0 message carries no id or name, only its tag, and the picker closes
                // right after posting it.
                AddressMessage message = new AddressMessage(0);
                BusProvider.getBus().post(message);
                finish();
            }
        });
        return view;
    }

    @Override
    public boolean useEventBus() {
        return true;
    }

    /**
     * 第一级，即省市
     */
    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        AddressPBean bean = (AddressPBean) adapter.getItem(position);
        // Entries whose sub is null are ignored: no message is posted and no screen opens. The
        // message goes out before the next screen starts, so listeners already hold this level's
        // choice.
        if (bean.sub != null) {
            AddressMessage message = new AddressMessage(1);
            message.setId(bean.code);
            message.setName(bean.name);
            BusProvider.getBus().post(message);
            Intent intent = new Intent(ShopSelAddressActivity.this, ShopSelNext1AddressActivity.class);
            intent.putExtra("frist_sub", bean);
            startActivity(intent);
        }
    }

    private void setEvent() {
        BusProvider.getBus().subscribe(this, new RxBus.Callback<BackfinishMessage>() {
            @Override
            public void onEvent(BackfinishMessage backfinishMessage) {
                // Any other tag leaves this screen open.
                if(backfinishMessage.getTag() == 2){
                    finish();
                }
            }
        });
    }

}
