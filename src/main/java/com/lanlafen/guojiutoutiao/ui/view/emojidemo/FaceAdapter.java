/*
 * An adapter that shows each MsgEmojiModle as emoji text in an AdapterView cell, building the
 * string from the model's id treated as a Unicode code point. Row views are recycled through a
 * ViewHolder stored in each view's tag.
 */
package com.lanlafen.guojiutoutiao.ui.view.emojidemo;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.lanlafen.guojiutoutiao.R;

import java.util.List;

public class FaceAdapter extends BaseAdapter {

    private List<MsgEmojiModle> data;
    private LayoutInflater inflater;
    //总的数据源的size
    private int size = 0;

    public FaceAdapter(Context context,List<MsgEmojiModle> data) {
        inflater = LayoutInflater.from(context);
        this.data = data;
        // The count is fixed here. Items added to or removed from the list later are not reflected
        // by getCount.
        size = data.size();
    }

    @Override
    public int getCount() {
        return size;//返回总长度
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    class ViewHolder {
        public TextView iv_face;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MsgEmojiModle localModel = data.get(position);
        ViewHolder viewHolder = null;
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = inflater.inflate(R.layout.face_item, null);
            viewHolder.iv_face = (TextView) convertView.findViewById(R.id.face_iv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The entry whose id equals the delete drawable gets no text set here.
        if (localModel.getId() != R.drawable.face_delete_select) {
            if (TextUtils.isEmpty(localModel.getCharacter())) {
                viewHolder.iv_face.setText(null);
            } else {
                // Only entries with a non-empty character get text. The id, not the character
                // field, decides which glyph is shown, and the model is attached to the TextView's
                // tag.
                String id = getEmojiStringByUnicode(localModel.getId());
                viewHolder.iv_face.setText(id);
                System.out.println(id+"===="+localModel.getId());
                viewHolder.iv_face.setTag(localModel);
            }
        }
        return convertView;
    }


    private String getEmojiStringByUnicode(int unicode){
        // Character.toChars yields one char for code points up to 0xFFFF and a two-char surrogate
        // pair above it, such as 0x1F600. An invalid code point makes it throw
        // IllegalArgumentException.
        return new String(Character.toChars(unicode));
    }
}
