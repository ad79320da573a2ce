/*
 * Pager adapter that serves already-built views from an in-memory list, attaching the view for a
 * position on instantiate and detaching it on destroy.
 */
package com.calvera.home.ui.account.adapter;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public class AccountUserPagerAdapter extends PagerAdapter {

	private List<View> pageViews = new ArrayList<View>();

	@Override
	public int getCount() {
		return pageViews.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The view itself is the page key returned by instantiateItem, so identity comparison is
		// enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, final int position) {

		container.addView(pageViews.get(position));
		return pageViews.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView(pageViews.get(position));
	}

}
