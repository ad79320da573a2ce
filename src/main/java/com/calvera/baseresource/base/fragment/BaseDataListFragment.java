/*
 * Shows a complete, unpaged list fetched in one POST request, with pull-to-refresh and load-more
 * turned off. initViews creates the adapter and starts loadData only the first time. When the view
 * is recreated and the adapter is kept, it reattaches the existing items. loadData builds the
 * query from the current keyword, runs the request on the io scheduler and handles the result on
 * the main thread. Both setKeywords and refresh come back to loadData through the final refresh
 * override.
 */
package com.calvera.baseresource.base.fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.R;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

/**
 * 基础  列表 数据显示 fragment
 *
 * @param <T>
 */
public abstract class BaseDataListFragment<T> extends BaseDataFragment<IAdapter<T>, T> {

    /**
     * 初始化 信息
     */
    @Override
    protected final void initViews() {
        // The adapter lives on the fragment, not the view, so after the view is rebuilt it is
        // reused instead of being fetched again.
        if (null == this.adapter) {
            adapter = this.createAdapter();
            loadData();
        } else {
            // The data is already there, so the recycler is only told that loading has ended.
            recyclerView.finishLoad(true);
        }
        recyclerView.setAdapter((RecyclerView.Adapter) adapter);
        //显示 空数据
        if (adapter.getItemCount() == 0) {
            // Covers a reused adapter that was already empty; a fresh adapter is also empty at
            // this point, so the empty view shows until loadData fills it.
            recyclerView.setEmptyView(createEmptyView());
        }
        // The whole list comes from one request, so pull gestures on the recycler are disabled.
        recyclerView.setEnableRefresh(false);
        recyclerView.setEnableLoadMore(false);
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // Uses the fragment's typed adapter rather than the listener's raw adapter, so the
                // item reaches onItemClick as T.
                T item = BaseDataListFragment.this.adapter.getItem(position);
                BaseDataListFragment.this.onItemClick(position, item);
            }
        });
        recyclerView.addSimpleItemDecoration(ContextCompat.getColor(getContext(), R.color.line_normal_color), (int) getResources().getDimension(R.dimen.line_normal_height));
    }

    /**
     * 列表列数据
     */
    private void loadData() {
        // A null query is still sent; only a non-null one is marked to ask for a list result.
        BaseQO query = buildQuery(keywords);
        if (query != null) {
            query.setResultType(BaseQO.RESULT_TYPE_LIST);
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
                        // Runs before the success check, so subclasses see failed results as well.
                        BaseDataListFragment.this.handleResult(result);
                        if (!result.isSuccess()) {
                            // On a failed result the items already shown are kept, and the message
                            // is shown as a toast.
                            BaseDataListFragment.this.recyclerView.finishLoadWithMore();
                            BaseDataListFragment.this.showToast((CharSequence) result.getMessage());
                        } else {
                            List<T> items = BaseDataListFragment.this.parseList(result);
                            // A null or empty list still replaces the items, so old rows are
                            // cleared before the empty view appears.
                            if (items == null || items.size() == 0) {
                                BaseDataListFragment.this.adapter.setItems(items);
                                BaseDataListFragment.this.recyclerView.setEmptyView(createEmptyView());
                            } else {
                                BaseDataListFragment.this.adapter.setItems(items);
                            }
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        BaseDataListFragment.this.recyclerView.finishLoadWithMore();
                        BaseDataListFragment.this.showToast((CharSequence) e.getMessage());
                    }

                    @Override
                    public void onComplete() {

                    }
                });


    }


    /**
     * adapter 没有数据时展示的view
     *
     * @return
     */
    protected final View createEmptyView() {
        TextView textView = new TextView(getContext());
        textView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        textView.setText("暂无数据!");
        textView.setGravity(Gravity.CENTER);
        // The padding is 10 scaled units in pixels, e.g. a scaledDensity of 3 gives 30 px on each
        // side.
        int padding = (int) (10 * DisplayState.scaledDensity);
        textView.setPadding(padding, padding, padding, padding);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        textView.setTextColor(ContextCompat.getColor(getContext(), R.color.text_global_hint));
        return textView;
    }

    /**
     * 解析 请求结果 为 list
     *
     * @param resultO
     * @return
     */
    protected abstract List<T> parseList(JSONResultO resultO);

    /**
     * 重新加载数据
     */
    @Override
    public final void refresh() {
        // Goes straight to a new request rather than through recyclerView.refresh as the parent
        // does.
        this.loadData();
    }

}
