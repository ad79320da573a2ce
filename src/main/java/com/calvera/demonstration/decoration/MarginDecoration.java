/*
 * Gives RecyclerView items pixel margins taken from a dimension resource. It uses one rule set for
 * grid layouts and another for every other layout manager. The layout kind is checked on every
 * getItemOffsets call, but the span count is read once and then kept. In a grid, each item's left
 * and right shares are sized so that every column gap and both outer edges equal the same margin.
 */
package com.calvera.demonstration.decoration;

import android.content.Context;
import android.graphics.Rect;
import android.support.annotation.DimenRes;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.calvera.certificate.R;

/**
 * 适用于线性及网格排列的边距装饰者
 */

public class MarginDecoration extends RecyclerView.ItemDecoration {
	private static int LAYOUT_LINEAR = 1;
	private static int LAYOUT_GRID = 2;
	private DisplayMetrics displayMetrics;
	private int margin = -1;
	private int itemPosition;
	private int spanCount = -1;
	private boolean includeEdge = false;
	private boolean includeHorizontal = false;
	private int layoutType;

	/**
	 * A zero or negative resource id falls back to the activity_horizontal_margin dimension.
	 */
	private MarginDecoration(Context context, @DimenRes int marginInDp, byte isBuildInInchInMm) {
		displayMetrics = context.getResources().getDisplayMetrics();
		if (marginInDp > 0) {
			margin = context.getResources().getDimensionPixelSize(marginInDp);
		} else {
			margin = context.getResources().getDimensionPixelSize(R.dimen.activity_horizontal_margin);
		}

	}

	public MarginDecoration(Context context, @DimenRes int marginInDp) {
		this(context, marginInDp, (byte) 0);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
		layoutType = layoutManager instanceof GridLayoutManager ? LAYOUT_GRID : LAYOUT_LINEAR;

		if (layoutType == LAYOUT_LINEAR) {
			// 不包含边缘时，第一个item不留上边距
			if (includeEdge || parent.getChildAdapterPosition(view) != 0) {
				if (includeHorizontal) {
					outRect.left = margin;
					outRect.right = margin;
				}

				outRect.top = margin;
			}
		} else if (layoutType == LAYOUT_GRID) {
			// 获取item所在的位置
			itemPosition = parent.getChildAdapterPosition(view);

			// 栅格布局中每行item的数量
			if (spanCount == -1) {
				RecyclerView.LayoutManager manager = parent.getLayoutManager();
				if (manager instanceof GridLayoutManager) {
					spanCount = ((GridLayoutManager) manager).getSpanCount();
				} else {
					throw new IllegalStateException("getSpanCount only used in GridLayoutManager");
				}
			}

			// Position modulo span count is taken as the column, which holds only when every item
			// takes one span.
			int remain = itemPosition % spanCount;

			// 包含边缘时，第一行额外留出上边距
			if (includeEdge && itemPosition / spanCount == 0) {
				// With margin 30 and 3 spans the step is 10, so columns 0, 1 and 2 get left/right
				// 30/10, 20/20 and 10/30, and each inner gap is 10 + 20 = 30.
				outRect.set(margin - margin / spanCount * remain, margin, (remain + 1) * (margin / spanCount), margin);
			} else {
				outRect.set(margin - margin / spanCount * remain, 0, (remain + 1) *
						(margin / spanCount), margin);
			}

		}

	}

}
