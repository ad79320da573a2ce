/*
 * Pages through a list of ImageViews built by the caller, adding the view for a position to the
 * pager container and removing it when the pager drops that page.
 */
package com.calvera.activity.ui.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.List;

/**
 * 义诊活动详情图片轮播适配器：每页一个已备好的 ImageView
 */
public class ActivePagerAdapter extends PagerAdapter {

    public List<ImageView> views;

    public ActivePagerAdapter(Context context, List<ImageView> views) {
        this.views = views;
    }

    @Override
    public int getCount() {
        return views == null ? 0 : views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the view itself as the page key, so an identity comparison is
        // enough.
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        ImageView view = views.get(position);
        // addView throws IllegalStateException for a view that still has a parent, so the view is
        // detached from its old container first.
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
