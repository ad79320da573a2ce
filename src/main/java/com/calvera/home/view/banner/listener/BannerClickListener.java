package com.calvera.home.view.banner.listener;

/**
 * 轮播图的点击监听器
 */
public interface BannerClickListener {

    /**
     * index is the position in the image list given to the banner.
     */
    void onBannerClick(int index);
}
