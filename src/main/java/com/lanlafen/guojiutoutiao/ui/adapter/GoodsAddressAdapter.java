/*
 * Binds delivery addresses into rows showing receiver, phone and full address, marks the default
 * address, and frames the row whose uad_id matches the selected id. Taps on set-default, edit and
 * delete are registered as child clicks for the host to handle.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.GoodsAdressItem;

import java.util.List;

public class GoodsAddressAdapter extends BaseQuickAdapter<GoodsAdressItem,BaseViewHolder> {
    /**
     * Null means no row is framed. setSelAddressId does not refresh, so the caller notifies the
     * adapter afterwards.
     */
    private String sel_add_id = null;
    public GoodsAddressAdapter(int layoutResId, List<GoodsAdressItem> data) {
        super(layoutResId, data);
    }

    public void setSelAddressId(String selAddressId) {
        sel_add_id = selAddressId;
    }

    @Override
    protected void convert(BaseViewHolder helper, GoodsAdressItem item) {
        // The four address parts are concatenated with no separator.
        helper.setText(R.id.tv_address_name,item.uad_reciever_name)
                .setText(R.id.tv_address_phone,item.uad_reciever_tel)
                .setText(R.id.tv_address,item.uad_province + item.uad_city + item.uad_district + item.uad_add_detail);

        // Only a uad_default_add value of "1" gets the selected icon.
        if (item.uad_default_add.equals("1")) {
            helper.setImageResource(R.id.img_default,R.mipmap.gj_address_sel);
        }else {
            helper.setImageResource(R.id.img_default,R.mipmap.gj_address_default);
        }
        helper.addOnClickListener(R.id.view_set_default_address)
                .addOnClickListener(R.id.view_address_edit)
                .addOnClickListener(R.id.view_address_delete);

        if (sel_add_id != null && item.uad_id.equals(sel_add_id)){
            helper.setBackgroundRes(R.id.view_container,R.drawable.shape_gj_address_sel_bg);

        }else {
            helper.setBackgroundRes(R.id.view_container,R.drawable.shape_gj_address_bg);

        }
    }
}
