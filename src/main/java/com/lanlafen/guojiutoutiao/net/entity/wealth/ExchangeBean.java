package com.lanlafen.guojiutoutiao.net.entity.wealth;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Collections;

public class ExchangeBean extends BaseBean {
    /**
     * 汇率
     */
    private String br_date; //汇率日期 ,
    private ArrayList<ExchangeItemBean> item;

    public String getBr_date() {
        return br_date;
    }

    public void setBr_date(String br_date) {
        this.br_date = br_date;
    }

    /**
     * Returns a reversed copy of the stored list, which stays as it came.
     */
    public ArrayList<ExchangeItemBean> getItem() {
        ArrayList<ExchangeItemBean> item = this.item == null ? null : new ArrayList<>(this.item);
        if (item != null) {
            Collections.reverse(item);
        }
        // Keeps the last seven entries after reversal. Ten items return a new list of seven. Seven
        // or fewer return the whole copy, and null stays null.
        if (item != null && item.size() > 7) {
            return new ArrayList<ExchangeItemBean>(item.subList(item.size() - 7, this.item.size()));
        }
        return item;
    }

    public void setItem(ArrayList<ExchangeItemBean> item) {
        this.item = item;
    }


    public class ExchangeItemBean implements Serializable {
        private String br_date; //汇率时间 ,
        private String br_id;  //汇率id ,
        private String br_rate; //汇率数量

        public String getBr_date() {
            return br_date;
        }

        public void setBr_date(String br_date) {
            this.br_date = br_date;
        }

        public String getBr_id() {
            return br_id;
        }

        public void setBr_id(String br_id) {
            this.br_id = br_id;
        }

        public String getBr_rate() {
            return br_rate;
        }

        public void setBr_rate(String br_rate) {
            this.br_rate = br_rate;
        }
    }

}
