// Replacement for youth5201314 banner: only the members this app calls.
package com.youth.banner.listener;

public interface OnBannerListener {
    void OnBannerClick(int position);
}
