/*
 * Wallet model whose balance and pay-password flag stay as public Strings, so a balance like 0.00
 * keeps its text form; getMsg returns "".
 */
package com.lanlafen.guojiutoutiao.net.entity.userinfor;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

/**
 * 我的钱包信息
 */

public class WalletBean extends BaseBean {


    /**
     * cw_balance : 0.00
     * cw_haspaypass : 1
     */

    public String cw_balance;
    public String cw_haspaypass;
    @Override
    public String getMsg() {
        return "";
    }
}
