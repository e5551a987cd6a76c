/*
 * A dialog with one text field and a submit view. On submit it passes the trimmed text to a
 * registered OnDialogCoinData callback, clears the field and closes. The widths of the container,
 * the field and the submit view are set in code from the value of UIUtils.getScreenHeidth read at
 * construction, which replaces the widths given in the layout. Without a callback the submit view
 * only closes the dialog.
 */
package com.lanlafen.guojiutoutiao.ui.view;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

public class ReceiveCoinDialog extends Dialog implements View.OnClickListener {
    private int setHandoe;
    private EditText ed_coinphonr;
    private OnDialogCoinData coinData;

    public ReceiveCoinDialog(Context context){
        super(context, R.style.dialog);
        // Read once here and divided in initview. For example, 1920 gives a container 960 wide and
        // a field and button 640 wide each.
        setHandoe = UIUtils.getScreenHeidth(context);

    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_receive_coin);

        // Closing by an outside tap or the back key goes through cancel, not onClick, so the
        // callback is not called.
        this.setCanceledOnTouchOutside(true);
        this.setCancelable(true);
        initview();
    }

    private void initview() {
              ed_coinphonr=findViewById(R.id.ed_coinphonr);
        TextView setView=findViewById(R.id.tv_rece_coup);
        LinearLayout lin_view=findViewById(R.id.lin_view);
        ViewGroup.LayoutParams layoutParams = lin_view.getLayoutParams();
        layoutParams.width= setHandoe/2;
        lin_view.setLayoutParams(layoutParams);

        ViewGroup.LayoutParams ed_coinphonrLayoutParams = ed_coinphonr.getLayoutParams();
        ed_coinphonrLayoutParams.width= setHandoe/3;
        ed_coinphonr.setLayoutParams(ed_coinphonrLayoutParams);

        ViewGroup.LayoutParams setViewLayoutParams = setView.getLayoutParams();
        setViewLayoutParams.width= setHandoe/3;
        setView.setLayoutParams(setViewLayoutParams);

        setView.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
       int viewID=view.getId();
       if(viewID == R.id.tv_rece_coup){
           //删除数据
           if(coinData != null){
               // The text is read before setTextData empties the field. In the other order the
               // callback would receive an empty string.
               String stringEd = ed_coinphonr.getText().toString().trim();
               setTextData();
               coinData.onCoinData(stringEd);
           }
           // Dismissal happens whether or not a callback was registered.
           dismiss();
       }
    }

    public void setTextData(){
        if(ed_coinphonr!=null){
            ed_coinphonr.setText("");
        }
    }

    //给页面设置回调，返回输入的内容
    public  void setOnDialogCoinData(OnDialogCoinData coinData){
        this.coinData=coinData;
    }

    public interface OnDialogCoinData {
        void onCoinData(String result);
    }
}
