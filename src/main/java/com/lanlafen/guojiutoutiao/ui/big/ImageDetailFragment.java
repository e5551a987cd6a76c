/*
 * Displays one image, fitted inside the view, from either a url or a local file, and finishes the
 * hosting activity when tapped. newInstance stores the url in the fragment arguments, which
 * Android keeps across fragment recreation. onCreateView reads the url back from there.
 */
package com.lanlafen.guojiutoutiao.ui.big;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import cn.droidlover.xdroidmvp.imageloader.ILFactory;
import cn.droidlover.xdroidmvp.imageloader.ILoader;

import com.lanlafen.guojiutoutiao.R;
import com.lanlafen.guojiutoutiao.utils.StringUtils;

import java.io.File;

/**
 * One full-screen picture of an image pager; a tap closes the pager.
 */
public class ImageDetailFragment extends Fragment {

    public static ImageDetailFragment newInstance(String imageUrl) {
        ImageDetailFragment fragment = new ImageDetailFragment();
        Bundle args = new Bundle();
        args.putString("url", imageUrl);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        ImageView imageView = new ImageView(getActivity());
        imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // The default avoids a null before startsWith below.
        String url = getArguments().getString("url", "");
        ILoader.Options options = new ILoader.Options(R.mipmap.fales_asd, R.mipmap.fales_asd);
        // Anything starting with "http", which includes https, is loaded from the network.
        // Everything else is treated as a path and resolved through StringUtils.getFilePath first.
        if (url.startsWith("http")) {
            ILFactory.getLoader().loadNet(imageView, url, options);
        } else {
            ILFactory.getLoader().loadFile(imageView, new File(StringUtils.getFilePath(url)), options);
        }
        imageView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getActivity().finish();
            }
        });
        return imageView;
    }
}
