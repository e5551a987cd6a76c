/*
 * A report dialog that lists reasons from DataUtils.getReportList in a RecyclerView; tapping a row
 * toggles its isclick selection flag. The one kind of entry marked isOtherInput does not toggle;
 * it is handed to OnReportClick.showReportInput so free text can be collected elsewhere, and this
 * dialog closes. The caller later passes the edited bean back through setReportInput, which puts
 * it back in the same list slot. Pressing the btn_cancel button gathers every selected reason into
 * a content string and an id string, passes both to itemClick, and dismisses. reportList is given
 * to the adapter and then changed in place, with each change followed by a notify call.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.ReportBean;
import com.lanlafen.guojiutoutiao.ui.adapter.ReportAdapter;
import com.lanlafen.guojiutoutiao.utils.DataUtils;

import java.util.ArrayList;

public class ReportDialog extends BaseDialog implements BaseQuickAdapter.OnItemChildClickListener, View.OnClickListener, BaseQuickAdapter.OnItemClickListener {
    private Context context;
    private ReportAdapter reportAdapter;
    private OnReportClick onReportClick;

    public ReportDialog(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Stays null until initData runs; setReportInput and onClick both read it.
     */
    private ArrayList<ReportBean> reportList;

    @Override
    public void initData(Bundle savedInstanceState) {
        Button btn_ok = findViewById(R.id.btn_cancel);
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        reportList = DataUtils.getReportList();
        reportAdapter = new ReportAdapter(R.layout.item_report_view, reportList, context);
        recyclerView.setAdapter(reportAdapter);
        reportAdapter.setOnItemChildClickListener(this);
        reportAdapter.setOnItemClickListener(this);
        btn_ok.setOnClickListener(this);

    }


    /**
     * Returns early if initData has not yet built the adapter. A non-null bean overwrites the slot
     * at bean.position, which onItemClick recorded before handing the bean out; for example, a
     * bean with position 5 replaces entry 5 and refreshes only row 5. A null bean reloads the
     * whole list from DataUtils, which clears every selection.
     */
    public void setReportInput(ReportBean bean) {
        if (reportAdapter == null) {
            return;
        }

        if (bean != null) {
            reportList.set(bean.position, bean);
            reportAdapter.notifyItemChanged(bean.position);
        } else {
            reportList.clear();
            reportList.addAll(DataUtils.getReportList());
            reportAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ReportBean bean = (ReportBean) adapter.getItem(position);
        // Records the row index on the bean, so that setReportInput can write the edited bean back
        // to the same slot.
        bean.position = position;
        // Ordinary reasons toggle their selection in place; the free-text entry is never toggled
        // here.
        if (!bean.isOtherInput) {
            bean.isclick = !bean.isclick;
            reportAdapter.notifyItemChanged(position);

        } else {
            if (onReportClick != null) {
                onReportClick.showReportInput(bean);
            }
            // The dialog closes after the bean has been passed to the listener.
            dismiss();
        }
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        // Tapping the tv_cancel child view flips the same flag as tapping the row.
        switch (view.getId()) {
            case R.id.tv_cancel:
                ReportBean bean = (ReportBean) adapter.getItem(position);
                bean.isclick = !bean.isclick;
                reportAdapter.notifyItemChanged(position);
                break;

        }
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_cancel) {
            // Each selected reason adds its text and a trailing comma, while ids are appended with
            // no separator. For example, if reasons "A" and "B" have reportid 2 and 5, the results
            // are "A,B," and "25".
            StringBuilder reportContent = new StringBuilder();
            StringBuilder stringBuilderid = new StringBuilder();
            if (onReportClick != null) {
                for (int i = 0; i < reportList.size(); i++) {
                    ReportBean bean = reportList.get(i);
                    if (bean.isclick) {
                        // A free-text entry counts only when it is selected and its text is
                        // non-empty.
                        if (bean.isOtherInput) {
                            if (!TextUtils.isEmpty(bean.otherInputContent)) {
                                reportContent.append(bean.otherInputContent + ",");
                                stringBuilderid.append(bean.reportid);
                            }
                        } else {
                            reportContent.append(bean.getReportContent() + ",");
                            stringBuilderid.append(bean.reportid);
                        }
                    }
                }
                // Called even when nothing is selected, in which case both strings are empty.
                onReportClick.itemClick(reportContent.toString(), stringBuilderid.toString());
            }
            // Dismisses whether or not a listener is set.
            dismiss();
        }
    }

    public void setOnReportClick(OnReportClick onReportClick) {
        this.onReportClick = onReportClick;
    }

    public interface OnReportClick {
        void itemClick(String content, String contentid);

        void showReportInput(ReportBean bean);
    }

    @Override
    public int getLayoutId() {
        return R.layout.dialog_report_view;
    }

    @Override
    public void setStyle(int style) {

    }
}
