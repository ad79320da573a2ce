/*
 * Wraps any RecyclerView adapter so that its rows sit between an optional loading header, added
 * header views, an optional empty view, added footer views and an optional loading footer, all
 * drawn in one list. WrappedAdapter builds this layout by computing each part's count and mapping
 * every wrapper position either to a reserved view type or to an inner-adapter index shifted past
 * the loading header and the headers. An observer registered on the inner adapter forwards its
 * change notices to the wrapper. The grid span lookup and the staggered full-span flag both use
 * isDataPosition, so every non-data row fills a whole row. Views, flags and listeners are fields
 * on the RecyclerView that the adapter reads each time it counts, types or binds.
 */
package com.calvera.baseresource.view.recyclerview;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baseresource.view.recyclerview.adapter.IBaseAdapter;
import com.calvera.baseresource.view.recyclerview.listener.Expandable;
import com.calvera.baseresource.view.recyclerview.listener.LoadMoreFooter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.baseresource.view.recyclerview.listener.RefreshHeader;
import com.calvera.baseresource.view.recyclerview.listener.Reloadable;
import com.calvera.baseresource.view.recyclerview.listener.Selectable;
import com.calvera.baseresource.view.recyclerview.widget.LoadingFootView;
import com.calvera.baseresource.view.recyclerview.widget.LoadingHeadView;

import java.util.ArrayList;
import java.util.List;

/**
 * 支持设置空布局, 添加头部跟尾部布局的RecycleView封装类,使用者不需要对Header和Footer的ViewType做区分
 * 只需要专注于实现Adapter即可。
 */
public class BaseHeadAndFootRecyclerView extends RecyclerView {
    /**
     * Cached results of isAtTop and isAtBottom; they hold -1 until those methods run, and are
     * overwritten on every call.
     */
    protected int firstVisiblePosition = -1;
    protected int lastVisiblePosition = -1;
    protected int itemCount;
    /**
     * Set only by setAdapter; null when no adapter is attached, and most count and position
     * helpers check for that case.
     */
    protected WrappedAdapter wrappedAdapter;
    /**
     * Header and footer views are created lazily by addHeadView and setFootView; a list's index
     * equals the offset of the view's type from its type base.
     */
    protected List<View> headViews;
    protected List<View> footViews;
    /**
     * Shown only while the inner adapter reports zero items; a null view means no empty row at
     * all.
     */
    protected View emptyView;

    private Reloadable headItemClickListener;
    private Expandable footItemClickListener;
    private Selectable emptyClickListener;
    private OnItemBindListener dataItemClickListener;

    /**
     * Reserved view types: 110000 minus k for the k-th header (so 109999, 109998 and down), 110001
     * loading header, 110002 empty view, 110003 loading footer, and 110004 plus k for the k-th
     * footer (110005 and up).
     */
    private static int baseViewType = 110000;
    public static int headViewTypeStart = baseViewType; //HeadViews的类型从此值向下递减
    public static int emptyViewType = headViewTypeStart + 2; //空布局View
    public static int footViewTypeStart = headViewTypeStart + 4; //FootViews的类型从此值向上递增
    public static int loadingHeadViewType = 110001; //LoadingHead
    public static int loadingFootViewType = headViewTypeStart + 3; //LoadingFoot
    private RefreshHeader loadingHeadView;
    private LoadMoreFooter loadingFootView;

    /**
     * Each flag adds or removes one row; getLoadingHeadCount and getLoadingFootCount return 1 or 0
     * from them.
     */
    protected boolean enableRefresh = true;
    protected boolean enableLoadMore = true;
    protected boolean autoLoadMore = true;

    /**
     * Holder for the header, footer, empty and loading views; it only wraps a view that already
     * exists and inflates nothing.
     */
    protected class SimpleViewHolder extends ViewHolder {
        public SimpleViewHolder(View itemView) {
            super(itemView);
        }
    }
    /**
     * Registered on the inner adapter in setAdapter and unregistered from the previous inner
     * adapter when a new one is set.
     */
    private final RecyclerView.AdapterDataObserver dataObserver = new HeadFootDataObserver();

