/*
 * A dialog offering four payment options, each a clickable row with a check image, plus a pay
 * button. initData binds the rows and the button to this dialog's onClick. The selection is held
 * in pay_type as a code from "1" to "4", and resetAllPaytype hides every check image before the
 * chosen one is shown, so the selection paths leave at most one visible. Callers may preselect a
 * method with setPayType and label the button with setTotalCast once the views are bound. Pressing
 * the pay button dismisses the dialog and hands the current code to the registered
 * OnPayCallBackClick.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;

public class ShopPayDialog extends BaseDialog implements View.OnClickListener{

    private View view_pay_type_wx;
    private View view_pay_type_al;
    private View view_pay_type_hd;
    private View view_pay_type_kd;
    private ImageView img_pay_type_wx;
    private ImageView img_pay_type_al;
    private ImageView img_pay_type_hd;
    private ImageView img_pay_type_kd;
    /**
     * Current selection code. It starts at "1", so paying without ever touching a row reports "1".
     */
    private String pay_type="1";
    private TextView tv_to_pay;
    private OnPayCallBackClick callBackClick;
    public ShopPayDialog(Context context) {
        super(context);
    }

    @Override
    public void initData(Bundle Bundle) {
        view_pay_type_wx=findViewById(R.id.view_pay_type_wx);
        view_pay_type_al=findViewById(R.id.view_pay_type_al);
        view_pay_type_hd=findViewById(R.id.view_pay_type_hd);
        view_pay_type_kd=findViewById(R.id.view_pay_type_kd);

        img_pay_type_wx=(ImageView) findViewById(R.id.img_pay_type_wx);
        img_pay_type_al=(ImageView) findViewById(R.id.img_pay_type_al);
        img_pay_type_hd=(ImageView) findViewById(R.id.img_pay_type_hd);
        img_pay_type_kd=(ImageView) findViewById(R.id.img_pay_type_kd);
        tv_to_pay=findViewById(R.id.tv_to_pay);
        view_pay_type_wx.setOnClickListener(this);
        view_pay_type_al.setOnClickListener(this);
        view_pay_type_hd.setOnClickListener(this);
        view_pay_type_kd.setOnClickListener(this);
        tv_to_pay.setOnClickListener(this);
    }
    /**
     * Hides all four check images. Each selection path calls this first, so only the newly chosen
     * image ends up visible.
     */
    private void resetAllPaytype(){
        img_pay_type_wx.setVisibility(View.GONE);
        img_pay_type_al.setVisibility(View.GONE);
        img_pay_type_hd.setVisibility(View.GONE);
        img_pay_type_kd.setVisibility(View.GONE);
    }
    /**
     * Preselects a method from outside. For "3", all images are hidden and only img_pay_type_hd is
     * shown. A code outside "1" to "4" is still stored and leaves every image hidden.
     */
    public void setPayType(String payTypeid ){
        pay_type=payTypeid;
        resetAllPaytype();
        if (pay_type.equals("1")){
            img_pay_type_wx.setVisibility(View.VISIBLE);
        }else if (pay_type.equals("2")){
            img_pay_type_al.setVisibility(View.VISIBLE);
        }else if (pay_type.equals("3")){
            img_pay_type_hd.setVisibility(View.VISIBLE);
        }else if (pay_type.equals("4")){
            img_pay_type_kd.setVisibility(View.VISIBLE);
        }

    }
    /**
     * The button text is a fixed prefix followed by cost exactly as given, with no number
     * formatting.
     */
    public void setTotalCast(String cost){
        tv_to_pay.setText("支付"+cost);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_guojiu_pay_order;
    }

    @Override
    public void setStyle(int gravity) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.view_pay_type_wx:
                // Clicking the row that is already selected does nothing; otherwise the code is
                // switched and the check image moves to this row.
                if (!pay_type.equals("1")){
                    pay_type="1";
                    resetAllPaytype();
                    img_pay_type_wx.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_pay_type_al:
                if (!pay_type.equals("2")){
                    pay_type="2";
                    resetAllPaytype();
                    img_pay_type_al.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_pay_type_hd:
                if (!pay_type.equals("3")){
                    pay_type="3";
                    resetAllPaytype();
                    img_pay_type_hd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.view_pay_type_kd:
                if (!pay_type.equals("4")){
                    pay_type="4";
                    resetAllPaytype();
                    img_pay_type_kd.setVisibility(View.VISIBLE);
                }
                break;
            case R.id.tv_to_pay:
                // The dialog is dismissed before notifying, so the callback runs with it already
                // closed. Without a listener the click only closes it.
                dismiss();
                if(callBackClick!=null){
                    callBackClick.payOrder(pay_type);
                }
                break;
        }
    }
    public void setOnPayCallBackClick(OnPayCallBackClick clickPayOrderClick){
        // Only one listener is kept; a later call replaces the earlier one.
        callBackClick=clickPayOrderClick;
    }
    public interface OnPayCallBackClick{
        public void payOrder(String paytype);
    }
}
