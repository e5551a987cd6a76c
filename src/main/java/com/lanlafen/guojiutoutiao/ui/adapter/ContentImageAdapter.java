/*
 * Feeds a grid of chosen local photos plus one trailing add tile, with each image sized to a
 * square edge fixed at construction. The host supplies the list through setDataList, registers a
 * SetOnBitmapDelete with setDeleteMap, and receives each delete tap as the photo's list index.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.luck.picture.lib.entity.LocalMedia;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class ContentImageAdapter extends BaseAdapter {

    private Context mcotext;
    private List<LocalMedia> imgPathlist = new ArrayList<>();
    private SetOnBitmapDelete setOnBitmapDelete;
    /**
     * Edge length for both the width and the height of every tile image, applied through
     * LayoutParams.
     */
    private int picture;

    public ContentImageAdapter(Context context,int picture){
        mcotext = context;
        this.picture = picture;
    }
    @Override
    public int getCount() {
        // One more than the photo count, for the add tile. For example, 3 photos give 4 cells with
        // the add tile at position 3, and an empty list still gives the add tile alone.
        return imgPathlist.size()+1;
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        final ViewHolerRelease viewHolder;
        if (convertView==null){
            viewHolder = new ViewHolerRelease();
            convertView = View.inflate(mcotext, R.layout.item_content_photo,null);
            viewHolder.iv_relsease = (ImageView) convertView.findViewById(R.id.iv_relsease);
            //显示图片的配置
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) viewHolder.iv_relsease.getLayoutParams();
            // Sizing is done only when a view is inflated, and recycled views keep it; this is
            // enough because picture never changes after construction.
            layoutParams.width = picture;
            layoutParams.height = picture;
            viewHolder.iv_relsease.setLayoutParams(layoutParams);
            viewHolder.iv_delete = (ImageView) convertView.findViewById(R.id.iv_delete);
            convertView.setTag(viewHolder);
        }else {
            viewHolder = (ViewHolerRelease) convertView.getTag();
        }
        /**
         * 判断是否删除图标的显示
         */
        if (position==imgPathlist.size()){
            viewHolder.iv_delete.setVisibility(View.GONE);
            ILFactory.getLoader().loadResource(viewHolder.iv_relsease, R.drawable.addimabw, new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
        }else if (position != imgPathlist.size()){
            viewHolder.iv_delete.setVisibility(View.VISIBLE);
            // Photo cells load the file at the LocalMedia path and show their delete icon.
            ILFactory.getLoader().loadFile(viewHolder.iv_relsease, new File(imgPathlist.get(position).getPath()), new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
        }

        // The listener is replaced on every bind so that a recycled view reports its current
        // position. The add tile also gets a listener, but its icon is hidden.
        viewHolder.iv_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setOnBitmapDelete.onDelete(position);
            }
        });
        return convertView;
    }

    /**
     * Must be set before any delete icon is tapped, because the click calls this callback
     * directly.
     */
    public void setDeleteMap(SetOnBitmapDelete setOnBitmapDelete) {
        this.setOnBitmapDelete = setOnBitmapDelete;
    }

    public void setDataList(List<LocalMedia> imgPathlist) {
        // Stores the caller's list reference and does not refresh, so the caller notifies the
        // adapter after changing the data.
        this.imgPathlist = imgPathlist;
    }


/**
 * Caches the two image views in the row's tag so that reuse skips findViewById.
 */
static class ViewHolerRelease{
    ImageView iv_relsease;
    ImageView iv_delete;
}

    /**
     * 删除图片的回调接口
     */
    public interface SetOnBitmapDelete{
        void onDelete(int position);
    }
}
