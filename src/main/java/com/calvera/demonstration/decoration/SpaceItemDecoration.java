/*
 * Adds the given pixel spacing to the left and bottom of each RecyclerView item, laid out for a
 * grid of three columns.
 */
package com.calvera.demonstration.decoration;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 基本的适用于9宫格结构的装饰者
 */

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

	private int spacing;

	public SpaceItemDecoration(int spacing) {
		this.spacing = spacing;
	}


	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		outRect.left = spacing;
		outRect.bottom = spacing;
		// Positions 0, 3 and 6 start a row, so they get no left gap.
		if (parent.getChildLayoutPosition(view) % 3 == 0) {
			outRect.left = 0;
		}
	}
}
