/*
 * A bottom dialog that lets the user pick one of four text sizes, 13, 17, 21 or 25, on a
 * SlideSelectView. It opens at the position matching the size saved in UserCenter and updates
 * foutsize as the slider reports changes. The OK button saves that size to UserCenter, passes it
 * to an optional OnFontSize callback and then closes the dialog.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UserCenter;
import com.lanlafen.guojiutoutiao.widget.SlideSelectView;

public class FontDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    /**
     * Changes when the slider reports a selection. Until then it holds the size at the slider's start position.
     */
    private int foutsize=17;
    private OnFontSize onFontSize;

    public FontDialog(Context context){
        super(context);
        this.context=context;
    }

    @Override
    public void setStyle(int style) {

    }

    @Override
    public void initData(Bundle savedInstanceState) {

        SlideSelectView slideSelectView=findViewById(R.id.slideSelectView);
        String[] str = {"小", "中", "大", "特大"};
        // A saved size other than the four known values maps to position 0, so the slider starts
        // at 小 and foutsize becomes 13.
        int posonin = getPosoin(UserCenter.getFoutsize());
        // This keeps foutsize matched to the start position, so OK without moving the slider saves
        // the current size again. For example, a saved 21 gives position 2 and then 21.
        foutsize = new int[]{13, 17, 21, 25}[posonin];
        slideSelectView.setString(str,posonin);
        slideSelectView.setOnSelectListener(new SlideSelectView.onSelectListener() {
            @Override
            public void onSelect(int selectindex) {
                //设置字的大小
                  if(selectindex==0){
                      foutsize=13;
                  }else  if(selectindex==1){
                      foutsize=17;
                  }else  if(selectindex==2){
                      foutsize=21;
                  }else  if(selectindex==3){
                      foutsize=25;
                  }
            }
        });

        Button btnOk=findViewById(R.id.btn_ok);
        btnOk.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int viewId=view.getId();
        if(viewId== R.id.btn_ok){
            //设置应用在程序中
            UserCenter.setFoutsize(foutsize);
            if(onFontSize!=null) onFontSize.onSizeContent(foutsize);
            dismiss();
        }
    }

    public  void setOnFontSize(OnFontSize onFontSizes){
        this.onFontSize=onFontSizes;
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_font_view;
    }

    /**
     * Reverse of the size array: 13 gives 0, 17 gives 1, 21 gives 2, 25 gives 3, and anything else
     * gives 0.
     */
    private int getPosoin(int foutsize) {
         int  positions=0;
        switch (foutsize){
            case 13:
                positions=0;
                break;
            case 17:
                positions=1;
                break;
            case 21:
                positions=2;
                break;
            case 25:
                positions=3;
                break;
        }

        return positions;
    }


    public interface  OnFontSize{
        void onSizeContent(int foutsize);
    }


}
