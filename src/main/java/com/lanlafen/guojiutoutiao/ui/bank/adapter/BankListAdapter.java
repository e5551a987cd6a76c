/*
 * Lists the user's bound bank cards. Each row shows the bank name with a formatted card number,
 * plus a logo loaded from the bank code with a default drawable used until it loads or if it
 * fails. The card whose number equals bankNumber, set through setBankNumber, hides its unbind
 * controls, while every other row offers unbind. Row taps and unbind taps are forwarded to the
 * optional UnBindBankListner. A static helper maps a bank name to an icon and colour pair.
 */
package com.lanlafen.guojiutoutiao.ui.bank.adapter;

import android.view.View;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.ui.bank.bean.BanckCardBean;
import com.lanlafen.guojiutoutiao.utils.ToolsUtil;

import java.util.List;

public class BankListAdapter extends BaseQuickAdapter<BanckCardBean.ItemsBean, BaseViewHolder> {

    public BankListAdapter(int layoutResId, List<BanckCardBean.ItemsBean> data) {
        super(layoutResId, data);
    }

    /**
     * This callback is optional; while it is null, taps on unbind and on the row do nothing.
     */
    UnBindBankListner unBindBankListner;

    public void setUnBindBankListner(UnBindBankListner unBindBankListner) {
        this.unBindBankListner = unBindBankListner;
    }


    @Override
    protected void convert(final BaseViewHolder holder, final BanckCardBean.ItemsBean banckCard) {

        holder.setText(R.id.tv_bankname, banckCard.getCbc_bank_name() + "(" + ToolsUtil.formcardapl(banckCard.getCbc_card_no()) + ")");
        // Both unbind views are hidden for the card matching bankNumber and shown for every other
        // card, so the current card offers no unbind action here. getCbc_card_no must be non-null
        // because equals is called on it.
        holder.getView(R.id.txtUnBind).setVisibility(banckCard.getCbc_card_no().equals(bankNumber) ? View.INVISIBLE : View.VISIBLE);
        holder.getView(R.id.viewUnBind).setVisibility(!banckCard.getCbc_card_no().equals(bankNumber) ? View.VISIBLE : View.INVISIBLE);
        // The image URL is built from the bank code. The same drawable serves as placeholder and
        // error image, so an unknown code still shows it.
        ILFactory.getLoader().loadNet((ImageView) holder.getView(R.id.iv_logonew), "https://pics.example/" + banckCard.getCbc_bank_code() + ".png", new ILoader.Options(R.drawable.icon_bank_yinlian, R.drawable.icon_bank_yinlian));

        // Listeners are reattached on every bind because rows are recycled. getLayoutPosition is
        // read at tap time, so the reported position matches the row's current place. The card id
        // is passed as text through string concatenation.
        holder.getView(R.id.txtUnBind).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unBindBankListner != null) {
                    unBindBankListner.unBindBank(banckCard.getCbc_id() + "", holder.getLayoutPosition());
                }
            }
        });

        holder.getView(R.id.rl_bank).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (unBindBankListner != null) {
                    unBindBankListner.onSelectBank(holder.getLayoutPosition());
                }

            }
        });
    }

    /**
     * Returns {drawable id, colour id} for a bank name by substring match, tested in the order
     * below so the first match wins. For example, a name containing 邮政 gets icon_bank_psbc and
     * youzheng, and a name matching none gets icon_bank_yinlian with bg_top. A new array is
     * created on each call, and bankname must be non-null.
     */
    public static int[] setColoerCaenk(String bankname) {
        int[] coler = new int[2];
        if (bankname.indexOf("建设") != -1) {
            coler[0] = R.drawable.icon_bank_ccb;
            coler[1] = R.color.jianshe;
            return coler;
        } else if (bankname.indexOf("邮政") != -1) {
            coler[0] = R.drawable.icon_bank_psbc;
            coler[1] = R.color.youzheng;
            return coler;
        } else if (bankname.indexOf("招商") != -1) {
            coler[0] = R.drawable.icon_bank_cmb;
            coler[1] = R.color.zhaoshang;
            return coler;
        } else if (bankname.indexOf("中国银行") != -1) {
            coler[0] = R.drawable.icon_bank_boc;
            coler[1] = R.color.zhongguo;
            return coler;
        } else if (bankname.indexOf("交通") != -1) {
            coler[0] = R.drawable.icon_bank_comm;
            coler[1] = R.color.jiaotong;
            return coler;
        } else if (bankname.indexOf("农业") != -1) {
            coler[0] = R.drawable.icon_bank_abc;
            coler[1] = R.color.nongye;
            return coler;
        } else if (bankname.indexOf("工商") != -1) {
            coler[0] = R.drawable.icon_bank_icbc;
            coler[1] = R.color.gongshang;
            return coler;
        } else if (bankname.indexOf("广发") != -1) {
            coler[0] = R.drawable.icon_bank_gdb;
            coler[1] = R.color.guangfa;
            return coler;
        } else if (bankname.indexOf("兴业") != -1) {
            coler[0] = R.drawable.icon_bank_cib;
            coler[1] = R.color.xingye;
            return coler;
        } else if (bankname.indexOf("中信") != -1) {
            coler[0] = R.drawable.icon_bank_citic;
            coler[1] = R.color.zhongxin;
            return coler;
        } else if (bankname.indexOf("浦发") != -1) {
            coler[0] = R.drawable.icon_bank_spdb;
            coler[1] = R.color.pufa;
            return coler;
        } else if (bankname.indexOf("光大") != -1) {
            coler[0] = R.drawable.icon_bank_ceb;
            coler[1] = R.color.guangda;
            return coler;
        } else if (bankname.indexOf("支付宝") != -1) {
            coler[0] = R.drawable.zhifubaos;
            coler[1] = R.color.zhifubao;
            return coler;
        } else {
            coler[0] = R.drawable.icon_bank_yinlian;
            coler[1] = R.color.bg_top;
            return coler;
        }


    }

    /**
     * Card number of the card treated as current, compared with equals in convert.
     */
    String bankNumber = "";

    /**
     * Refreshes every row so unbind visibility is recomputed against the new number.
     */
    public void setBankNumber(String bankNumber) {
        this.bankNumber = bankNumber;
        notifyDataSetChanged();
    }

    /**
     * unBindBank receives the card id as text plus the row position, and onSelectBank receives
     * only the position of the tapped row.
     */
    public interface UnBindBankListner {
        void unBindBank(String id, int posion);

        void onSelectBank(int posion);
    }
}
