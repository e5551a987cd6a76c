/*
 * Base for bottom-sheet-style dialogs. onCreate inflates the layout from getLayoutId, then sets
 * the window's gravity, animation and width, then calls initData, so subclasses can look up views
 * inside initData. Gravity and width come from getplace and setLayouWidth, which default to bottom
 * and full width and can be overridden.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;

import com.lanlafen.guojiutoutiao.R;

public abstract class BaseDialog extends Dialog implements DiaLogIView {
    public Context context;

    public BaseDialog(Context context){
        super(context, R.style.DialogTheme);
        this.context=context;
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(getLayoutId());
        // This runs after setContentView so the window exists, and it reads any subclass overrides
        // of getplace and setLayouWidth.
        initlocal();
        initData(savedInstanceState);
    }

    private void initlocal() {
        Window dialogWindow = this.getWindow();
        dialogWindow.setGravity(getplace());		//设置dialog窗体加载的位置
        dialogWindow.setWindowAnimations(R.style.main_menu_animStyle);	//加载dialog窗体的动画
        dialogWindow.setLayout(setLayouWidth(), WindowManager.LayoutParams.WRAP_CONTENT);	//设置dialog的宽度，高度自适应
    }

    /**
     * 显示时的位置，默认为Gravity.BOTTOM
     * @return
     */
    public int getplace() {
        return Gravity.BOTTOM;
    }

    /**
     * 设置dialog宽度占屏幕的多少，默认占满全屏
     * @return
     */
    public int setLayouWidth() {
        return WindowManager.LayoutParams.MATCH_PARENT;
    }
}
