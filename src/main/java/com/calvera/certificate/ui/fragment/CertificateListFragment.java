/*
 * Generic base for paged, searchable certificate lists. onCreateView inflates the layout, sets the
 * search hint and routes row taps to onItemClick. onViewCreated attaches the adapter from
 * createAdapter and wires pull-to-refresh to page 1 and load-more to pageNo + 1. requestPage posts
 * the subclass query to getQueryUrl; on success it updates pageNo and hasMore and then replaces or
 * appends rows. setKeywords and showPrompt use the views, so onCreateView must have run first, and
 * setKeywords also needs the adapter set in onViewCreated.
 */
package com.calvera.certificate.ui.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.certificate.R;

import java.util.List;

/**
 * 证书列表碎片基类
 */
public abstract class CertificateListFragment<T> extends BaseLogicFragment {

    protected TextView promptView;
    /**
     * recyclerView and promptView are reassigned each time the view is created, while adapter
     * survives as long as the fragment instance does.
     */
    IRecyclerView recyclerView;
    IAdapter<T> adapter;
    /**
     * 当前页码
     */
    int pageNo;
    /**
     * Becomes false once the server reports the last page; load-more then ends at once without a
     * request until a refresh asks for page 1 again.
     */
    boolean hasMore = true;
    protected String keywords;

    /**
     * Taken from the host Context in onAttach when it implements the interface, or set directly
     * through setKeywordsListener.
     */
    private KeywordsListener keywordsListener;

    public interface KeywordsListener {
        void onKeywordsChanged(String keyword);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // If the host does not implement the interface, the cast throws a ClassCastException; it
        // is caught and the listener keeps its previous value.
        try {
            keywordsListener = (KeywordsListener) context;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // With a null parent, the layout_* attributes on the XML root are not applied to the
        // returned view.
        View view = inflater.inflate(R.layout.fragment_certificate_list, null);
        recyclerView = (IRecyclerView) view.findViewById(R.id.cert_list);
        promptView = (TextView) view.findViewById(R.id.cert_tv_list);
        promptView.setText(buildSearchHint());
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter rAdapter, int position) {
                // Reads the row from the fragment's own adapter field rather than from the
                // rAdapter argument, then passes it to the subclass.
                @SuppressWarnings("unchecked") T item = adapter.getItem(position);
                CertificateListFragment.this.onItemClick(item);
            }
        });

        recyclerView.addSimpleItemDecoration(ContextCompat.getColor(getContext(), R.color.line_normal_color),
                (int) getResources().getDimension(R.dimen.line_normal_height));
        return view;
    }

    protected abstract BaseQO buildQuery(int pageNo, String keywords);

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // A view recreated on the same fragment instance reuses the existing adapter, so the rows
        // already loaded stay in place.
        if (adapter == null) {
            adapter = createAdapter();
        }
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                requestPage(1);
            }

            @Override
            public void onLoadMore() {
                requestPage(pageNo + 1);
            }
        });
        // Brings the footer in line with the stored hasMore. After a view is recreated past the
        // last page, load-more therefore stays closed.
        recyclerView.finishLoad(hasMore);
        StringBuilder sb = new StringBuilder();
        sb.append("initEvent keyWords==").append(keywords);
        // Reports the current keywords to the listener each time the view is created; the value is
        // null if setKeywords has never run.
        if (keywordsListener!=null) {
            keywordsListener.onKeywordsChanged(keywords);
        }
    }

    /**
     * 请求指定页的数据, 第一页时重置是否还有更多
     */
    private void requestPage(final int page) {
        // Resetting hasMore on page 1 lets a refresh query again even after the last page was
        // reached.
        if (page == 1) {
            hasMore = true;
        }
        if (!hasMore) {
            recyclerView.finishLoad(false);
        } else {
            // pageNo is set only when the response succeeds, so a failed load-more retries the
            // same page.
            PostEngine.requestObject(getQueryUrl(), buildQuery(page, keywords), new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    pageNo = page;
                    PaginationO pageO = jsonResultO.getObject(PaginationO.class);
                    // A missing pagination object counts as "more"; otherwise the flag is the
                    // inverse of isLastPage, so a non-last page keeps load-more open.
                    hasMore = pageO == null || !pageO.isLastPage();
                    recyclerView.finishLoad(hasMore);

                    // Page 1 replaces the list; later pages are appended. This reads the shared
                    // pageNo, not the requested page. A missing page or list empties page 1 and
                    // appends nothing.
                    List<T> list = pageO == null ? null : parseList(pageO);
                    if (pageNo > 1) {
                        if (list != null) {
                            adapter.appendItems(list);
                        }
                    } else {
                        adapter.setItems(list);
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // Keeps load-more available after a failure without changing hasMore or
                    // pageNo.
                    recyclerView.finishLoadWithMore();
                    showToast((CharSequence) jsonResultO.getMessage());
                }
            });
        }
    }

    /**
     * Receives only non-null pagination objects, because requestPage checks for null before
     * calling it.
     */
    protected abstract List<T> parseList(PaginationO pageO);

    @NonNull
    protected abstract IAdapter<T> createAdapter();

    protected abstract void onItemClick(T item);

    protected abstract SpannableString buildSearchHint();

    protected abstract String getQueryUrl();

    /**
     * Passing true shows the prompt and hides the list. Passing false hides the prompt, shows the
     * list and starts the head refresh indicator.
     */
    public final void showPrompt(boolean show) {
        promptView.setVisibility(show ? View.VISIBLE : View.GONE);
        recyclerView.setVisibility(show ? View.GONE : View.VISIBLE);
        if (!show) {
            recyclerView.setVisibility(View.VISIBLE);
            recyclerView.showHeadRefreshing();
        } else {
            recyclerView.setVisibility(View.GONE);
        }
        StringBuilder sb = new StringBuilder();
        sb.append("show tvPromptView==").append(promptView.getVisibility() == View.VISIBLE);
        sb.append("show mRecyclerView==").append(recyclerView.getVisibility() == View.VISIBLE);
    }


    public final void setKeywords(String keywords) {
        // Null and empty input both become "" before trimming, so the stored value is never null
        // once this method has run.
        if (TextUtils.isEmpty(keywords)) {
            keywords = "";
        }
        keywords = keywords.trim();
        // The trimmed input is compared with the stored trimmed value, so "a " equals a stored "a".
        if (!TextUtils.equals(this.keywords, keywords)) {
            this.keywords = keywords;
            // This tests the trimmed input, so a spaces-only string counts as empty.
            // An empty input clears the list and resets paging without a request.
            if (TextUtils.isEmpty(keywords)) {
                // Paging is reset to page 1 and hasMore to true here, so the next load-more asks
                // for page 2.
                pageNo = 1;
                hasMore = true;
                adapter.setItems(null);
            } else {
                // A non-empty change hands off to the recycler view's own refresh instead of
                // calling requestPage directly.
                recyclerView.refresh();
            }
        }
    }

    /**
     * Replaces any listener picked up from the host Context in onAttach.
     */
    public void setKeywordsListener(KeywordsListener listener) {
        this.keywordsListener = listener;
    }
}
