/*
 * Hosts a tabbed ViewPager for the picture section, with one page per picture category. initData
 * asks the presenter for the categories, and showData then builds a HomePictureListFragment for
 * each item and links the pager to the tab strip.
 */
package com.lanlafen.guojiutoutiao.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import cn.droidlover.xdroidmvp.mvp.XFragment;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.net.entity.mediabean.MediaPictureType;
import com.lanlafen.guojiutoutiao.present.HomePicturePresent;
import com.lanlafen.guojiutoutiao.ui.adapter.HomeFragmentAdapter;

import java.util.ArrayList;
import java.util.List;

public class HomePictureFragment extends XFragment<HomePicturePresent> {

    @BindView(R.id.home_vp_picture)ViewPager        home_vp_picture      ;
    @BindView(R.id.tab_title_picture)TabLayout     tab_title_picture ;
    private HomeFragmentAdapter homeFragmentAdapter;
    private List<Fragment> fragmentList;
    private List<String>   fragmenttitle;
    /**
     * The title argument is saved under "type" and id under "id".
     */
    public  static HomePictureFragment newInstance(String title, String id, String entertype) {
        HomePictureFragment pictureFragment = new HomePictureFragment();
        Bundle bundle = new Bundle();
        bundle.putString("type", title);
        bundle.putString("id", id);
        pictureFragment.setArguments(bundle);
        return pictureFragment;
    }

    @Override
    public void initData(Bundle savedInstanceState) {
        getP().getPictureType();
    }

    @Override
    public HomePicturePresent newP() {
        return new HomePicturePresent();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_home_picture;
    }
    //图片专区二级目录显示
    public void showData(MediaPictureType pictureType){
        // Both lists are rebuilt on each call, so a second call replaces every page and title
        // instead of adding to them.
        fragmentList  = new ArrayList<>();
        fragmenttitle = new ArrayList<>();
        // A null result leaves the pager without an adapter, so no tabs appear.
        if (pictureType != null) {
            for (MediaPictureType.MediaPictureItem mediaPictureItem : pictureType.item) {
                // Each item's it_id is passed as the first argument, which newInstance stores
                // under "type", and the list fragment reads that key as its picture type ID. The
                // item's it_name becomes both the third argument and the tab title.
                fragmentList.add(HomePictureListFragment.newInstance(mediaPictureItem.it_id,    "",mediaPictureItem.it_name));
                fragmenttitle.add(mediaPictureItem.it_name);
            }
            // Uses the child fragment manager because the pages live inside this fragment.
            homeFragmentAdapter = new HomeFragmentAdapter(getChildFragmentManager(), fragmentList, fragmenttitle);
            home_vp_picture.setAdapter(homeFragmentAdapter);
            home_vp_picture.setCurrentItem(0);
            // Keeps every page alive while swiping; for example, 5 categories give a limit of 5.
            // For an empty list, ViewPager falls back to its default limit of 1.
            home_vp_picture.setOffscreenPageLimit(fragmentList.size());
            // Runs after setAdapter so the tab strip builds its tabs from the pager's pages.
            tab_title_picture.setupWithViewPager(home_vp_picture);
        }
    }
}
