/*
 * A centered dialog for editing one line of text. The constructor keeps a hint and an initial
 * value, and initData puts both into the input and wires the two buttons. Confirming passes the
 * trimmed text to an OnUserSrtting listener before closing. settextTitle can change the heading
 * once the views are bound.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

//修改名字等单行信息的弹出框
public class UserModDialog extends BaseDialog implements View.OnClickListener{

    private EditText edit_name;
    private String textview,hintname;
    private OnUserSrtting onUserSrtting;
    private TextView tv_title;

    public UserModDialog(Context context,String hiname,String tvchar) {
        super(context);
        hintname=hiname;
        textview=tvchar;
    }

    @Override
    public int setLayouWidth() {
        return ViewGroup.LayoutParams.WRAP_CONTENT;
    }

    @Override
    public int getplace() {
        return Gravity.CENTER;
    }

    @Override
    public void initData(Bundle Bundle) {
        edit_name=(EditText) findViewById(R.id.edit_name);
        Button btn_cancel=(Button) findViewById(R.id.btn_cancel);
         tv_title=(TextView) findViewById(R.id.tv_title);
        Button btn_ok=(Button) findViewById(R.id.btn_ok);
        // The width is two thirds of the screen, dividing first. For example, a 1081-pixel screen
        // gives 360 * 2 = 720.
        int widht= (UIUtils.getScreenWidth(context)/3)*2;
        ViewGroup.LayoutParams layoutParams=edit_name.getLayoutParams();
        layoutParams.width=widht;
        edit_name.setLayoutParams(layoutParams);
        edit_name.setHint(hintname);
        edit_name.setText(textview);
        btn_cancel.setOnClickListener(this);
        btn_ok.setOnClickListener(this);
    }
    public void settextTitle(String s){
        // tv_title is only found in initData, so a title set before that is dropped rather than
        // applied later.
        if(tv_title!=null){
            tv_title.setText(s);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_setting_username;
    }

    @Override
    public void setStyle(int gravity) {

    }

    @Override
    public void onClick(View v) {
        // Both buttons end by dismissing the dialog; only OK can notify the listener.
        switch (v.getId()){
            case R.id.btn_cancel:
                dismiss();
                break;
            case R.id.btn_ok:
                // Surrounding spaces are removed. Blank or whitespace-only input never reaches the
                // listener, but the dialog still closes.
                String username=edit_name.getText().toString().trim();
                if(onUserSrtting!=null&&!TextUtils.isEmpty(username)){
                    onUserSrtting.onSttingData(username);
                }
                dismiss();
                break;
        }
    }

    public void setOnUserSrtting(OnUserSrtting set){
        // Holds a single listener; calling this again replaces it.
        onUserSrtting=set;
    }

    public interface OnUserSrtting{
        public void onSttingData(String username);
    }
}
