package com.calvera.home.view.banner;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * 轮播参数：自动翻页的间隔和是否自动翻页
 */
public final class BannerConfig {

    /**
     * 默认的翻页效果：普通的左右滑动
     */
    public static final Class<? extends ViewPager.PageTransformer> defaultTransformer = DefaultTransformer.class;

    /**
     * 每 3 秒自动翻到下一页
     */
    public static final BannerConfig DEFAULT = new BannerConfig(3000, true);

    final int delayTime;

    final boolean autoPlay;

    private BannerConfig(int delayTime, boolean autoPlay) {
        this.delayTime = delayTime;
        this.autoPlay = autoPlay;
    }

    /**
     * Leaves each page where the pager puts it, which is the plain slide.
     */
    public static final class DefaultTransformer implements ViewPager.PageTransformer {
        @Override
        public void transformPage(View page, float position) {
        }
    }
}
