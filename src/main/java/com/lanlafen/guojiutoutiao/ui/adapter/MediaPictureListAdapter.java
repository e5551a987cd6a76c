/*
 * Binds gallery images in cells half the screen width, less 10dp. Each image's maximum height
 * follows its shape, read from its width and height strings, with square cells for equal or
 * missing sizes. The placeholder is picked by orientation and by how far the two sides differ.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.text.TextUtils;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaPictureBean;
import com.lanlafen.guojiutoutiao.utils.UIUtils;

import java.util.List;

/**
 * @================
 * @视界图库
 * @================
 */

public class MediaPictureListAdapter extends BaseQuickAdapter<MediaPictureBean.MediaPictureItemBean, BaseViewHolder> {
    /**
     * For example, if getScreenWidth gives 1080 and dp2px(10) gives 30, the cell width is (1080 −
     * 30) / 2 = 525.
     */
    private int ImgWidth = 0;

    public MediaPictureListAdapter(int layoutResId, List<MediaPictureBean.MediaPictureItemBean> data) {
        super(layoutResId, data);
        ImgWidth = (UIUtils.getScreenWidth(mContext) - UIUtils.dp2px(10.0F)) / 2;
    }

    @Override
    protected void convert(BaseViewHolder helper, MediaPictureBean.MediaPictureItemBean item) {
        ImageView images = helper.getView(R.id.img_pic);
        images.setScaleType(ImageView.ScaleType.CENTER_CROP);
        // On Android, maxHeight only takes effect when adjustViewBounds is true, so the caps below
        // rely on this line.
        images.setAdjustViewBounds(true);
        // Both size strings must be non-empty to be read. If either is empty, the image falls back
        // to a square cell.
        if (!TextUtils.isEmpty(item.getIsImgWidth()) && !TextUtils.isEmpty(item.getIsImgHeight())) {
            // The sizes are first compared as text, then parsed with Integer.valueOf. A non-empty
            // value that is not a number would throw NumberFormatException.
            if (item.getIsImgWidth().equals(item.getIsImgHeight())) {
                //正方形图
                images.setMaxHeight(ImgWidth);
                ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_pic),
                        item.is_img_path, new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
            } else if (Integer.valueOf(item.getIsImgWidth()) > Integer.valueOf(item.getIsImgHeight())) {
                //宽
                int value = (Integer.valueOf(item.getIsImgWidth()) - Integer.valueOf(item.getIsImgHeight()));
                // A wide image is capped at two thirds of the cell width, for example 525 − 175 =
                // 350.
                images.setMaxHeight(ImgWidth - ImgWidth / 3);
                // A gap under 150 between the sides picks the near-square wide placeholder. For
                // example, 800 by 700 has a gap of 100 and uses fales_asd_w_1, while 1200 by 600
                // uses fales_asd_w.
                if (value > 0 && value < 150) {
                    ILFactory.getLoader().loadNet(images, item.is_img_path,
                            new ILoader.Options(R.mipmap.fales_asd_w_1, R.mipmap.fales_asd_w_1));
                } else {
                    ILFactory.getLoader().loadNet(images, item.is_img_path,
                            new ILoader.Options(R.mipmap.fales_asd_w, R.mipmap.fales_asd_w));
                }

            } else {
                //长
                int value = (Integer.valueOf(item.getIsImgHeight()) - Integer.valueOf(item.getIsImgWidth()));
                // A tall image is capped at four thirds of the cell width, for example 525 + 175 =
                // 700, with the same 150 gap rule choosing its placeholder.
                images.setMaxHeight(ImgWidth + ImgWidth / 3);
                if (value > 0 && value < 150) {
                    ILFactory.getLoader().loadNet(images, item.is_img_path,
                            new ILoader.Options(R.mipmap.fales_asd_h_1, R.mipmap.fales_asd_h_1));
                } else {
                    ILFactory.getLoader().loadNet(images, item.is_img_path,
                            new ILoader.Options(R.mipmap.fales_asd_h, R.mipmap.fales_asd_h));
                }
            }
        } else {
            //正方形图
            images.setMaxHeight(ImgWidth);
            ILFactory.getLoader().loadNet((ImageView) helper.getView(R.id.img_pic),
                    item.is_img_path, new ILoader.Options(R.mipmap.fales_asd_500, R.mipmap.fales_asd_500));
        }


    }
}
