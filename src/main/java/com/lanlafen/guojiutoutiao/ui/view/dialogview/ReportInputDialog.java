/*
 * A dialog with a text box for the free-text report reason, tied to one ReportBean. setContent
 * stores the bean and, once the views exist, preloads the bean's saved text. A TextWatcher
 * switches the confirm button's background between two drawables, depending on whether the trimmed
 * text is empty. A tap on either tv_ok or tv_black writes the trimmed text into the bean and marks
 * the bean selected only if that text is non-empty. It then hides the keyboard, passes the bean to
 * OnReportInutClick, and dismisses.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.ReportBean;
import com.lanlafen.guojiutoutiao.utils.CommonUtils;

public class ReportInputDialog extends BaseDialog implements View.OnClickListener {
    private Context context;
    private TextView tv_ok;
    private EditText edit_input;
    private OnReportInutClick onReportInutClick;
    private ReportBean reportBean;

    public ReportInputDialog(Context context) {
        super(context);
        this.context = context;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        TextView tv_black = findViewById(R.id.tv_black);
        tv_ok = findViewById(R.id.tv_ok);
        edit_input = findViewById(R.id.edit_input);

        // Only afterTextChanged does any work; it runs after each edit, including the setText in
        // setContent.
        edit_input.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Text made only of spaces counts as empty, so it gets the "no" background.
                if (!TextUtils.isEmpty(s.toString().trim())) {
                    tv_ok.setBackgroundResource(R.drawable.shape_repotr_input_ok_bg);
                } else {
                    tv_ok.setBackgroundResource(R.drawable.shape_reotr_input_no_bg);
                }
            }
        });
        tv_ok.setOnClickListener(this);
        tv_black.setOnClickListener(this);
    }

    /**
     * If this is called before initData, edit_input is still null and no text is loaded, but the
     * bean is still kept for onClick.
     */
    public void setContent(ReportBean reportBean) {
        this.reportBean = reportBean;
        if (edit_input != null) {
            edit_input.setText(reportBean.otherInputContent);
        }
    }


    @Override
    public void onClick(View v) {
        // There is no id check, so tv_black and tv_ok both save the text.
        String inputContent = edit_input.getText().toString().trim();
        if (reportBean != null) {
            reportBean.otherInputContent = inputContent;
            // Clearing the text deselects the entry; for example, "  " trims to "", so isclick
            // becomes false.
            reportBean.isclick = !TextUtils.isEmpty(inputContent);
        }
        // The keyboard is hidden and the callback fires only when both a listener and a bean are
        // present; otherwise the dialog just dismisses.
        if (onReportInutClick != null && reportBean != null) {
            CommonUtils.hideSoftInput(context, edit_input);
            onReportInutClick.inputClick(reportBean);
        }
        dismiss();
    }

    public void setOnReportInutClick(OnReportInutClick onReportInutClick) {
        this.onReportInutClick = onReportInutClick;
    }

    public interface OnReportInutClick {
        void inputClick(ReportBean bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_report_input;
    }

    @Override
    public void setStyle(int style) {

    }
}
