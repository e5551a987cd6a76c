/*
 * A full-screen popup for choosing an area from three linked lists built from a nested
 * AddressPBean tree. Each list keeps its selected row in p_index, c_index or z_index, with -1
 * meaning none, and marks that row with sel. Picking a row clears the levels below it and loads
 * the lower lists with the picked item's children. The picked codes are kept in itemBeanP,
 * itemBeanC and itemBeanZ. The sure view closes the popup and reports up to three codes to
 * OnSelectArearClick, while reset clears all marks and codes.
 */
package com.lanlafen.guojiutoutiao.ui.view.dialogview;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Build;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressCBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressItemBean;
import com.lanlafen.guojiutoutiao.net.entity.adresbean.AddressPBean;
import com.lanlafen.guojiutoutiao.ui.adapter.AddressFristAdapter;
import com.lanlafen.guojiutoutiao.ui.adapter.AddressSecondAdapter;
import com.lanlafen.guojiutoutiao.ui.adapter.AddressThirdAdapter;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

import java.util.ArrayList;

public class GoodsSelArearDialog extends PopupWindow implements View.OnClickListener {
    private Context mcontext;

    /**
     * Selected row per list, or -1 when that level has no pick. onClick reports a level's code
     * only when its index is not -1.
     */
    private int p_index = -1;
    private int c_index = -1;

    private int z_index = -1;

    private ArrayList<AddressPBean> addressPBeans;

    private View popView;

    private TextView tv_reset;
    private TextView tv_sure;
    private RecyclerView p_recyclerview;
    private RecyclerView c_recyclerview;
    private RecyclerView z_recyclerview;

    private AddressFristAdapter p_adapter;
    private AddressSecondAdapter c_adapter;
    private AddressThirdAdapter z_adapter;

    /**
     * These hold the code of the current pick for each level, and the name as well for the first
     * level. An empty code marks a level cleared by a higher-level pick or by reset.
     */
    private AddressItemBean itemBeanP;
    private AddressItemBean itemBeanC;
    private AddressItemBean itemBeanZ;

    private OnSelectArearClick selectClick;

    public void setOnSelectArearClick(OnSelectArearClick clcik) {
        this.selectClick = clcik;
    }


