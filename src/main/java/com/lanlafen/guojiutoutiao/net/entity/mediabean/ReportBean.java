/*
 * Holds a name and an id plus two flags (isclick and isOtherInput), or an int url with an action
 * string, depending on the constructor used. getReportname adds the 已举报 prefix to the name when
 * the entry is clicked, and getReportContent strips that prefix.
 */
package com.lanlafen.guojiutoutiao.net.entity.mediabean;

import com.lanlafen.guojiutoutiao.net.entity.BaseBean;

public class ReportBean extends BaseBean {

    public String reportname;
    public String reportid;
    public boolean isclick = false;
    public int url;
    public int position;
    public String action;
    public boolean isOtherInput = false;
    public String otherInputContent = "";
    public ReportBean(String reportname, String reportid, boolean isOtherInput) {
        this.reportname = reportname;
        this.reportid = reportid;
        this.isOtherInput = isOtherInput;
    }

    public ReportBean(int url, String action) {
        this.url = url;
        this.action = action;
    }

    public ReportBean(String reportname, String reportid) {
        this.reportname = reportname;
        this.reportid = reportid;
    }


    /**
     * Adds the 已举报 prefix and a space only for a clicked entry that is not the free-text option;
     * e.g. reportname "Spam" with isclick true gives "已举报 Spam", and with isOtherInput also true
     * it stays "Spam".
     */
    public String getReportname() {
        if(isclick && !isOtherInput){
          return   "已举报 " + reportname;
        }else {
            return reportname;
        }
    }


    /**
     * Removes every 已举报 occurrence, so "已举报 Spam" yields " Spam" with the leading space kept;
     * reportname must be non-null, which only the two name-taking constructors set.
     */
    public String getReportContent(){
        if(reportname.contains("已举报")){
            return reportname.replace("已举报","");
        }
        return reportname;
    }

}
