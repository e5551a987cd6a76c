/*
 * Provides the invite-profit screen with an empty adapter for InviteProfitItem rows, using
 * item_guojiu_invitie_profit. Nothing in this presenter loads data into it.
 */
package com.lanlafen.guojiutoutiao.present;

import cn.droidlover.xdroidmvp.mvp.XPresent;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.gjshop.InviteProfitItem;
import com.lanlafen.guojiutoutiao.ui.activity.ShopInviteProfitctivity;
import com.lanlafen.guojiutoutiao.ui.adapter.GJInviteProfitAdapter;

import java.util.ArrayList;
import java.util.List;

public class ShopInviteProfitPresent extends XPresent<ShopInviteProfitctivity> {

    private GJInviteProfitAdapter inviteProfitAdapter;

    /**
     * Each call replaces the stored adapter with a new empty one.
     */
    public GJInviteProfitAdapter getInviteProfitAdapter() {
        List<InviteProfitItem> items = new ArrayList<>();
        inviteProfitAdapter = new GJInviteProfitAdapter(R.layout.item_guojiu_invitie_profit, items);
        return inviteProfitAdapter;
    }


}
