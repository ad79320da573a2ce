/*
 * Supplies the ListView that PullToRefreshBase wraps and answers its edge checks: pull-down only
 * at the very top, pull-up only when the last row is fully shown. The same instance listens to the
 * list's scrolling, fires onReachedEnd when scrolling stops at the end, then passes every scroll
 * event to the listener given to setOnScrollListener. The footer below the list shows load-more
 * text through showFooter.
 */
package com.calvera.baseresource.view.pullrefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

/**
 * 下拉刷新、滚动到底加载更多的 ListView
 */
public class PullToRefreshListView extends PullToRefreshBase<ListView> implements AbsListView.OnScrollListener {

    private ListView listView;

    private TextView footerView;

    private AbsListView.OnScrollListener scrollListener;

    public PullToRefreshListView(Context context) {
        super(context);
    }

    public PullToRefreshListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected ListView createRefreshableView(Context context, AttributeSet attrs) {
        // The list's scroll listener is always this view, so an outside listener is kept apart and
        // the load-more check keeps working.
        listView = new ListView(context);
        listView.setOnScrollListener(this);
        footerView = new TextView(context);
        footerView.setGravity(Gravity.CENTER);
        footerView.setTextColor(0xFF999999);
        // 12dp in pixels; at a density of 2.0 this gives 24px above and below the text.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12,
                context.getResources().getDisplayMetrics());
        footerView.setPadding(0, padding, 0, padding);
        footerView.setVisibility(View.GONE);
        // Added as a non-selectable footer and hidden until showFooter passes text.
        listView.addFooterView(footerView, null, false);
        return listView;
    }

    /**
     * 列表的滚动监听；加载更多的判断不受影响
     */
    public void setOnScrollListener(AbsListView.OnScrollListener listener) {
        this.scrollListener = listener;
    }

    @Override
    protected boolean isReadyForPullDown() {
        // An empty list counts as being at the top, so it can still be pulled to refresh.
        if (listView.getChildCount() == 0) {
            return true;
        }
        // A partly scrolled first row, whose top is above the top padding, blocks the pull.
        return listView.getFirstVisiblePosition() == 0 && listView.getChildAt(0).getTop() >= listView.getPaddingTop();
    }

    @Override
    protected boolean isReadyForPullUp() {
        int count = listView.getCount();
        if (count == 0) {
            return false;
        }
        int last = listView.getLastVisiblePosition();
        if (last < count - 1) {
            return false;
        }
        // Children are indexed from the first visible position: with rows 10 to 14 visible, row 14
        // is child 4.
        View lastChild = listView.getChildAt(last - listView.getFirstVisiblePosition());
        return lastChild != null && lastChild.getBottom() <= listView.getBottom();
    }

    @Override
    protected void showFooter(CharSequence text) {
        if (footerView == null) {
            return;
        }
        footerView.setText(text);
        // Null hides the footer; any other text, even empty, shows it.
        footerView.setVisibility(text == null ? View.GONE : View.VISIBLE);
    }

    @Override
    protected void scrollContentToTop() {
        listView.setSelection(0);
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Load-more runs only when scrolling stops at the end, before the outside listener is
        // called.
        if (scrollState == SCROLL_STATE_IDLE && isReadyForPullUp()) {
            onReachedEnd();
        }
        if (scrollListener != null) {
            scrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (scrollListener != null) {
            scrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }
}
