/*
 * Loads data one page at a time into the adapter, driven by the recycler's pull-to-refresh and
 * load-more actions. onRefresh asks for page 1 and onLoadMore for the page after pageNo, and both
 * go through loadPage. loadPage skips the request once hasMore is false. On success it takes the
 * page number from the server, updates hasMore, and either replaces the items (page 1) or appends
 * them (later pages). initViews creates the adapter on first use, and a rebuilt view gets the
 * existing adapter back.
 */
package com.calvera.baseresource.base.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 基础  分页 数据 fragment
 *
 * @param <T>
 */
public abstract class BaseDataPageFragment<T> extends BaseDataFragment<IAdapter<T>, T> implements BaseRefreshAndLoadRecyclerView.PullActionListener {

    /**
     * 当前页码
     */
    int pageNo;
    /**
     * 是否还有更多数据
     */
    boolean hasMore = true;


    /**
     * 下拉刷新
     */
    @Override
    public void onRefresh() {
        // Requesting page 1 also resets hasMore inside loadPage, so a refresh works again after
        // the last page was reached.
        loadPage(1);
    }

    /**
     * 加载更多
     */
    @Override
    public final void onLoadMore() {
        // Example: after page 2 has loaded, load-more asks for page 3.
        loadPage(pageNo + 1);
    }


    @Override
    protected void initViews() {
        // The first time, the adapter is created and the parent refresh is called on the recycler;
        // after that, the adapter and hasMore are kept, so a rebuilt view only restores the
        // load-more state.
        if (null == this.adapter) {
            adapter = this.createAdapter();
            this.refresh();
        } else {
            recyclerView.finishLoad(hasMore);
        }
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        recyclerView.setOnPullActionListener(this);
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                T item = BaseDataPageFragment.this.adapter.getItem(position);
                BaseDataPageFragment.this.onItemClick(position, item);
            }
        });
        recyclerView.addSimpleItemDecoration(ContextCompat.getColor(getContext(), R.color.line_normal_color), (int) getResources().getDimension(R.dimen.line_normal_height));
    }


    /**
     * 加载请求 分页数据
     *
     * @param newPageNo 用于返回
     */
    private void loadPage(int newPageNo) {
        //重新刷新
        if (newPageNo == 1) {
            // Without this reset, a refresh after the last page would be refused by the hasMore
            // check below.
            hasMore = true;
        }

        //没有更多数据
        if (!hasMore) {
            // No request is sent and pageNo is left as it is; the recycler is just told there is
            // nothing more.
            this.recyclerView.finishLoad(false);
        } else {
            // pageNo moves forward before the request, and the failure paths below restore the
            // previous page.
            final int previousPage = pageNo;
            int request = pageNo = newPageNo;
            BaseQO query = buildQuery(keywords);
            if (query != null) {
                query.setPageNo(request);
                query.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            }
            PostEngine.getNetPOSTResultObservable(getUrl(), query)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Observer<JSONResultO>() {
                        @Override
                        public void onSubscribe(Disposable d) {
                        }

                        @Override
                        public void onNext(JSONResultO result) {
                            BaseDataPageFragment.this.handleResult(result);
                            if (!result.isSuccess()) {
                                BaseDataPageFragment.this.recyclerView.finishLoadWithMore();
                                BaseDataPageFragment.this.showToast((CharSequence) result.getMessage());
                                BaseDataPageFragment.this.pageNo = previousPage;
                            } else {
                                PaginationO pageResult = result.getObject(PaginationO.class);
                                if (pageResult != null) {
                                    // The server's page number wins over the one requested; a null
                                    // pagination keeps the requested number.
                                    BaseDataPageFragment.this.pageNo = pageResult.getPageNo();
                                }
                                // A missing pagination object counts as having more, so only a
                                // page the server marks as last stops further loads.
                                hasMore = pageResult == null || !pageResult.isLastPage();
                                BaseDataPageFragment.this.recyclerView.finishLoad(hasMore);

                                // Example: a page-1 response replaces the list, while page 3 is
                                // appended to pages 1 and 2.
                                if (BaseDataPageFragment.this.pageNo > 1) {
                                    BaseDataPageFragment.this.adapter.appendItems(parsePage(pageResult));
                                } else {
                                    BaseDataPageFragment.this.adapter.setItems(parsePage(pageResult));
                                }
                            }
                        }

                        @Override
                        public void onError(Throwable e) {
                            // Undoes the early move so the next load-more asks for the same page
                            // again.
                            BaseDataPageFragment.this.pageNo = previousPage;
                            BaseDataPageFragment.this.recyclerView.finishLoadWithMore();
                            BaseDataPageFragment.this.showToast((CharSequence) e.getMessage());
                        }

                        @Override
                        public void onComplete() {
                        }
                    });
        }


    }

    /**
     * 解析 请求结果 为 list
     *
     * @param paginationO
     * @return
     */
    protected abstract List<T> parsePage(PaginationO paginationO);
}
