/*
 * Arranges children in a grid of columnCount equal-width columns. onMeasure measures each child at
 * exactly the column width and adds up the tallest child of each row. onLayout places children
 * left to right, wrapping after every columnCount children. The spacing values are set only
 * through setTabViews, which also replaces all children; until then both are 0.
 */
package com.calvera.baselibrary.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.R;

import java.util.List;

/**
 * 等宽网格排列的标签：每行 columnCount 个，标签宽度平分一行，同一行高度取最高者
 */

public class TabGridLayout extends ViewGroup {

    private static final int DEFAULT_COLUMN_COUNT = 3;

    private int columnCount;
    private int horizontalSpacing;
    private int verticalSpacing;

    public TabGridLayout(Context context) {
        this(context, null);
    }

    public TabGridLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TabGridLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.TabGridLayout, defStyleAttr, 0);
        // Forces at least one column, so the divisions and modulo below never use zero.
        columnCount = Math.max(1, typedArray.getInt(R.styleable.TabGridLayout_tabColumnCount, DEFAULT_COLUMN_COUNT));
        typedArray.recycle();
    }

    /**
     * 用给定的标签替换现有内容
     *
     * @param horizontalSpacing 列间距（像素）
     * @param verticalSpacing   行间距（像素）
     */
    public void setTabViews(List<? extends View> tabViews, int horizontalSpacing, int verticalSpacing) {
        this.horizontalSpacing = horizontalSpacing;
        this.verticalSpacing = verticalSpacing;
        // The old tabs are removed before the new ones are added, so calling this again replaces
        // rather than appends.
        removeAllViews();
        if (tabViews != null) {
            for (View tab : tabViews) {
                addView(tab);
            }
        }
        requestLayout();
    }

    private int columnWidth(int width) {
        // For example, width 330, no padding, 3 columns and 15px spacing give (330 - 30) / 3 =
        // 100.
        int content = width - getPaddingLeft() - getPaddingRight() - (columnCount - 1) * horizontalSpacing;
        // Clamped to 0 when padding and spacing exceed the width.
        return Math.max(0, content / columnCount);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes the spec size whatever the mode, so the grid always measures as wide as the parent
        // offers.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int childWidthSpec = MeasureSpec.makeMeasureSpec(columnWidth(width), MeasureSpec.EXACTLY);
        int height = getPaddingTop() + getPaddingBottom();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            // An UNSPECIFIED height lets each child report its natural height at the fixed column
            // width.
            child.measure(childWidthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            // A row is closed at the last column or at the last child, so a partial final row is
            // still counted.
            if (i % columnCount == columnCount - 1 || i == count - 1) {
                // Spacing is added before every row except the first. For example, 5 children in 3
                // columns close rows at i = 2 (no spacing) and i = 4 (plus spacing).
                height += rowHeight + (i >= columnCount ? verticalSpacing : 0);
                rowHeight = 0;
            }
        }
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int columnWidth = columnWidth(r - l);
        int top = getPaddingTop();
        int rowHeight = 0;
        int count = getChildCount();
        for (int i = 0; i < count; i++) {
            View child = getChildAt(i);
            int column = i % columnCount;
            int left = getPaddingLeft() + column * (columnWidth + horizontalSpacing);
            // Each child keeps its own measured height and is aligned to the top of its row.
            child.layout(left, top, left + columnWidth, top + child.getMeasuredHeight());
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
            if (column == columnCount - 1) {
                // Moves down by the tallest child in the finished row plus the row spacing.
                top += rowHeight + verticalSpacing;
                rowHeight = 0;
            }
        }
    }
}
