/*
 * Builds a full-width popup anchored at the bottom that lists the given strings, with an optional
 * header row and a "取消" footer row. While the popup is shown, it dims the host window, and the
 * dismiss listener restores full opacity. Item clicks go to the listener passed to
 * setOnItemCClickListener. The context must be an Activity, because the dimming and show() cast it
 * to one. Header and footer rows count as list positions in click callbacks.
 */
package com.lanlafen.guojiutoutiao.ui.view.pop;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;

public class BottomMenu implements View.OnClickListener {
    private Context mContext;
    private View mMenuView;
    private PopupWindow popupWindow;
    private ListView listView;
    /**
     * Labels for the list rows; the adapter reads it on every getCount and getView call.
     */
    public String[] arr;
    /**
     * Stored by setOnCallBalck, but no code in this class invokes it.
     */
    private OnCallBalck onCallBalck;
    public BottomMenu(Context context, String[] a) {
        LayoutInflater inflater = LayoutInflater.from(context);
        arr = a;
        mContext = context;
        mMenuView = inflater.inflate(R.layout.new_popuboot, null);
        listView = (ListView) mMenuView.findViewById(R.id.listview);
        listView.setAdapter(new listAdapter());
        // The last argument makes the popup focusable, so it takes input and can be dismissed by
        // touching outside or pressing back.
        popupWindow = new PopupWindow(mMenuView, ViewGroup.LayoutParams.FILL_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.popwin_anim_style);
        popupWindow.setBackgroundDrawable(new ColorDrawable(context.getResources().getColor(R.color.select)));
        // Runs on every dismissal, including via setDismiass, so the window always returns to
        // alpha 1.0.
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                SetbackGround(1.0f);
            }
        });
    }

    public void setOnItemCClickListener(AdapterView.OnItemClickListener ite) {
        listView.setOnItemClickListener(ite);
    }
    public void setOnCallBalck(OnCallBalck onCallBalck){
        this.onCallBalck=onCallBalck;
    }
    public interface OnCallBalck{
        void setOncall(String s);
    }
    /**
     * Maps arr onto rows and reuses recycled row views through the ViewHoled tag.
     */
    public class listAdapter extends BaseAdapter {

        @Override
        public int getCount() {
            return arr.length;
        }

        /**
         * getItem returns null and getItemId returns 0, so click listeners must use the position
         * rather than the item or id.
         */
        @Override
        public Object getItem(int position) {
            return null;
        }

        @Override
        public long getItemId(int position) {
            return 0;
        }

        @Override
        public View getView(final int position, View convertView, ViewGroup parent) {
            ViewHoled h;
            // A null convertView means a fresh row is inflated and its holder is attached as a
            // tag; otherwise the holder is taken from the recycled view.
            if (convertView == null) {
                h = new ViewHoled();
                convertView = View.inflate(mContext, R.layout.textviewxd, null);
                h.name = (TextView) convertView.findViewById(R.id.tv_name);
                convertView.setTag(h);
            } else {
                h = (ViewHoled) convertView.getTag();
            }
            String cc = arr[position];
            h.name.setText(cc);
            return convertView;
        }
    }
    /**
     * Dims the window to 0.5 first, then anchors the popup at the bottom centre of the activity's
     * first content child.
     */
    public void show() {
        SetbackGround(0.5f);
        // android.R.id.content is the activity's content frame, and its first child is the
        // inflated layout root.
        View rootview = ((ViewGroup) ((Activity) mContext).findViewById(android.R.id.content)).getChildAt(0);
        popupWindow.showAtLocation(rootview, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    public void setDismiass() {
        popupWindow.dismiss();
    }

    static class ViewHoled {
        TextView name;
    }

    /**
     * Appends a footer row labelled "取消" in the aaa colour whose own click listener only dismisses
     * the popup; the t argument is not used.
     */
    public void setFood(final String t){
        View v = View.inflate(mContext, R.layout.textviewxd, null);
        final TextView tv = (TextView) v.findViewById(R.id.tv_name);
       tv.setText("取消");
        tv.setTextColor(mContext.getResources().getColor(R.color.aaa));
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setDismiass();
            }
        });
        listView.addFooterView(v);
    }
    /**
     * Adds a header row showing t in the select colour; it sits at list position 0 and shifts
     * every item in arr down by one.
     */
    public void setHadner(final String t){
        View v = View.inflate(mContext, R.layout.textviewxd, null);
        final TextView tv = (TextView) v.findViewById(R.id.tv_name);
        tv.setText(t);
        tv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        tv.setTextColor(mContext.getResources().getColor(R.color.select));
        listView.addHeaderView(v);
    }

    /**
     * Required by View.OnClickListener; the method does nothing.
     */
    @Override
    public void onClick(View view) {

    }


    /**
     * Sets the host window's alpha; for example, 0.5 halves the opacity while the popup is open.
     */
    public void SetbackGround(float bgAlpha) {
        WindowManager.LayoutParams lp = ((Activity) mContext).getWindow().getAttributes();
        lp.alpha = bgAlpha; //0.0-1.0
        ((Activity) mContext).getWindow().setAttributes(lp);
    }
}
