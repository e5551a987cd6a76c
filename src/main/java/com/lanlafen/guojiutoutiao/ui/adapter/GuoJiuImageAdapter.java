/*
 * Feeds a grid of chosen photos followed by one trailing add-picture tile, so the cell count is
 * the number of paths plus one. Each image is sized as a square whose side comes from the
 * constructor. Photo cells show a delete button that reports their position through
 * SetOnBitmapDelete; the trailing tile hides that button. setDataList only swaps the path list, so
 * the caller has to refresh the grid.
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class GuoJiuImageAdapter extends BaseAdapter {
    private Context mcotext;
    /**
     * Starts empty, so a new adapter shows just the add tile.
     */
    private List<String> imgPathlist = new ArrayList<>();
    /**
     * Side length in pixels, applied to both the width and the height of every cell's image.
     */
    private int picture;

    public GuoJiuImageAdapter(Context context, int picture) {
        this.mcotext = context;
        this.picture = picture;
    }

    @Override
    public int getCount() {
        // Example: three paths give four cells. Positions 0 to 2 are photos and position 3 is the
        // add tile.
        return imgPathlist.size() + 1;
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        ViewHolerRelease holer;
        if (convertView == null) {
            holer = new ViewHolerRelease();
            convertView = View.inflate(mcotext, R.layout.item_publish_photo, null);
            holer.img_relsease =  convertView.findViewById(R.id.img_relsease);
            // Sizing happens only at inflate time, because a recycled view already carries the
            // square layout params. The cast requires the image's parent in item_publish_photo to
            // be a RelativeLayout.
            RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) holer.img_relsease.getLayoutParams();
            layoutParams.height = layoutParams.width = picture;
            holer.img_relsease.setLayoutParams(layoutParams);
            holer.view_delete =  convertView.findViewById(R.id.view_delete);
            convertView.setTag(holer);

        } else {
            holer = (ViewHolerRelease) convertView.getTag();
        }

        // The position equal to the list size is the trailing add tile, so its delete button is
        // hidden.
        if (position == imgPathlist.size()) {
            holer.view_delete.setVisibility(View.GONE);
            ILFactory.getLoader().loadResource(holer.img_relsease, R.mipmap.gj_add_pic, new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));

        } else {
            holer.view_delete.setVisibility(View.VISIBLE);
            if (imgPathlist.get(position).startsWith("")) {
                ILFactory.getLoader().loadNet(holer.img_relsease, imgPathlist.get(position), new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            } else {
                ILFactory.getLoader().loadFile(holer.img_relsease, new File(imgPathlist.get(position)), new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd));
            }
        }

        // position is captured on each bind, so the callback receives the tapped cell's index into
        // the path list. The callback has no null check, so setDeleteMap must be called before any
        // delete button can be tapped.
        holer.view_delete.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setOnBitmapDelete.onDelete(position);
            }
        });

        return convertView;
    }

    public void setDeleteMap(SetOnBitmapDelete setOnBitmapDelete) {
        this.setOnBitmapDelete = setOnBitmapDelete;
    }
    private SetOnBitmapDelete setOnBitmapDelete;
    /**
     * Replaces the list reference without notifyDataSetChanged, so the caller must refresh the
     * grid afterwards.
     */
    public void setDataList(List<String> imgPathlist) {

        this.imgPathlist = imgPathlist;
    }

    class ViewHolerRelease {
        ImageView img_relsease;
        View view_delete;
    }

    public interface SetOnBitmapDelete {
        void onDelete(int positon);

    }
}
