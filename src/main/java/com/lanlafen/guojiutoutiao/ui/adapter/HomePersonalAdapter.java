/*
 * Drives the personal page list, which has three row kinds chosen by each entity's item type.
 * Those kinds are a row of four clickable buttons, an image carousel and single function rows.
 * Single rows are styled by PersonFunBean.id: 109 and 104 have their own layouts inside the same
 * row view. The unread message count is held in the adapter and shown on the 104 row. The carousel
 * reports clicks through CarouselCallback, which a caller sets with setCarouselCallback.
 */
package com.lanlafen.guojiutoutiao.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.GlideImageLoader;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.ReportBean;
import com.lanlafen.guojiutoutiao.net.entity.userinfor.PersonFunBean;
import com.lanlafen.guojiutoutiao.utils.DataUtils;
import com.lanlafen.guojiutoutiao.utils.UIUtils;
import com.youth.banner.Banner;
import com.youth.banner.BannerConfig;
import com.youth.banner.Transformer;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;

/**
 *
 *我的界面
 *
 */
public class HomePersonalAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    private CarouselCallback carouselCallback;
    public static final int MULTIFUN_ITEM = 0;
    public static final int CAROUSEL_ITEM = 1;
    public static final int SINGLEFUN_ITEM = 2;
    /**
     * Refetched from DataUtils on every carousel bind. Click positions index into this list.
     */
    private ArrayList<ReportBean> personalCarouselData;

    private Context context;
    /**
     * Banner images built once from the first carousel data. Later binds reuse them, so click
     * positions only line up while the data keeps the same order and length.
     */
    private ArrayList<Integer> integers;

    /**
     * Starts empty, so the unread badge stays hidden until a count is set.
     */
    private String unReadCount="";//未读消息条数

    public HomePersonalAdapter(List<MultiItemEntity> data, Context context) {
        super(data);
        this.context = context;
        addItemType(MULTIFUN_ITEM, R.layout.item_personal_love_btn);
        addItemType(CAROUSEL_ITEM, R.layout.item_carousel);
        addItemType(SINGLEFUN_ITEM, R.layout.item_personal_singlefun);
    }

    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        switch (item.getItemType()) {
            case MULTIFUN_ITEM:
                setMutieItem(helper, item);
                break;
            case CAROUSEL_ITEM:
                setCarouseItem(helper, item);
                break;
            case SINGLEFUN_ITEM:
                setSingItem(helper, item);
                break;
        }
    }

    private void setSingItem(BaseViewHolder helper, MultiItemEntity item) {
        PersonFunBean bean = (PersonFunBean) item;
        if(bean.id==109){
            // Id 109 hides the plain name and both dividers, and shows its name in view_per_name.
            helper.setGone(R.id.tv_per_name, false)   .setGone(R.id.view_per_name, true)  .setGone(R.id.view_msg, false) .setText(R.id.tvo_per_name, bean.itemName)
                  .setGone(R.id.view1, false)   .setGone(R.id.view2, false);
        } else if(bean.id==104){
            //消息
            helper.setGone(R.id.tv_per_name, false) .setGone(R.id.view_per_name, false)  .setGone(R.id.view_msg, true)
                    .setText(R.id.tv_msg_per_name, bean.itemName)
                    .setGone(R.id.view1, false)   .setGone(R.id.view2, false);

            //unReadCount
            if(TextUtils.isEmpty(unReadCount)||unReadCount.equals("0")){
                // An empty count or "0" hides the badge, and any other text is shown as is.
                helper.setGone(R.id.tv_unread_count,false);
            }else{
                helper.setGone(R.id.tv_unread_count,true);
                helper.setText(R.id.tv_unread_count,unReadCount);
            }

        }else{
            // Ordinary rows show exactly one divider. isDividingLine true shows view1 and hides
            // view2, and false does the reverse.
            helper.setGone(R.id.tv_per_name, true)
                    .setGone(R.id.view_per_name, false)  .setGone(R.id.view_msg, false) .setText(R.id.tv_per_name, bean.itemName)
                    .setGone(R.id.view1, bean.isDividingLine)   .setGone(R.id.view2, !bean.isDividingLine);
        }
    }

    /**
     * 轮播图条目
     */
    private void setCarouseItem(BaseViewHolder helper, MultiItemEntity item) {
        personalCarouselData = DataUtils.getPersonalCarouselData();
        if (integers == null) {
            integers = new ArrayList<>();
            for (ReportBean data : personalCarouselData) {
                // Each ReportBean's url must be a decimal integer, or Integer.valueOf throws while
                // building the banner list.
                integers.add(Integer.valueOf(data.url));
            }

        }
        //Banner
        Banner banner = (Banner) helper.getView(R.id.banner_sjyhdw_content);
        ViewGroup.LayoutParams layoutParams = banner.getLayoutParams();
        // The height is a fifth of the UIUtils.setwidth value minus 40dp. For example, 1080 px and
        // a dp2px(40) of 120 give (1080-120)*0.20 = 192 px.
        layoutParams.height = (int) (((UIUtils.setwidth(context) - UIUtils.dp2px(40)) * 0.20));
        banner.setLayoutParams(layoutParams);

        banner.setLayoutParams(layoutParams);
        //设置内置样式
        banner.setBannerStyle(BannerConfig.CIRCLE_INDICATOR);
        banner.update(integers);
        //设置图片加载器
        banner.setImageLoader(new GlideImageLoader(20));
        //设置banner动画效果
        banner.setBannerAnimation(Transformer.DepthPage);
        //设置轮播时间
        banner.setDelayTime(3000);
        //设置指示器位置（当banner模式中有指示器时）
        banner.setIndicatorGravity(BannerConfig.CENTER);
        banner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {

                // Clicks are ignored until setCarouselCallback has been called.
                if (carouselCallback != null) {
                    carouselCallback.onCallback(personalCarouselData.get(position));
                }

            }
        });
        //启动
        banner.start();


    }

    private void setMutieItem(BaseViewHolder helper, MultiItemEntity item) {
        // These four clicks reach whatever item-child click listener is registered on the adapter,
        // not a handler in this class.
        helper.addOnClickListener(R.id.lin_one)
                .addOnClickListener(R.id.lin_two)
                .addOnClickListener(R.id.lin_three)
                .addOnClickListener(R.id.lin_four);
    }

    public void setCarouselCallback(CarouselCallback carouselCallback) {
        this.carouselCallback = carouselCallback;
    }

    public interface CarouselCallback {
        void onCallback(ReportBean data);
    }

    /**
     * Refreshes every row so the 104 row picks up the new badge at once.
     */
    public void setUnReadCount(String unReadCount){
        this.unReadCount=unReadCount;
        this.notifyDataSetChanged();
    }
    /**
     * Only stores the count. The badge changes on the next bind of the 104 row.
     */
    public void setResetReadCount(String unReadCount){
        this.unReadCount=unReadCount;
    }
}
