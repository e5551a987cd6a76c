/*
 * Contract that BaseDialog subclasses fill in: layout id, view setup and style.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.os.Bundle;

public interface DiaLogIView {

    void setStyle(int style);

    public void initData(Bundle savedInstanceState);

    public int getLayoutId();
}
