/*
 * A bottom dialog offering male, female and cancel. Male reports 0 and female reports 1 to an
 * optional OnSelectGender callback, and each of the three choices closes the dialog.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;

public class GenderDialog extends BaseDialog implements View.OnClickListener {
    private OnSelectGender onSelectGender;

    public GenderDialog(Context context){
        super(context);
    }

    @Override
    public void setStyle(int style) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {
       // The views can be found here because BaseDialog calls initData after setContentView.
       TextView tv_man=findViewById(R.id.tv_male);
       TextView tv_female=findViewById(R.id.tv_female);
       Button tv_cache=findViewById(R.id.tv_cache);

       tv_man.setOnClickListener(this);
       tv_female.setOnClickListener(this);
       tv_cache.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewID=view.getId();
        // A switch on resource ids needs them to be compile-time constants.
        switch (viewID){
            case R.id.tv_male:
                //选择男
                if(onSelectGender!=null)onSelectGender.selectGender(0);
                dismiss();
                break;
            case R.id.tv_female:
                //选择女
                if(onSelectGender!=null)onSelectGender.selectGender(1);
                dismiss();

                break;
            case R.id.tv_cache:
                //取消
                dismiss();
                break;
        }
    }

    public  void setOnSelectGender(OnSelectGender selectGender){
        this.onSelectGender=selectGender;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_gender_view;
    }

    public interface  OnSelectGender{
        void selectGender(int selectpos);
    }

}
