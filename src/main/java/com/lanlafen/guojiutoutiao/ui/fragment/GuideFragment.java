/*
 * First-run guide made of a ViewPager with four full-page images and a start button shown only on
 * the last page. onCreateView finds the views, then initData builds one ImageView per image id and
 * the adapter that serves them. Pressing the button sets UserCenter's first-install-open flag to
 * true and then notifies the host through GuideFragmentCallBack. The host reacts only if it set
 * the callback with setGuideFragmentCallBack before the click.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.UserCenter;

import java.util.ArrayList;

/**
 * <p/>
 * Function: 首次打开 引导页面
 */


public class GuideFragment extends Fragment {

    private ViewPager mViewPager;
    private LinearLayout btnStart;//开始体验按钮
    private LinearLayout llContainer;//引导页 点的容器
    private ImageView ivRedPoint;//小红点

    //图片id
    private int[] mImageIds = new int[]{
            R.mipmap.guide_1,
            R.mipmap.guide_2,
            R.mipmap.guide_3,
            R.mipmap.guide_4
    };

    /**
     * Holds one ImageView per entry of mImageIds, in the same order. The adapter hands these exact
     * views to the pager instead of creating new ones.
     */
    private ArrayList<ImageView> mImageViews;
    private int mPointPos;

    private GuideFragmentCallBack fragmentCallBack;

    public GuideFragment() {
        // Required empty public constructor
    }



    /**
     * Setting a callback is optional; without one, the start button still sets the flag but
     * nothing else happens.
     */
    public void setGuideFragmentCallBack(GuideFragmentCallBack callBack) {
        this.fragmentCallBack = callBack;
    }

    public interface GuideFragmentCallBack {
        void onClick();
    }
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_guide, null, false);
        mViewPager = (ViewPager) view.findViewById(R.id.vp_guide);
        btnStart = (LinearLayout) view.findViewById(R.id.btn_start);
        llContainer = (LinearLayout) view.findViewById(R.id.ll_container);
        ivRedPoint = (ImageView) view.findViewById(R.id.iv_red_point);
        // initData uses the views found above, so it has to run after the lookups.
        initData();
        return view;
    }


    private void initData() {
        mImageViews = new ArrayList<ImageView>();
        for (int i = 0; i < mImageIds.length; i++) {//初始化ViewPager的数据
            ImageView imageView = new ImageView(getActivity());
            // Each image is set as the background, so it is stretched to fill the page.
            imageView.setBackgroundResource(mImageIds[i]);
            mImageViews.add(imageView);
        }
        mViewPager.setAdapter(new GuideAdapter());
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            //当页面滑动的时候 回调
            @Override
            public void onPageScrolled(int i, float v, int pix) {

            }

            //当页面被选择的时候回调
            @Override
            public void onPageSelected(int pos) {
                // With four images the button appears only at pos 3 and hides again if the user
                // swipes back to an earlier page.
                if (pos == mImageIds.length - 1) {//最后一个页面
                    btnStart.setVisibility(View.VISIBLE);
                } else {
                    btnStart.setVisibility(View.GONE);
                }
            }

            // 当ViewPager的滑动状态 回调
            @Override
            public void onPageScrollStateChanged(int pos) {

            }
        });

        btnStart.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The flag is stored before the callback runs, so it is already set when the host
                // moves on.
                UserCenter.setFirstInstallOpen(true);
                if (fragmentCallBack != null) {
                    fragmentCallBack.onClick();
                }
            }
        });
    }

    class GuideAdapter extends PagerAdapter {

        //ViewPager的个数
        @Override
        public int getCount() {
            // The page count follows the list built in initData, which is four.
            return mImageViews.size();
        }

        //ViewPager对应的item的对象
        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object o) {
            // Each page is its ImageView, and instantiateItem returns that view as the key, so an
            // identity comparison is enough.
            return view == o;
        }

        // 实例化ViewPager的条目
        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int pos) {
            // The same ImageView is handed out each time its page is instantiated. destroyItem
            // detaches it from the container, which lets it be added again later.
            ImageView view = mImageViews.get(pos);
            container.addView(view);
            return view;
        }

        //销毁条目
        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);

        }

    }

}
