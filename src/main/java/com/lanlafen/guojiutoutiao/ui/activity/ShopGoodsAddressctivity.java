/*
 * Lists the user's goods addresses, reloads them every time the screen resumes and, when opened
 * with an "address_type" extra, returns the tapped address to the caller. The presenter supplies
 * the list adapter and performs the loading. The right toolbar button opens
 * ShopAddAddressActivity, and coming back from it runs onResume, which reloads the list.
 * shwNoDataBg switches the empty-state view on or off.
 */
package com.lanlafen.guojiutoutiao.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;
import cn.droidlover.xdroidmvp.mvp.XActivity;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressItem;
import com.lanlafen.guojiutoutiao.present.ShopGoodsAddressPresent;
import com.lanlafen.guojiutoutiao.ui.adapter.GoodsAddressAdapter;

public class ShopGoodsAddressctivity extends XActivity<ShopGoodsAddressPresent> {

    @BindView(R.id.rel_status_bar)
    RelativeLayout rel_status_bar;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.address_recyclerview)
    RecyclerView address_recyclerview;
    @BindView(R.id.view_no_data)
    View view_no_data;
    private GoodsAddressAdapter listAdapter;
    /**
     * The caller's "address_id" extra, handed to the adapter as the selected address; it is null
     * if the extra was not passed.
     */
    private String address_id;
    /**
     * Only tested against null, so any non-null value turns item taps into pick-and-return.
     */
    private String address_type;

    @Override
    public void initData(Bundle savedInstanceState) {
        setImmerseLayout(rel_status_bar, R.color.white);
        setToolBarBlackLatout(toolbar, 0, null);
        address_type = getIntent().getStringExtra("address_type");
        address_id = getIntent().getStringExtra("address_id");
        address_recyclerview.setLayoutManager(new LinearLayoutManager(this));
        // The adapter is taken from the presenter rather than built here, so the screen and the
        // presenter share the same instance.
        listAdapter = getP().getGoodsAddressAdapter();
        listAdapter.setSelAddressId(address_id);
        listAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without address_type a tap does nothing, so opening the list just to browse has
                // no selection effect.
                if (address_type != null) {
                    Intent i = new Intent();
                    GoodsAdressItem goodsAdressItem = (GoodsAdressItem) adapter.getItem(position);
                    // The item travels as an Intent extra, so GoodsAdressItem has to be a type
                    // that putExtra accepts, such as Serializable or Parcelable.
                    i.putExtra("goods_address", goodsAdressItem);
                    setResult(RESULT_OK, i);
                    finish();
                }
            }
        });
        address_recyclerview.setAdapter(listAdapter);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading in onResume instead of only in initData is what makes an address added in
        // ShopAddAddressActivity appear on return.
        getP().getShopGoodAddressList();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_guojiu_goods_address;
    }

    @Override
    public ShopGoodsAddressPresent newP() {
        return new ShopGoodsAddressPresent();
    }

    @OnClick({R.id.img_back, R.id.img_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_right:
                startActivity(new Intent(ShopGoodsAddressctivity.this, ShopAddAddressActivity.class));
                break;
            case R.id.img_back:
                finish();
                break;
        }
    }

    public void shwNoDataBg(boolean isShowNoData) {
        // GONE rather than INVISIBLE, so a hidden empty view takes up no layout space.
        view_no_data.setVisibility(isShowNoData ? View.VISIBLE : View.GONE);
    }
}
