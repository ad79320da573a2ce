package com.calvera.home.view.banner.listener;

import android.support.v4.view.ViewPager;

/**
 * 轮播翻页监听器：Banner 把页面的变化转给它，本身什么也不做，需要时覆写对应的方法。
 */
public class BannerPageListener extends ViewPager.SimpleOnPageChangeListener {
}
