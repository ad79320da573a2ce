/*
 * Loads a list page by page: pull-to-refresh asks for page 1 and load-more asks for the page after
 * currentPage. loadPage runs queryPage or searchPage on an IO thread and delivers the result on
 * the main thread. Results replace the adapter's items for page 1 and are appended for later
 * pages, while hasMore gates further requests. Subscriptions are held in pageRequests and cleared
 * in onDestroy.
 */
package com.calvera.bind.base.fragment;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.bind.R;
import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.model.Page;

/**
 * 分页加载数据的列表Fragment，填入数据，和数据关联
 *
 */

public abstract class BaseBindPageFragment<T> extends BaseBindDataFragment<BaseBindAdapter<T>, T> implements BaseRefreshAndLoadRecyclerView.PullActionListener {
    /**
     * Starts at 0, so the first load-more asks for page 1.
     */
    int currentPage;
    boolean hasMore = true;
    private final CompositeDisposable pageRequests = new CompositeDisposable();

    @Override
    public void onDestroy() {
        // Clearing disposes pending requests, so no result reaches the adapter or the list after
        // the fragment is destroyed.
        pageRequests.clear();
        super.onDestroy();
    }

    /**
     * 作为加载和搜索的实现方法，注意使用rxjava
     */

    protected abstract Observable<Page<T>> queryPage(int page);

    public abstract Observable<Page<T>> searchPage(int page);

    /**
     * 作为下拉刷新的触发点，实现和重新加载的方法
     */

    @Override
    public final void onRefresh() {
        loadPage(1);
    }

    @Override
    public final void onLoadMore() {
        loadPage(currentPage + 1);
    }

    /**
     * 装配完adapter后，设置数据和绑定点击事件的监听
     */

    @Override
    protected final void setupView() {
        // A null adapter means this is the first view creation, so the adapter is created and a
        // refresh is started. On later view creation the kept adapter is reused, and the footer is
        // only told whether more pages exist.
        if (adapter == null) {
            adapter = createAdapter();
            refresh();
        } else {
            recyclerView.finishLoad(hasMore);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullActionListener(this);
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter listAdapter, int position) {
                T item = (T) adapter.getItem(position);
                onItemClick(item);
            }
        });
        recyclerView.addSimpleItemDecoration(ContextCompat.getColor(getContext(), R.color.line_normal_color), (int) getResources().getDimension(R.dimen.line_normal_height));
    }

    /**
     * 页面加载的实现，使用rxjava，无关键字时加载，有关键字时搜索
     */
    private void loadPage(int page) {
        if (page == 1) {
            // A refresh always restarts paging, even after the last page was reached.
            hasMore = true;
        }
        if (!hasMore) {
            recyclerView.finishLoad(false);
            return;
        }
        // currentPage moves ahead before the request finishes, and the old value is kept so a
        // failure can roll it back. Example: page 3 fails, currentPage returns to 2, and the next
        // load-more asks for page 3 again.
        final int previousPage = currentPage;
        currentPage = page;
        Observable<Page<T>> observableResult;
        if (TextUtils.isEmpty(keywords)) {
            observableResult = queryPage(page);
        } else {
            observableResult = searchPage(page);
        }

        observableResult.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<Page<T>>() {
            @Override
            public void onSubscribe(Disposable disposable) {
                pageRequests.add(disposable);
            }

            @Override
            public void onNext(Page<T> tPage) {
                // The page index in the result, not the requested number, decides between
                // replacing and appending.
                currentPage = (int) tPage.getIndex();
                hasMore = tPage.isHasMore();
                recyclerView.finishLoad(hasMore);
                if (currentPage > 1) {
                    adapter.appendItems(tPage.getList());
                } else {
                    adapter.setItems(tPage.getList());
                }
            }

            @Override
            public void onError(Throwable throwable) {
                currentPage = previousPage;
                recyclerView.finishLoadWithMore();
                showToast(throwable.getMessage());
            }

            @Override
            public void onComplete() {

            }
        });
    }
}
