/*
 * Shows a paged, pull-to-refresh list of read-contribution records, filtered by the status handed
 * to newInstance. Pulling down asks for page 1 and replaces the adapter's items. Scrolling to the
 * end asks for the next page and appends to them. Both paths share the pageNo, hasMore and
 * contributions fields. Every reply, success or failure, closes both refresh indicators and stamps
 * the last-updated label. Tapping a row sends that row's item as JSON to ContributeDetailActivity,
 * and onDestroyView drops the adapter so each new view starts over with a fresh one.
 */
package com.calvera.periodical.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.contribution.model.entity.ReadContribute;
import com.calvera.contribution.model.qo.ReadContributeQO;
import com.calvera.periodical.PeriodicalApi;
import com.calvera.periodical.R;
import com.calvera.periodical.activity.ContributeDetailActivity;
import com.calvera.periodical.adapter.ReadContributeAdapter;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

/**
 * 我审核的文献任务。
 *
 */

public class ContributeReadFragment extends BaseLogicFragment {

    /**
     * The status goes into the fragment arguments under the key "status", which onCreateView reads
     * back. Android keeps fragment arguments when it recreates the fragment, unlike a field set
     * directly.
     */
    static public ContributeReadFragment newInstance(String status) {
        Bundle bundle = new Bundle();
        bundle.putString("status", status);
        ContributeReadFragment contributeReadFragment = new ContributeReadFragment();
        contributeReadFragment.setArguments(bundle);
        return contributeReadFragment;

    }

