/*
 * Holds the card list returned by the card lookup request: BankWithdrawPresent.getBank parses the
 * response into this type and passes it to its view, which reads each ItemsBean through the
 * getters. Each item is a plain mutable holder whose snake_case field names match the keys
 * BankVerifPresent sends when adding a card, such as cbc_card_no and cbc_ccr_id.
 */
package com.lanlafen.guojiutoutiao.ui.bank.bean;

import com.lanlafen.guojiutoutiao.net.entity.IModelData;

import java.util.List;

public class BanckCardBean  implements IModelData {

    /**
     * Stays null until setItems is called or a parser fills it, so readers must handle null as
     * well as an empty list.
     */
    private List<ItemsBean> items;

    public List<ItemsBean> getItems() {
        return items;
    }

    public void setItems(List<ItemsBean> items) {
        this.items = items;
    }

    /**
     * Meets the IModelData contract by returning an empty string; this bean carries no message
     * text of its own.
     */
    @Override
    public String getMsg() {
        return "";
    }

    /**
     * One card record; no field is checked on set, so any of them may be null.
     */
    public static class ItemsBean {

        /**
         * Typed as Object, as is cbc_branch_name, so it takes whatever value the source supplies
         * and the getter returns it unconverted; callers must cast it or call toString.
         * BankVerifPresent sends this key as an empty string.
         */
        private Object cbc_bank_address;
        private String cbc_bank_code;
        private String cbc_bank_name;
        private Object cbc_branch_name;
        private String cbc_card_no;
        /**
         * Owner id; BankVerifPresent fills this key from UserCenter.getCcr_id(), the same id sent
         * as cbc_ccr_id when a card is deleted.
         */
        private String cbc_ccr_id;
        private String cbc_create_time;
        /**
         * Card record id; BankWithdrawPresent.DelBank sends it as cbc_id to remove the card.
         */
        private String cbc_id;
        private String cbc_mobile;
        private String cbc_modify_time;
        private String cbc_name;
        private String cbc_subbranch_bank;

        public void setCbc_bank_code(String cbc_bank_code) {
            this.cbc_bank_code = cbc_bank_code;
        }

        public String getCbc_bank_code() {

            return cbc_bank_code;
        }

        public String getCbc_subbranch_bank() {
            return cbc_subbranch_bank;
        }

        public void setCbc_subbranch_bank(String cbc_subbranch_bank) {
            this.cbc_subbranch_bank = cbc_subbranch_bank;
        }

        public Object getCbc_branch_name() {
            return cbc_branch_name;
        }

        public void setCbc_branch_name(Object cbc_branch_name) {
            this.cbc_branch_name = cbc_branch_name;
        }

        public String getCbc_mobile() {
            return cbc_mobile;
        }

        public void setCbc_mobile(String cbc_mobile) {
            this.cbc_mobile = cbc_mobile;
        }

        public String getCbc_modify_time() {
            return cbc_modify_time;
        }

        public void setCbc_modify_time(String cbc_modify_time) {
            this.cbc_modify_time = cbc_modify_time;
        }

        public String getCbc_create_time() {
            return cbc_create_time;
        }

        public void setCbc_create_time(String cbc_create_time) {
            this.cbc_create_time = cbc_create_time;
        }

        public Object getCbc_bank_address() {
            return cbc_bank_address;
        }

        public void setCbc_bank_address(Object cbc_bank_address) {
            this.cbc_bank_address = cbc_bank_address;
        }

        public String getCbc_ccr_id() {
            return cbc_ccr_id;
        }

        public void setCbc_ccr_id(String cbc_ccr_id) {
            this.cbc_ccr_id = cbc_ccr_id;
        }

        public String getCbc_bank_name() {
            return cbc_bank_name;
        }

        public void setCbc_bank_name(String cbc_bank_name) {
            this.cbc_bank_name = cbc_bank_name;
        }

        public String getCbc_card_no() {
            return cbc_card_no;
        }

        public void setCbc_card_no(String cbc_card_no) {
            this.cbc_card_no = cbc_card_no;
        }

        public String getCbc_id() {
            return cbc_id;
        }

        public void setCbc_id(String cbc_id) {
            this.cbc_id = cbc_id;
        }

        public String getCbc_name() {
            return cbc_name;
        }

        public void setCbc_name(String cbc_name) {
            this.cbc_name = cbc_name;
        }
    }
}