    /**
     * addressPBeans must hold at least one entry whose first child exists, because intView fills
     * the second and third lists from element 0 and its first child.
     */
    public GoodsSelArearDialog(Context context, ArrayList<AddressPBean> addressPBeans) {
        super(context);
        mcontext = context;
        this.addressPBeans = addressPBeans;
        itemBeanP = new AddressItemBean();
        itemBeanC = new AddressItemBean();
        itemBeanZ = new AddressItemBean();

        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        // The popup takes focus and touches, but outside touches do not close it; the touch
        // listener below closes it instead.
        this.setFocusable(true);
        this.setTouchable(true);
        this.setOutsideTouchable(false);
        //如果不设置PopupWindow的背景是无法响应点击事件的
        this.setBackgroundDrawable(new BitmapDrawable());
        popView = LayoutInflater.from(context).inflate(R.layout.dialog_goods_sel_arear, null);
        this.setContentView(popView);
        intView();

        popView.setOnTouchListener(new View.OnTouchListener() {     //实现点击PopupWindow外部框消失功能,点击内部不消失
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                // The panel height is 380dp converted by UIUtils.dp2px. A press in the content
                // view lower than that is treated as a tap outside the panel.
                final int mh = UIUtils.dp2px(380);

                final float y = motionEvent.getY();
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    if (y > mh) {      // 再判断点击的位置是否大于控件的高度,大于控件高度直接消失,否则不处理
                        dismiss();
                        return true;
                    }
                }
                // Returning false lets presses inside the panel reach the lists and buttons.
                return false;
            }
        });
    }


    private void intView() {
        tv_reset = popView.findViewById(R.id.tv_reset);
        tv_sure = popView.findViewById(R.id.tv_sure);
        p_recyclerview = popView.findViewById(R.id.p_recyclerview);
        p_recyclerview.setLayoutManager(new LinearLayoutManager(mcontext));

        c_recyclerview = popView.findViewById(R.id.c_recyclerview);
        c_recyclerview.setLayoutManager(new LinearLayoutManager(mcontext));

        z_recyclerview = popView.findViewById(R.id.z_recyclerview);
        z_recyclerview.setLayoutManager(new LinearLayoutManager(mcontext));


        p_adapter = new AddressFristAdapter(R.layout.item_address_grey, addressPBeans);
        // The lower lists start with the children of the first entry and of that entry's first
        // child, with nothing selected.
        c_adapter = new AddressSecondAdapter(R.layout.item_address_white, addressPBeans.get(0).sub);
        z_adapter = new AddressThirdAdapter(R.layout.item_address_white, addressPBeans.get(0).sub.get(0).sub);

        p_recyclerview.setAdapter(p_adapter);
        c_recyclerview.setAdapter(c_adapter);
        z_recyclerview.setAdapter(z_adapter);

        tv_reset.setOnClickListener(this);
        tv_sure.setOnClickListener(this);

        //添加`item`的点击事件
        p_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // Tapping the already selected row does nothing, so the lower-level picks are
                // kept.
                if (position == p_index) {
                    return;
                }
                // Only the previous row's flag needs clearing, because at most one row per list is
                // marked.
                if (p_index != -1) {
                    ((AddressPBean) adapter.getData().get(p_index)).sel = false;
                }
                ((AddressPBean) adapter.getData().get(position)).sel = true;

                p_index = position;
                p_adapter.notifyDataSetChanged();

                itemBeanP.code = ((AddressPBean) adapter.getData().get(position)).code;
                itemBeanP.name = ((AddressPBean) adapter.getData().get(position)).name;

                // The old index refers to the current second-level data, so its flag is cleared
                // before setNewData swaps in the new list. After the swap the index would point
                // into the wrong list.
                if (c_index != -1) {
                    ((AddressCBean) c_adapter.getData().get(c_index)).sel = false;
                    c_index = -1;
                }
                c_adapter.setNewData(((AddressPBean) adapter.getData().get(position)).sub);
                itemBeanC.code = "";

                if (z_index != -1) {
                    ((AddressItemBean) z_adapter.getData().get(z_index)).sel = false;
                    z_index = -1;
                }
                // The third list shows the children of the new item's first child, so every
                // first-level item needs at least one child or get(0) throws.
                z_adapter.setNewData(((AddressPBean) adapter.getData().get(position)).sub.get(0).sub);
                itemBeanZ.code = "";
            }
        });

        c_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Re-tapping the selected second-level row keeps the third-level pick.
                if (position == c_index) {
                    return;
                }
                if (c_index != -1) {
                    ((AddressCBean) adapter.getData().get(c_index)).sel = false;
                }
                ((AddressCBean) adapter.getData().get(position)).sel = true;

                c_index = position;
                c_adapter.notifyDataSetChanged();

                // c_index was just set to position, so this reads the tapped row.
                itemBeanC.code = ((AddressCBean) adapter.getData().get(c_index)).code;

                if (z_index != -1) {
                    ((AddressItemBean) z_adapter.getData().get(z_index)).sel = false;
                    z_index = -1;
                }
                // The third list switches to the tapped row's children, and its earlier pick was
                // unmarked above.
                z_adapter.setNewData(((AddressCBean) adapter.getData().get(c_index)).sub);
                itemBeanZ.code = "";
            }
        });

        z_adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                if (position == z_index) {
                    return;
                }
                if (z_index != -1) {
                    ((AddressItemBean) adapter.getData().get(z_index)).sel = false;
                }
                ((AddressItemBean) adapter.getData().get(position)).sel = true;

                z_index = position;
                z_adapter.notifyDataSetChanged();

                // This is the only place a third-level code is stored, and tv_reset or a
                // higher-level pick empties it.
                itemBeanZ.code = ((AddressItemBean) adapter.getData().get(z_index)).code;
            }
        });

    }


    @Override
    public void showAsDropDown(View parent, int xoff, int yoff) {
        // On Android N and later, unless the height is WRAP_CONTENT, the height is capped at the
        // space below the anchor. For example, a content height of 1800, an anchor top of 200 and
        // an anchor height of 100 give 1500. MATCH_PARENT is -1, which fails the positive check,
        // so it is always replaced.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && this.getHeight() != ViewGroup.LayoutParams.WRAP_CONTENT) {
            if (getContentView().getContext() instanceof Activity) {
                int screenHeight = UIUtils.getContentHeight((Activity) getContentView().getContext());
                int[] location = new int[2];
                parent.getLocationOnScreen(location);
                int popupHeight = screenHeight - location[1] - parent.getHeight();
                if (this.getHeight() > 0 && this.getHeight() < popupHeight) {
                    super.showAsDropDown(parent, xoff, yoff);
                } else {
                    this.setHeight(popupHeight);
                    super.showAsDropDown(parent, xoff, yoff);
                }

            }
        } else {
            super.showAsDropDown(parent, xoff, yoff);
        }
    }

    @Override
    public void dismiss() {
        this.setFocusable(false);
        super.dismiss();
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sure:

                // Dismissing does not change the stored indexes or codes, so the values read below
                // are still the current picks.
                dismiss();

                if (selectClick != null) {
                    String code1 = "";
                    String code2 = "";
                    String code3 = "";
                    // A level with no pick reports an empty string. For example, picks on the
                    // first two levels only give code1, code2 and an empty code3.
                    if (p_index != -1) {
                        code1 = itemBeanP.code;
                    }
                    if (c_index != -1) {
                        code2 = itemBeanC.code;
                    }
                    if (z_index != -1) {
                        code3 = itemBeanZ.code;
                    }
                    selectClick.selectArearClick(code1, code2, code3);
                }

                break;
            case R.id.tv_reset:
                // notifyItemChanged with a payload refreshes only the one row, unlike the full
                // refresh used on item clicks.
                if (p_index != -1) {
                    ((AddressPBean) p_adapter.getData().get(p_index)).sel = false;
                    p_adapter.notifyItemChanged(p_index, 1);
                    p_index = -1;
                }
                if (c_index != -1) {
                    ((AddressCBean) c_adapter.getData().get(c_index)).sel = false;
                    c_adapter.notifyItemChanged(c_index, 1);
                    c_index = -1;
                }
                if (z_index != -1) {
                    ((AddressItemBean) z_adapter.getData().get(z_index)).sel = false;
                    z_adapter.notifyItemChanged(z_index, 1);
                    z_index = -1;
                }

                // The codes are emptied as well, while the lower lists keep showing the children
                // of the last first-level pick.
                itemBeanP.code = "";
                itemBeanC.code = "";
                itemBeanZ.code = "";

                break;
        }
    }

    /**
     * Receives the code for each of the three levels, each one empty when that level has no pick.
     */
    public interface OnSelectArearClick {
        void selectArearClick(String code1, String code2, String code3);
    }
}