    private View rootView;
    ReadContributeAdapter adapter;
    PullToRefreshListView refreshListView;
    /**
     * Replaced by the list from each successful reply that carries pagination. A reply without
     * pagination leaves the earlier list in place.
     */
    List<ReadContribute> contributions;
    private ListView listView;
    /**
     * One-based number of the page last applied. It is set from the server's reply on success and
     * moved ahead while a load-more request is in flight.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Becomes false once the server reports the last page or sends no pagination. While false,
     * load-more sends nothing until a pull-down refresh resets it.
     */
    boolean hasMore = true;
    String status;
    /**
     * Formats the refresh time for the label as month-day hour:minute.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    /**
     * The row tapped last, kept after the detail screen is started.
     */
    ReadContribute selectedContribution;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_contribute_read, container, false);
        refreshListView = (PullToRefreshListView) rootView.findViewById(R.id.lv_contribute_read);
        listView = refreshListView.getRefreshableView();
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);
        // onDestroyView nulls the adapter, so this branch runs for every new view: a fresh adapter
        // is built and doPullRefreshing is called with no delay.
        if (adapter == null){
            adapter = new ReadContributeAdapter(currentUser, getActivity());
            refreshListView.doPullRefreshing(true, 0L);
        }
        listView.setAdapter(adapter);
        // Both listeners below use this status each time they build a query.
        status = getArguments().getString("status");
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                // This local shadows the field and is fixed at 1, so hasMore is always reset and a
                // pull-down refresh always sends a request, even after the last page.
                int pageNo = 1;
                if (pageNo == 1) {
                    hasMore = true;
                }
                if (hasMore) {
                    ContributeReadFragment.this.pageNo = pageNo;
                    ReadContributeQO qo = new ReadContributeQO();
                    qo.setPageNo(ContributeReadFragment.this.pageNo);
                    qo.setPageSize(ContributeReadFragment.this.pageSize);
                    // The query asks for a paginated result, which onSuccess reads back as a
                    // PaginationO.
                    qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    qo.setFetchContribution(true);
                    qo.setStatus(status);
                    PostEngine.requestObject(PeriodicalApi.readContributionQueryUrl, qo, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            PaginationO paginationO = resultO.getObject(PaginationO.class);
                            if (paginationO != null) {
                                // The page number the server reports overrides the local counter,
                                // so the next load-more asks for the page after it.
                                ContributeReadFragment.this.pageNo = paginationO.getPageNo();
                            }
                            hasMore = paginationO != null && !paginationO.isLastPage();
                            // Closing both the header and the footer indicators clears whichever
                            // one is showing.
                            refreshListView.onPullDownRefreshComplete();
                            refreshListView.onPullUpRefreshComplete();
                            refreshListView.setHasMoreData(hasMore);

                            long refreshTime = System.currentTimeMillis();
                            String time = (0 == refreshTime) ?
                                    "" : dateFormat.format(new Date(refreshTime));
                            refreshListView.setLastUpdatedLabel(time);
                            if (paginationO != null) {
                                contributions = paginationO.getList(ReadContribute.class);
                            }
                            if (contributions != null) {
                                // Example: a refresh that gets page 1 back calls setItems and
                                // replaces the old rows, while a reply for page 2 or later calls
                                // addItems.
                                if (ContributeReadFragment.this.pageNo > 1) {
                                    adapter.addItems(contributions);
                                } else {
                                    adapter.setItems(contributions);
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            refreshListView.onPullDownRefreshComplete();
                            refreshListView.onPullUpRefreshComplete();
                            // hasMore keeps its old value, so after a failed refresh the footer
                            // keeps its earlier more-data state.
                            refreshListView.setHasMoreData(hasMore);

                            long refreshTime = System.currentTimeMillis();
                            String time = (0 == refreshTime) ?
                                    "" : dateFormat.format(new Date(refreshTime));
                            refreshListView.setLastUpdatedLabel(time);
                            showToast(resultO.getMessage());
                        }
                    });
                }
            }

            @Override
            public void onLoadMore() {
                // The next page is the field plus one: after page 1 is shown, this asks for page
                // 2.
                int pageNo = ContributeReadFragment.this.pageNo + 1;
                if (pageNo == 1) {
                    hasMore = true;
                }
                // Once the last page is reached this branch is skipped, so no request goes out
                // until a pull-down refresh resets hasMore.
                if (hasMore) {
                    // The page number moves forward before the reply comes back and is rolled back
                    // in onFailed, so a failed page is asked for again on the next load.
                    ContributeReadFragment.this.pageNo = pageNo;
                    ReadContributeQO qo = new ReadContributeQO();
                    qo.setPageNo(ContributeReadFragment.this.pageNo);
                    qo.setPageSize(ContributeReadFragment.this.pageSize);
                    qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    qo.setFetchContribution(true);
                    qo.setStatus(status);
                    PostEngine.requestObject(PeriodicalApi.readContributionQueryUrl, qo, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO resultO) {
                            PaginationO paginationO = resultO.getObject(PaginationO.class);
                            if (paginationO != null) {
                                ContributeReadFragment.this.pageNo = paginationO.getPageNo();
                            }
                            hasMore = paginationO != null && !paginationO.isLastPage();
                            refreshListView.onPullDownRefreshComplete();
                            refreshListView.onPullUpRefreshComplete();
                            refreshListView.setHasMoreData(hasMore);

                            long refreshTime = System.currentTimeMillis();
                            String time = (0 == refreshTime) ?
                                    "" : dateFormat.format(new Date(refreshTime));
                            refreshListView.setLastUpdatedLabel(time);
                            if (paginationO != null) {
                                contributions = paginationO.getList(ReadContribute.class);
                            }
                            // An empty or missing page leaves the adapter untouched, so a blank
                            // last page does not clear rows already shown.
                            if (paginationO != null && contributions != null && contributions.size() > 0) {
                                if (ContributeReadFragment.this.pageNo > 1) {
                                    adapter.addItems(contributions);
                                } else {
                                    adapter.setItems(contributions);
                                }
                            }
                        }

                        @Override
                        public void onFailed(JSONResultO resultO) {
                            // The captured local pageNo is the page that was requested, so the
                            // field goes back one from it: if page 3 fails, the field is left at
                            // 2.
                            ContributeReadFragment.this.pageNo = pageNo - 1;
                            refreshListView.onPullDownRefreshComplete();
                            refreshListView.onPullUpRefreshComplete();
                            refreshListView.setHasMoreData(hasMore);

                            long refreshTime = System.currentTimeMillis();
                            String time = (0 == refreshTime) ?
                                    "" : dateFormat.format(new Date(refreshTime));
                            refreshListView.setLastUpdatedLabel(time);
                            showToast(resultO.getMessage());
                        }
                    });
                }
            }
        });

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The intent is always started. The JSON extra is added only when a page has been
                // loaded, so the detail screen can open without it.
                Intent intent = new Intent(getActivity(), ContributeDetailActivity.class);
                // The position is looked up in the whole list, since contributions holds only
                // the latest page that was fetched.
                if (contributions != null && contributions.size() > 0) {
                    selectedContribution = (ReadContribute) parent.getItemAtPosition(position);
                    // The item travels as a JSON string under the key "readContributeStr".
                    intent.putExtra("readContributeStr", JsonUtils.toJson(selectedContribution));
                }
                startActivity(intent);
            }
        });
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dropping the adapter with the view makes the next onCreateView build a new one and call
        // doPullRefreshing again.
        adapter = null;
    }
}
