/*
 * Supplies a ViewPager with pages that are ready-made views held in a list, and makes each page
 * clickable when it is shown. The page object handed to the pager is the view itself, which
 * isViewFromObject and destroyItem rely on. setViews swaps the whole list, and because
 * getItemPosition reports POSITION_NONE the pager drops and re-creates every page on the next
 * notifyDataSetChanged. Clicks route by the view's tag: a Hospital opens the hospital detail route
 * with its id, and a BannerItem opens its own router URI when that is not empty.
 */
package com.calvera.home.ui.main.adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.home.ui.main.recycler.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

import mrouter.RouterHolder;

public class ViewPagerAdapter<T extends View> extends PagerAdapter {

    public List<T> views = new ArrayList<>();
    private Context context;

    public ViewPagerAdapter(Context context, List<T> viewList) {
        this.context = context;
        // A null list is replaced by an empty one, so getCount can call size without a check.
        if (viewList == null) {
            this.views = new ArrayList<>();
        } else {
            this.views = viewList;
        }

    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes notifyDataSetChanged rebuild all pages, so the views
        // swapped in by setViews appear instead of stale ones.
        return POSITION_NONE;
    }

    @Override
    public int getCount() {
        return views.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // Removes the page object itself, which stays valid after the views were replaced with
        // a shorter or empty list.
        container.removeView((View) object);
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View tagView = views.get(position);

        // A View can have only one parent; detaching it from a previous parent keeps addView below
        // from throwing when the same view is shown again.
        ViewGroup parent = (ViewGroup) tagView.getParent();
        if (parent != null) {
            parent.removeView(tagView);
        }

        tagView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Views with no tag, or with a tag of another type, ignore the click.
                if (null == v.getTag()) return;
                if (v.getTag() instanceof Hospital) {
                    Hospital hospital = (Hospital) v.getTag();
                    RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_HOSPITAL_DETAIL + "?hospital_id=" + hospital.getId());
                } else if (v.getTag() instanceof BannerItem) {
                    BannerItem bannerItem = (BannerItem) v.getTag();
                    if (!TextUtils.isEmpty(bannerItem.getRouterUri())) {
                        RouterHolder.Router.getInstance().navigate(bannerItem.getRouterUri());
                    }
                }
            }
        });

        container.addView(tagView);

        return tagView;
    }

    public final void setViews(List<T> views) {
        this.views = views;
        this.notifyDataSetChanged();
    }

}
