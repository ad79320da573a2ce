/*
 * A RecyclerView subclass that draws a solid divider of one color and thickness between items
 * along the scroll axis. getItemOffsets reserves the spacing on each item and stores the layout
 * manager's orientation in a field. onDraw later reads that field to choose right-edge or
 * bottom-edge dividers for the visible children. SimpleItemDecoration builds each divider
 * rectangle from the child's bounds and margins and the list's padding, and skips any position
 * that isDataPosition rejects.
 */
package com.calvera.baseresource.view.recyclerview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

/**
 * 提供水平或垂直分割线装饰的列表
 */

public class BaseDecorationRecyclerView extends BaseRefreshAndLoadRecyclerView {


    public BaseDecorationRecyclerView(Context context) {
        super(context);
    }

    public BaseDecorationRecyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseDecorationRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addItemDecoration(ItemDecoration decor) {
        // An index of -1 makes RecyclerView append the decoration after any already added.
        addItemDecoration(decor, -1);
    }

    @Override
    public void addItemDecoration(ItemDecoration decor, int index) {
        super.addItemDecoration(decor, index);
    }

    /*添加水平或垂直分割线装饰*/
    public final void addSimpleItemDecoration(int color, int spacing) {
        // Each call adds another decoration, so calling it twice stacks two sets of offsets and
        // dividers.
        addItemDecoration(new SimpleItemDecoration(this, color, spacing));
    }

    public static class SimpleItemDecoration extends IItemDecoration {

        /**
         * The concrete list is kept so the divider code can call isDataPosition, which plain
         * RecyclerView lacks.
         */
        private BaseDecorationRecyclerView recyclerView;

        public SimpleItemDecoration(BaseDecorationRecyclerView recyclerView, int color, int spacing) {
            super(color, spacing);
            this.recyclerView = recyclerView;
        }

        @Override
        protected final void drawRightDivider(Canvas canvas, final int childLayoutPosition) {
            // Rejected positions get no divider, but getItemOffsets still reserves spacing for
            // them.
            if (!recyclerView.isDataPosition(childLayoutPosition)) {
                return;
            }
            View view = recyclerView.getLayoutManager().findViewByPosition(childLayoutPosition);
            // findViewByPosition returns null when the position has no laid-out view, so nothing
            // is drawn.
            if (view == null) {
                return;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            int childRight = view.getRight();
            // The bar starts past the child's right margin and is spacing pixels wide. For
            // example, right 100, margin 4 and spacing 8 give a bar from 104 to 112, inside the
            // left offset reserved for the next item.
            int left = childRight + params.rightMargin;
            int right = left + spacing;
            // The bar spans the full inner height between top and bottom padding, not just the
            // child's height.
            int bottom = recyclerView.getHeight() - recyclerView.getPaddingBottom();
            int top = recyclerView.getPaddingTop();
            canvas.drawRect(left, top, right, bottom, paint);
        }

        @Override
        protected final void drawBottomDivider(Canvas canvas, final int childLayoutPosition) {
            if (!recyclerView.isDataPosition(childLayoutPosition)) {
                return;
            }
            View view = recyclerView.getLayoutManager().findViewByPosition(childLayoutPosition);
            if (view == null) {
                return;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) view.getLayoutParams();
            // This mirrors the right divider on the other axis. For example, bottom 200, margin 0
            // and spacing 2 draw from 200 to 202 across the padded width.
            int top = view.getBottom() + params.bottomMargin;
            int bottom = top + spacing;
            int left = recyclerView.getPaddingLeft();
            int right = recyclerView.getWidth() - recyclerView.getPaddingRight();
            canvas.drawRect(left, top, right, bottom, paint);
        }
    }

    /**
     * Base decoration that owns the paint and thickness; subclasses decide how a divider is drawn
     * at one adapter position.
     */
    public static abstract class IItemDecoration extends RecyclerView.ItemDecoration {

        protected Paint paint = new Paint();
        protected int spacing;

        /**
         * The field defaults to 0, which equals LinearLayoutManager.HORIZONTAL, so the decoration
         * acts horizontal until getItemOffsets sets it.
         */
        protected int orientation;

        public IItemDecoration(int color, int spacing) {
            this.paint.setAntiAlias(true);
            this.paint.setColor(color);
            this.spacing = spacing;
        }

        @Override
        public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {

            if (orientation == LinearLayoutManager.HORIZONTAL) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    // The adapter position is passed rather than the child index, so subclasses
                    // can look up the view and test the position.
                    drawRightDivider(c, parent.getChildAdapterPosition(child));
                }
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                int childCount = parent.getChildCount();
                for (int i = 0; i < childCount; i++) {
                    View child = parent.getChildAt(i);
                    drawBottomDivider(c, parent.getChildAdapterPosition(child));
                }
            }
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, State state) {
            super.getItemOffsets(outRect, view, parent, state);

            // Other layout managers leave orientation at its previous value.
            // StaggeredGridLayoutManager uses the same 0 and 1 values, so comparing with the
            // LinearLayoutManager constants works for both.
            RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
            if (layoutManager instanceof LinearLayoutManager) {
                orientation = ((LinearLayoutManager) layoutManager).getOrientation();
            } else if (layoutManager instanceof StaggeredGridLayoutManager) {
                orientation = ((StaggeredGridLayoutManager) layoutManager).getOrientation();
            }

            // Horizontal lists get a left gap and vertical lists a top gap, so the first item is
            // also inset from the start edge.
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                outRect.left = spacing;
            } else if (orientation == LinearLayoutManager.VERTICAL) {
                outRect.top = spacing;
            }
        }

        /**
         * The position can be RecyclerView.NO_POSITION for a child with no known adapter position;
         * SimpleItemDecoration checks isDataPosition first.
         */
        protected abstract void drawRightDivider(Canvas c, final int childLayoutPosition);

        protected abstract void drawBottomDivider(Canvas c, final int childLayoutPosition);
    }
}