    private final class HeadFootDataObserver extends RecyclerView.AdapterDataObserver {

        /**
         * 判断数据是否发现改变
         */
        @Override
        public final void onChanged() {
            // The null check covers a notice arriving after setAdapter(null) has cleared the
            // wrapper.
            if (wrappedAdapter != null) {
                wrappedAdapter.notifyDataSetChanged();
            }
        }

        /**
         * 新增数据的处理
         */
        @Override
        public final void onItemRangeInserted(int positionStart, int itemCount) {
            wrappedAdapter.notifyItemRangeInserted(positionStart, itemCount);
        }

        /**
         * 改变数据的处理
         */
        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount) {
            wrappedAdapter.notifyItemRangeChanged(positionStart, itemCount);
        }

        /**
         * 改变数据的处理
         */
        @Override
        public final void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
            wrappedAdapter.notifyItemRangeChanged(positionStart, itemCount, payload);
        }

        /**
         * 删除数据的处理
         */
        @Override
        public final void onItemRangeRemoved(int positionStart, int itemCount) {
            wrappedAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }

        /**
         * 移动位置的处理
         */
        @Override
        public final void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
            wrappedAdapter.notifyItemMoved(fromPosition, toPosition);
        }
    };

    /**
     * Makes loading, header, empty and footer rows span every column, and passes data rows on to
     * the lookup the grid manager had before.
     */
    private final class HeadFootSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
        private GridLayoutManager.SpanSizeLookup delegateLookup;

        public HeadFootSpanSizeLookup(GridLayoutManager.SpanSizeLookup lookup) {
            delegateLookup = lookup;
        }

        @Override
        public final int getSpanSize(int position) {
            // Non-data rows return the full span count, for example 3 on a three-column grid;
            // getLayoutManager() must be the GridLayoutManager that uses this lookup, or the cast
            // fails.
            boolean isDataPosition = isDataPosition(position);
            if (!isDataPosition) {
                return ((GridLayoutManager) getLayoutManager()).getSpanCount();
            } else {
                // The lookup gets the inner data index, not the wrapper position.
                return delegateLookup.getSpanSize(position - getLoadingHeadCount() - getHeadCount());
            }
        }

        /**
         * These overrides only call the base class, so span indices and groups are computed from
         * this class's getSpanSize rather than from the delegate's.
         */
        @Override
        public final void setSpanIndexCacheEnabled(boolean cacheSpanIndices) {
            super.setSpanIndexCacheEnabled(cacheSpanIndices);
        }

        @Override
        public final void invalidateSpanIndexCache() {
            super.invalidateSpanIndexCache();
        }

        @Override
        public final boolean isSpanIndexCacheEnabled() {
            return super.isSpanIndexCacheEnabled();
        }

        @Override
        public final int getSpanIndex(int position, int spanCount) {
            return super.getSpanIndex(position, spanCount);
        }

        @Override
        public final int getSpanGroupIndex(int position, int spanCount) {
            return super.getSpanGroupIndex(position, spanCount);
        }
    }

    public BaseHeadAndFootRecyclerView(Context context) {
        this(context, null);
    }

    public BaseHeadAndFootRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public BaseHeadAndFootRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A vertical LinearLayoutManager is installed by default, so the list lays out rows even
        // before a caller sets a manager.
        setLayoutManager(new LinearLayoutManager(context));
    }

    public int getFirstVisiblePosition() {
        return firstVisiblePosition;
    }

    /**
     * 判断当前是否在顶部
     */
    public final boolean isAtTop() {
        // Asks the layout manager for the first visible adapter position; unknown managers fall
        // back to the position of child 0.
        int firstPos = firstVisiblePosition;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            firstPos = ((GridLayoutManager) layoutManager).findFirstVisibleItemPosition();

        } else if (layoutManager instanceof StaggeredGridLayoutManager) {

            // A staggered grid reports one first position per span; the smallest one is the
            // topmost visible row.
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            int[] firstPositions = new int[spanCount];
            ((StaggeredGridLayoutManager) layoutManager).findFirstVisibleItemPositions(firstPositions);
            firstPos = firstPositions[0];
            for (int value : firstPositions) {
                if (value < firstPos) {
                    firstPos = value;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            firstPos = ((LinearLayoutManager) layoutManager).findFirstVisibleItemPosition();
        } else {
            if (getChildCount() > 0) {
                firstPos = getChildAdapterPosition(getChildAt(0));
            } else {
                firstPos = -1;
            }
        }
        firstVisiblePosition = firstPos;
        // At the top means position 0 (the loading header) or position getLoadingHeadCount() is
        // visible; with refresh enabled, position 1, the first header or data row, still counts.
        return layoutManager.getChildCount() > 0 &&
                firstVisiblePosition <= getLoadingHeadCount();
    }

    /**
     * 判断当前是否在底部
     */
    public final boolean isAtBottom() {
        // Mirrors isAtTop but takes the largest last-visible position, because each staggered span
        // reports its own.
        int lastPosition = lastVisiblePosition;
        LayoutManager layoutManager = getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            lastPosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            int spanCount = ((StaggeredGridLayoutManager) layoutManager).getSpanCount();
            int[] lastPositions = new int[spanCount];
            ((StaggeredGridLayoutManager) layoutManager).findLastVisibleItemPositions(lastPositions);
            lastPosition = lastPositions[0];
            //拿到所有position中最大值
            for (int value : lastPositions) {
                if (value > lastPosition) {
                    lastPosition = value;
                }
            }
        } else if (layoutManager instanceof LinearLayoutManager) {
            lastPosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
        } else {
            if (getChildCount() > 0) {
                lastPosition = getChildAdapterPosition(getChildAt(getChildCount() - 1));
            } else {
                lastPosition = -1;
            }
        }
        lastVisiblePosition = lastPosition;
        // True once the row just before the loading footer is visible; with 8 rows and load-more
        // on, that is position 6 or beyond. It reads wrappedAdapter without a null check, so an
        // adapter must be set.
        return layoutManager.getChildCount() > 0 &&
                lastVisiblePosition >= wrappedAdapter.getItemCount() - getLoadingFootCount() - 1;
    }

    /**
     * Example with refresh on, 2 headers, 3 items, 1 footer and load-more on: 8 rows in all, and
     * data covers positions 3 to 5, since 3 > 1+2-1 and 5 < 8-1-1. Whenever the empty view is
     * showing, no position counts as data.
     */
    public final boolean isDataPosition(int position) {
        return wrappedAdapter != null
                && position > getLoadingHeadCount() + getHeadCount() - 1
                && position < wrappedAdapter.getItemCount() - getLoadingFootCount() - getFootCount()
                && wrappedAdapter.getEmptyViewCount() == 0;
    }

    public void setOnDataItemClickListener(OnItemBindListener onItemBindListener) {
        this.dataItemClickListener = onItemBindListener;
    }

    /**
     * Notifying the whole data set is needed because the empty row's presence depends on this
     * field and changes the total count.
     */
    public final void setEmptyView(View view) {
        emptyView = view;
        if (wrappedAdapter != null) {
            wrappedAdapter.notifyDataSetChanged();
        }
    }

    public void setOnEmptyClickListener(Selectable onEmptyClickListener) {
        emptyClickListener = onEmptyClickListener;
    }

    public final void scrollToDataPosition(int position) {
        // Converts an inner index to a wrapper position; with refresh on and 2 headers, index 0
        // scrolls to position 3.
        super.scrollToPosition(getLoadingHeadCount() + position + getHeadCount());
    }

    /**
     * 滚动时跳过刷新头的位置
     *
     * @param position
     */
    @Override
    public void scrollToPosition(int position) {
        // Offsets only past the loading header, so position 0 here is the first header if there is
        // one, not the first data row.
        super.scrollToPosition(getLoadingHeadCount() + position);
    }

    public int getFootCount() {
        return footViews != null ? footViews.size() : 0;
    }

    /**
     * Replaces all footers with this single view, announcing the removal of the old range before
     * adding, so the counts the list sees stay in step.
     */
    public void setFootView(View view) {
        if (footViews == null) {
            footViews = new ArrayList<>();
        }
        if (wrappedAdapter == null) {
            footViews.clear();
        } else {
            // The start is read before clearing, because the footers begin at the count of
            // everything before them.
            int positionStart = wrappedAdapter.getCountBeforeFoot();
            int itemCount = getFootCount();
            footViews.clear();
            wrappedAdapter.notifyItemRangeRemoved(positionStart, itemCount);
        }
        footViews.add(view);
        if (wrappedAdapter != null) {
            // After adding, the only footer sits at getCountBeforeFoot(), which is where the
            // insert is announced.
            wrappedAdapter.notifyItemInserted(wrappedAdapter.getCountBeforeFoot());
        }
    }

    public void setOnFootItemClickListener(Expandable onItemClickListener) {
        this.footItemClickListener = onItemClickListener;
    }

    /**
     * 添加HeadView，第一次添加headView 或者headView为View时可以使用此方法
     *
     * @param view
     */
    public void setHeadView(View view) {
        // Removes all existing headers, announcing the removal at position getLoadingHeadCount(),
        // then appends the new view as the only header.
        if (headViews != null && headViews.size() != 0) {
            if (wrappedAdapter == null) {
                headViews.clear();
            } else {
                int positionStart = getLoadingHeadCount();
                int itemCount = getHeadCount();
                headViews.clear();
                wrappedAdapter.notifyItemRangeRemoved(positionStart, itemCount);
            }
        }

        addHeadView(view);
    }

    public final void addHeadView(View view) {
        if (headViews == null) {
            headViews = new ArrayList<>();
        }
        if (wrappedAdapter == null) {
            headViews.add(view);
        } else {
            // The new header goes after the loading row and the current headers; the position is
            // read before the add changes getHeadCount().
            int positionStart = getLoadingHeadCount() + getHeadCount();
            headViews.add(view);
            wrappedAdapter.notifyItemInserted(positionStart);
        }
    }

    public int getLoadingHeadCount() {
        return enableRefresh ? 1 : 0;
    }

    public int getLoadingFootCount() {
        return enableLoadMore ? 1 : 0;
    }

    public int getHeadCount() {
        return headViews != null ? headViews.size() : 0;
    }

    public void setOnHeadItemClickListener(Reloadable onItemClickListener) {
        this.headItemClickListener = onItemClickListener;
    }

    @Override
    public void setAdapter(Adapter adapter) {
        // Detaches the previous inner adapter so its change notices stop reaching this list.
        if (wrappedAdapter != null && wrappedAdapter.innerAdapter != null) {
            try {
                wrappedAdapter.innerAdapter.unregisterAdapterDataObserver(dataObserver);
            } catch (Exception e) {
                e.printStackTrace();
            }
            wrappedAdapter.innerAdapter.onDetachedFromRecyclerView(BaseHeadAndFootRecyclerView.this);
        }
        // A null adapter clears the wrapper, which makes isDataPosition false everywhere and lets
        // the observer ignore onChanged.
        if (adapter == null) {
            wrappedAdapter = null;
            super.setAdapter(null);
            return;
        }
        wrappedAdapter = new WrappedAdapter(adapter);
        super.setAdapter(wrappedAdapter);
        // The observer is registered on the inner adapter. The wrapper's own
        // registerAdapterDataObserver keeps the list's observer on the wrapper.
        adapter.registerAdapterDataObserver(dataObserver);
        // Sends a full refresh through the observer so the wrapper recounts headers, the empty
        // view and footers for the new data.
        dataObserver.onChanged();  //更新一下，更新完成之后，自动更新Adapter中的HeaderView和FootView
    }

    @Override
    public void setLayoutManager(LayoutManager layout) {
        // 重写gridLayoutManager，让headView和footView在gridLayout各占一行
        if (layout instanceof GridLayoutManager) {
            // The grid's existing lookup is kept as the delegate, so the caller's span sizes still
            // apply to data rows; set any custom lookup before passing the manager in.
            GridLayoutManager.SpanSizeLookup spanSizeLookup = ((GridLayoutManager) layout).getSpanSizeLookup();
            HeadFootSpanSizeLookup lookup = new HeadFootSpanSizeLookup(spanSizeLookup);
            ((GridLayoutManager) layout).setSpanSizeLookup(lookup);
        }
        super.setLayoutManager(layout);
    }

    /**
     * The flag changes before the notice, so the wrapper's counts already include or drop the
     * loading row when the refresh goes out through the observer. The same order applies to the
     * two setters below.
     */
    public void setEnableRefresh(boolean enable) {
        enableRefresh = enable;
        if (this.wrappedAdapter != null) {
            wrappedAdapter.innerAdapter.notifyDataSetChanged();
        }
    }

    public void setEnableLoadMore(boolean enable) {
        enableLoadMore = enable;
        if (this.wrappedAdapter != null) {
            wrappedAdapter.innerAdapter.notifyDataSetChanged();
        }
    }

    public void setAutoLoadMore(boolean enable) {
        autoLoadMore = enable;
        if (this.wrappedAdapter != null) {
            wrappedAdapter.innerAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Creates the default view only on first use; onCreateViewHolder casts the result to View, so
     * any replacement must be a View.
     */
    public RefreshHeader getLoadingHeadView() {
        if (loadingHeadView == null) {
            loadingHeadView = new LoadingHeadView(getContext());
        }
        return loadingHeadView;
    }

    public LoadMoreFooter getLoadingFootView() {
        if (loadingFootView == null) {
            loadingFootView = new LoadingFootView(getContext());
        }
        return loadingFootView;
    }

    /**
     * A view set here is returned by getLoadingHeadView and so is used whenever a loading-header
     * holder is next created.
     */
    public void setLoadingHeadView(RefreshHeader view) {
        loadingHeadView = view;
    }

    public void setLoadingFootView(LoadMoreFooter view) {
        loadingFootView = view;
    }

    /**
     * WrappedAdapter是一个包装类，在此用于添加headView和footView，同时传递innerAdapter所有方法
     */
    public class WrappedAdapter extends Adapter<ViewHolder> {
        /**
         * Left null only if the constructor receives null; most callers here pass the adapter
         * given to setAdapter.
         */
        RecyclerView.Adapter innerAdapter;

        public WrappedAdapter(RecyclerView.Adapter adapter) {

            innerAdapter = adapter;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Reserved types are tested first, and each gets a holder around the stored view; any
            // other type goes to the inner adapter.
            if (viewType == loadingHeadViewType) {
                return new SimpleViewHolder((View) getLoadingHeadView());
            } else if (isHeadType(viewType)) {
                // Header type 110000-(i+1) maps back to list index i; the first header, type
                // 109999, gives index 0.
                return new SimpleViewHolder(headViews.get(headViewTypeStart - viewType - 1));
            } else if (viewType == emptyViewType) {
                return new SimpleViewHolder(emptyView);
            } else if (isFootType(viewType)) {
                // Footer type 110004+(j+1) maps back to list index j; type 110005 gives index 0.
                return new SimpleViewHolder(footViews.get(viewType - footViewTypeStart - 1));
            } else if (viewType == loadingFootViewType) {
                return new SimpleViewHolder((View) getLoadingFootView());
            }
            return innerAdapter.onCreateViewHolder(parent, viewType);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int position) {
            bindViewHolder(holder, position, null);
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            bindViewHolder(holder, position, payloads);
        }

        @SuppressWarnings("unchecked")
        private void bindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            // The type is recomputed from the position so that each kind of row gets the click
            // listener only when its matching callback is set.
            int itemViewType = getItemViewType(position);
            if (itemViewType == loadingHeadViewType) {
                // 刷新头，不需要添加监听
            } else if (isHeadType(itemViewType)) {
                if (headItemClickListener != null) { // 给头部布局添加监听事件
                    // The holder is stored as the view's tag so the shared itemClickListener can
                    // read the layout position back from the clicked view.
                    holder.itemView.setTag(holder);
                    holder.itemView.setOnClickListener(itemClickListener);
                }
            } else if (isFootType(itemViewType)) {
                if (footItemClickListener != null) {
                    holder.itemView.setTag(holder);
                    holder.itemView.setOnClickListener(itemClickListener);
                }
            } else if (itemViewType == emptyViewType) {
                if (emptyClickListener != null) {
                    holder.itemView.setTag(holder);
                    holder.itemView.setOnClickListener(itemClickListener);
                }
            } else if (itemViewType == loadingFootViewType) {//底部刷新
                // 加载更多时，不需要添加监听
            } else { // 内部数据布局
                if (dataItemClickListener != null) {
                    holder.itemView.setTag(holder);
                    holder.itemView.setOnClickListener(itemClickListener);
                }
            }
            // headView 和 footView 不再进行刷新了
            if (isDataPosition(position) && innerAdapter != null) {
                // A null payload list comes only from the two-argument onBindViewHolder, so each
                // inner bind overload is called from its matching entry point.
                if (payloads == null) {
                    innerAdapter.onBindViewHolder(holder, position - getLoadingHeadCount() - getHeadCount());
                } else {
                    innerAdapter.onBindViewHolder(holder, position - getLoadingHeadCount() - getHeadCount(), payloads);
                }
            }
        }

        @Override
        public int getItemCount() {
            // Parts in display order; with refresh on, 2 headers, no empty view, 3 items, 1 footer
            // and load-more on, the total is 1+2+0+3+1+1 = 8.
            return getLoadingHeadCount() + getHeadCount() + getEmptyViewCount() + getInnerItemCount()
                    + getFootCount() + getLoadingFootCount();
        }

        @Override
        public int getItemViewType(int position) {
            // The branches follow the display order, so each test only needs the upper bound of
            // its part.
            if (position < getLoadingHeadCount()) {
                return loadingHeadViewType;
            } else if (position < getLoadingHeadCount() + getHeadCount()) {
                // The header at position p gets 110000-(p+1-loading), so with refresh on, position
                // 1 gives 109999.
                return headViewTypeStart - (position + 1 - getLoadingHeadCount());
            } else if (position < getCountBeforeFoot() && getInnerItemCount() > 0) {
                // Inner types must not collide with reserved types, or onCreateViewHolder would
                // build the wrong holder; header and footer types are checked only within the
                // current counts.
                int viewType = innerAdapter.getItemViewType(position - getLoadingHeadCount() - getHeadCount());
                if (isHeadType(viewType) || isFootType(viewType) || viewType == loadingHeadViewType
                        || viewType == emptyViewType || viewType == loadingFootViewType) {
                    throw new IllegalStateException("IRecyclerView require itemViewType in adapter should be less than 100000 ");
                }
                return viewType;
            } else if (position < getCountBeforeFoot() && getEmptyViewCount() > 0) {
                return emptyViewType;
            } else if (position < getCountBeforeFoot() + getFootCount()) {
                // The footer at the count-before-foot position gets 110005, and each later one
                // adds 1.
                return footViewTypeStart + (position + 1 - getCountBeforeFoot());
            } else {
                return loadingFootViewType;
            }
        }

        @Override
        public long getItemId(int position) {
            // Non-data rows report NO_ID so stable IDs come only from the inner adapter.
            if (isDataPosition(position)) {
                return innerAdapter.getItemId(position - getLoadingHeadCount() - getHeadCount());
            }
            return RecyclerView.NO_ID;
        }

        @SuppressWarnings("unchecked")
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            // 设置HeaderCount特征值
            try {
                // Inner adapters that are not IBaseAdapter throw here; the exception is swallowed,
                // so those adapters simply get no header count.
                IBaseAdapter baseAdapter = (IBaseAdapter) innerAdapter;
                baseAdapter.headerCount = getLoadingHeadCount() + getHeadCount();
            } catch (Exception e) {
            }
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // On a staggered grid, non-data rows are set to full span each time they attach,
            // matching what the span lookup does for grids.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                int position = holder.getLayoutPosition();
                if (!isDataPosition(position)) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) lp;
                    p.setFullSpan(true);
                }
            }
            // Attach events reach the inner adapter only for its own view types.
            int type = holder.getItemViewType();
            if (type != loadingHeadViewType
                    && !isHeadType(type)
                    && !isFootType(type)
                    && type != emptyViewType
                    && type != loadingFootViewType) {
                innerAdapter.onViewAttachedToWindow(holder);
            }
        }

        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            innerAdapter.onAttachedToRecyclerView(recyclerView);
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            innerAdapter.onDetachedFromRecyclerView(recyclerView);
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder holder) {
            // The detach, recycle and failed-recycle events below reach the inner adapter only for
            // holders it created.
            if (isInnerType(holder.getItemViewType())) {
                innerAdapter.onViewDetachedFromWindow(holder);
            }
        }

        @Override
        public void onViewRecycled(ViewHolder holder) {
            if (isInnerType(holder.getItemViewType())) {
                innerAdapter.onViewRecycled(holder);
            }
        }

        @Override
        public boolean onFailedToRecycleView(ViewHolder holder) {
            // Holders for header, footer, empty and loading views get the default answer, and the
            // inner adapter is not asked.
            if (!isInnerType(holder.getItemViewType())) {
                return super.onFailedToRecycleView(holder);
            }
            return innerAdapter.onFailedToRecycleView(holder);
        }

        /**
         * Same test as in onViewAttachedToWindow: any type that is neither reserved nor in the
         * current header or footer range belongs to the inner adapter.
         */
        private boolean isInnerType(int type) {
            return type != loadingHeadViewType
                    && !isHeadType(type)
                    && !isFootType(type)
                    && type != emptyViewType
                    && type != loadingFootViewType;
        }

        @Override
        public void unregisterAdapterDataObserver(AdapterDataObserver observer) {
            super.unregisterAdapterDataObserver(observer);
        }

        @Override
        public void registerAdapterDataObserver(AdapterDataObserver observer) {
            super.registerAdapterDataObserver(observer);
        }

        /**
         * One listener is shared by every row; it finds the clicked row from the holder that
         * bindViewHolder stored as the view's tag.
         */
        private OnClickListener itemClickListener = new OnClickListener() {
            @Override
            public void onClick(View v) {
                int position;
                int itemViewType;
                try {
                    // A view without a holder tag throws here; the click is dropped after the
                    // stack trace is printed.
                    position = ((ViewHolder) v.getTag()).getLayoutPosition();
                    itemViewType = getItemViewType(position);
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
                if (itemViewType == loadingHeadViewType) {
                    // 在头部刷新布局的监听，什么也不做
                } else if (isHeadType(itemViewType)) {
                    if (headItemClickListener != null) {
                        getLoadingHeadCount();
                    }
                } else if (isFootType(itemViewType)) {
                    if (footItemClickListener != null) {
                        getCountBeforeFoot();
                    }
                } else if (itemViewType == emptyViewType) {
                    if (emptyClickListener != null) {
                    }
                } else if (itemViewType == loadingFootViewType) {
                } else {
                    if (dataItemClickListener != null) {
                        // The data listener receives the inner adapter and the inner index,
                        // position minus the loading row and the headers.
                        dataItemClickListener.onItemBind(innerAdapter, position - getLoadingHeadCount() - getHeadCount());
                    }
                }
            }
        };

        /**
         * 包含EmptyView内容的计数
         */
        protected final int getCountBeforeFoot() {
            // Counts every row before the first footer, the empty slot included, so it is both
            // where footers start and where the foot insert in setFootView lands.
            return getLoadingHeadCount() + getHeadCount() + getEmptyViewCount() + getInnerItemCount();
        }

        protected final int getEmptyViewCount() {
            // Returns 1 only when there is no inner data and an empty view is set, so data rows
            // and the empty view never appear together.
            return getInnerItemCount() == 0 && emptyView != null ? 1 : 0;
        }

        protected final int getInnerItemCount() {
            return innerAdapter != null ? innerAdapter.getItemCount() : 0;
        }

        protected final boolean isHeadType(int type) {
            // Header types fill [110000-headCount, 110000); with 2 headers that is 109998 and
            // 109999.
            return getHeadCount() > 0
                    && type >= headViewTypeStart - getHeadCount()
                    && type < headViewTypeStart;
        }

        protected final boolean isFootType(int type) {
            // Footer types fill (110004, 110004+footCount]; with 1 footer only 110005 qualifies.
            return getFootCount() > 0
                    && type <= footViewTypeStart + getFootCount()
                    && type > footViewTypeStart;
        }
    }


}
