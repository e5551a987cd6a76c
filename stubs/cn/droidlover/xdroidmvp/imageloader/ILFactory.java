// Replacement for XDroidMvp: the image loader, handing on to Glide.
package cn.droidlover.xdroidmvp.imageloader;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

public class ILFactory {
    private static final ILoader LOADER = new ILoader() {
        @Override
        public void loadNet(ImageView target, String url, Options options) {
            load(Glide.with(target.getContext()).load(url), target, options);
        }

        @Override
        public void loadFile(ImageView target, File file, Options options) {
            load(Glide.with(target.getContext()).load(file), target, options);
        }

        @Override
        public void loadResource(ImageView target, int resId, Options options) {
            load(Glide.with(target.getContext()).load(resId), target, options);
        }

        private void load(RequestBuilder<?> request, ImageView target, Options options) {
            request.apply(new RequestOptions().placeholder(options.loadingResId).error(options.loadErrorResId)).into(target);
        }
    };

    public static ILoader getLoader() {
        return LOADER;
    }
}
