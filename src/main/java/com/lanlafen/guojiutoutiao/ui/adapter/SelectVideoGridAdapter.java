/*
 * Grid adapter for picking a local video: each cell shows a Glide-loaded still of the media path
 * with its duration, and a tap on the whole cell passes that LocalMedia to a registered listener.
 * The list starts empty and is replaced wholesale through setData, which redraws the grid; no
 * selection state is kept here.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;
import com.lanlafen.guojiutoutiao.R;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.DateUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 类名:视频选择适配器
 */

public class SelectVideoGridAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    /**
     * Starts empty so getItemCount returns 0 before setData is called.
     */
    private List<LocalMedia> images = new ArrayList<>();

    public SelectVideoGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * Optional; until it is set, taps on cells do nothing.
     */
    private OnVideoSelectChangedListener selectChangedListener;

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {

        View convertView = LayoutInflater.from(context).inflate(R.layout.item_grid_select_video, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(convertView);
        return viewHolder;

    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {

        ViewHolder holder = (ViewHolder) viewHolder;
        // Final so that the click listener below captures the media bound to this position at bind
        // time.
        final LocalMedia image = images.get(i);
        String path = image.getPath();
        long duration = image.getDuration();
        // DateUtils.timeParse turns the media duration into the text shown on the cell.
        holder.tv_duration.setText(DateUtils.timeParse(duration));
        // Caches both source and transformed images on disk, crops to fill the cell, and shows the
        // video placeholder while loading. asBitmap makes Glide decode a still frame from the
        // local video path for the thumbnail.
        RequestOptions options = new RequestOptions();
        options.diskCacheStrategy(DiskCacheStrategy.ALL);
        options.centerCrop();
        options.placeholder(R.mipmap.fales_asd_video);
        Glide.with(context)
                .asBitmap()
                .load(path)
                .apply(options)
                .into(holder.iv_picture);

        // A new listener is set on every bind, so a recycled cell always reports its current item.
        // The null check lets taps be ignored until a listener is registered.
        holder.contentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectChangedListener != null) {
                    selectChangedListener.onVideoClick(image);
                }
            }
        });

    }

    @Override
    public int getItemCount() {
        return images.size();
    }

    /**
     * Keeps the given list reference and redraws every cell; the list must be non-null because
     * getItemCount calls size on it.
     */
    public void setData(List<LocalMedia> images) {

        this.images = images;

        notifyDataSetChanged();

    }

    public void setOnVideoSelectChangedListener(OnVideoSelectChangedListener selectChangedListener) {

        this.selectChangedListener = selectChangedListener;

    }

    public interface OnVideoSelectChangedListener {

        void onVideoClick(LocalMedia bean);

    }

    /**
     * Looks the cell's views up once when the cell is created, so binding doesn't search for them
     * again; contentView is the whole cell and receives the tap.
     */
    public class ViewHolder extends RecyclerView.ViewHolder {

        View contentView;
        ImageView iv_picture;
        TextView tv_duration;


        public ViewHolder(View itemView) {
            super(itemView);
            contentView = itemView;
            iv_picture = itemView.findViewById(R.id.iv_picture);
            tv_duration = itemView.findViewById(R.id.tv_duration);

        }
    }
}
