/*
 * Opens a BottomMenu as soon as it is constructed and turns row clicks into callbacks. Which
 * callback runs depends on the clicked position and on the label strings in arrn. Choosing "举报"
 * opens a second menu of report reasons, whose clicks are sent to CallBackReport. Any callback
 * that a chosen row needs must be set right after construction, before the user taps.
 */
package com.lanlafen.guojiutoutiao.ui.view.pop;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;

import com.lanlafen.guojiutoutiao.ui.big.CallBackReport;

public class Reportns{
    private BottomMenu bottomMenu,bottomMenu2;
    private Context mcontext;
    private CallBackReport callbackReport;
    private AttentionCallBack attentionCallBack;
    private PublishSelectCallBack selectCallBack;
    /**
     * Item position passed through unchanged to every callback.
     */
    public int positionn;
    /**
     * Menu without a title, so position 0 is arrn[0].
     */
    public  Reportns(Context context, String[] a, int position){
        mcontext=context;
        positionn=position;
        arrn=a;
        bottomMenu = new BottomMenu(context, a);
        bottomMenu.setFood("取消");
        bottomMenu.setOnItemCClickListener(itemListent);
        bottomMenu.show();
    }
    public void setOncball(CallBackReport c){
        this.callbackReport =c;

    }

    /**
     * 关注与取消的类
     * @param c
     */
    public void setOncballAtten(AttentionCallBack c){
        this.attentionCallBack =c;

    }
    public void setOnPublishSelect(PublishSelectCallBack s){
        this.selectCallBack =s;

    }

    /**
     * Dismisses the menu, then dispatches on the row position; every case tests label text instead
     * of relying on the index alone.
     */
    private   AdapterView.OnItemClickListener itemListent=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            bottomMenu.setDismiass();
            switch (position){
                case 0:
                    // Only the first label decides what row 0 does; a label not listed does
                    // nothing.
                    if(arrn[0].equals("删除")){
                        callbackReport.Delete(positionn);
                    }else  if(arrn[0].equals("举报")){
                        // Builds the reason menu with a header, so reason rows start at position
                        // 1; its footer is added after show().
                        bottomMenu2 = new BottomMenu(mcontext, new String[]{"恶意攻击","营销广告","淫秽色情","政治反动","其他"});
                        bottomMenu2.setHadner("选择举报的类型");
                        bottomMenu2.setOnItemCClickListener(itemListent1);
                        bottomMenu2.show();
                        bottomMenu2.setFood("取消");
                    }else if(arrn[0].equals("选择图片")){
                        selectCallBack.selectPhoto();
                    }else if(arrn[0].equals("分享")){
                        callbackReport.shareIt(positionn);
                    }
                    break;
                // Checks arrn[0] for "确定" first, which is the first item when a title header
                // occupies position 0, and otherwise tests arrn[1].
                case 1:
                    if(arrn[0].equals("确定")){
                        attentionCallBack.setCancel(positionn);
                    }else if(arrn[1].equals("分享")){
                        callbackReport.shareIt(positionn);
                    }else if(arrn[1].equals("拍摄视频")){
                        selectCallBack.openCammer();
                    }else  if(arrn[1].equals("删除")){
                        callbackReport.Delete(positionn);
                    }else  if(arrn[1].equals("举报")){
                        bottomMenu2 = new BottomMenu(mcontext, new String[]{"恶意攻击","营销广告","淫秽色情","政治反动","其他"});
                        bottomMenu2.setHadner("选择举报的类型");
                        bottomMenu2.setOnItemCClickListener(itemListent1);
                        bottomMenu2.show();
                        bottomMenu2.setFood("取消");
                    }
                    break;
                case 2:
                    // Position 2 acts only when arrn[2] is "选择视频"; position 3, and any other
                    // position, does nothing.
                    if(arrn[2].equals("选择视频")){
                        selectCallBack.selectVideo();
                    }
                    break;
                case 3:
                    break;
            }
        }
    };
    /**
     * Handles the reason menu: its header is position 0, so reasons 1 to 5 map to callbacks, and
     * the footer at 6 falls through with no action.
     */
    private   AdapterView.OnItemClickListener itemListent1=new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            bottomMenu2.setDismiass();
            switch (position){
                case 0:
                    break;
                case 1:
                    callbackReport.MaliciousAttack(positionn, "恶意攻击");
                    break;
                case 2:
                    callbackReport.MarketingAdvertising(positionn,"营销广告");
                    break;
                case 3:
                    callbackReport.Pornography(positionn,"淫秽色情");
                    break;
                case 4:
                    callbackReport.PoliticalReactionary(positionn,"政治反动");
                    break;
                // "其他" passes only the position and no reason text.
                case 5:
                    callbackReport.Other(positionn);
                    break;
            }
        }
    };
    /**
     * Labels the dispatch reads; both constructors set it before any click can arrive.
     */
    String[] arrn;
    /**
     * The title becomes a header at position 0, so arrn[0] appears at position 1.
     */
    public  Reportns(Context context, String[] arr, int position, String title){
        mcontext=context;
        positionn=position;
        arrn=arr;
        bottomMenu = new BottomMenu(context, arrn);
        bottomMenu.setFood("取消");
        bottomMenu.setOnItemCClickListener(itemListent);
        bottomMenu.setHadner(title);
        bottomMenu.show();
    }
}
