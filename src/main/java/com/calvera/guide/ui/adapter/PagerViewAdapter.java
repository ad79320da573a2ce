/*
 * Serves a fixed list of prebuilt views to a ViewPager. instantiateItem adds the view at the given
 * index and returns that same view as its key, destroyItem removes it again, and isViewFromObject
 * matches the two by identity.
 */
package com.calvera.guide.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.List;

/**
 * 使用View类型的分页适配器 <p>
 */

public class PagerViewAdapter extends PagerAdapter {

    /**
     * 数据源内容
     */
    private List<View> pages;

    public PagerViewAdapter(List<View> source) {
        this.pages = source;
    }

    @Override
    public void destroyItem(View container,int index,Object object) {
        ((ViewPager)container).removeView(pages.get(index));
    }

    @Override
    public Object instantiateItem(View container,int index) {
        ((ViewPager)container).addView(pages.get(index));
        return  pages.get(index);
    }

    @Override
    public int getCount() {
        // The count is read from the list on each call.
        return pages.size();
    }

    @Override
    public boolean isViewFromObject(View view,Object object) {
        return view == object;
    }
}
