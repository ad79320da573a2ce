/*
 * Shows one tab of a vote activity's candidates in a pull-to-refresh list, loading them page by
 * page once the fragment is both created and visible. queryCandidates posts a CandidateQO filtered
 * by activity and ordered by code or ranking according to the fragment's arguments, and
 * CandidateQueryCallback writes back pageNo, hasMore and the items. The adapter is kept between
 * visits and rebuilt only when it is missing or when a successful vote has set the static flag for
 * the selected tab. The host activity must be a VoteCandidateActivity with a tabLayout.
 */
package com.calvera.vote.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.vote.R;
import com.calvera.vote.VoteUrls;
import com.calvera.vote.adapter.CandidateListAdapter;
import com.calvera.vote.model.qo.CandidateQO;
import com.calvera.vote.ui.VoteCandidateActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 投票的候选人界面
 *
 */

public class VoteCandidateFragment extends LazyFragment {

    private ListView listView;

    private View rootView;

    private PullToRefreshListView refreshLayout;

    /**
     * Static, so shared by every instance; set true after a vote, each flag marks one tab (0 all,
     * 1 code, 2 ranking) for a fresh load on its next loadData.
     */
    public static boolean allTabLoaded;

    public static boolean codeTabLoaded;

    public static boolean rankingTabLoaded;

    /**
     * Read and filled by CandidateQueryCallback; null means nothing has been loaded yet.
     */
    CandidateListAdapter candidateAdapter;

    private boolean viewCreated;

    /**
     * Page of the latest query, counted from 1; load-more asks for pageNo + 1.
     */
    int pageNo = 1;

    int pageSize = 10;

    /**
     * Cleared when the server reports the last page; reset to true by a page-1 query.
     */
    boolean hasMore = true;

    String activityId;

    String orderType;

    /**
     * Sort direction passed to setOrderByCode or setOrderByRankings; unused when orderType is
     * empty.
     */
    int order;

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * 查询指定页的候选人, 第1页时重置加载更多标志
     */
    final void queryCandidates(int pageNoForQuery) {
        if (pageNoForQuery == 1) {
            hasMore = true;
        }

        // With no more pages, a load-more sends nothing.
        if (hasMore) {
            // pageNo is set before the request, so the callback can tell a stale failure from the
            // current one.
            pageNo = pageNoForQuery;
            CandidateQO candidateQO = new CandidateQO();
            candidateQO.setPageNo(pageNo);
            candidateQO.setPageSize(pageSize);
            candidateQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            candidateQO.setFetchActivity(true);
            if (!TextUtils.isEmpty(activityId)) {
                candidateQO.setActivityId(activityId);
            }
            // Only "code" and "ranking" add ordering; any other type leaves the server's default
            // order.
            if (!TextUtils.isEmpty(orderType)) {
                if (orderType.equals("code")) {
                    candidateQO.setOrderByCode(order);
                } else if (orderType.equals("ranking")) {
                    candidateQO.setOrderByRankings(order);
                }
            }
            PostEngine.requestObject(VoteUrls.candidateQueryPath, candidateQO, new CandidateQueryCallback(this, pageNo));
        }
    }

    /**
     * @param type       present Fragment's type (will order by)
     */
    public static VoteCandidateFragment newInstance(String activityId, String type, int order) {
        // loadData reads these arguments back: voteActivityId, type and order.
        Bundle bundle = new Bundle();
        bundle.putString("voteActivityId", activityId);
        bundle.putString("type", type);
        bundle.putInt("order", order);
        VoteCandidateFragment candidateFragment = new VoteCandidateFragment();
        candidateFragment.setArguments(bundle);
        return candidateFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_vote_candidate, container, false);
        // Set before loadData, so a fragment that is already visible loads now; otherwise
        // setUserVisibleHint triggers the load later.
        viewCreated = true;
        loadData();
        return rootView;
    }

    @Override
    protected void loadData() {
        // Both the view and visibility are needed, since loadData is called from onCreateView and
        // from setUserVisibleHint in either order.
        if (!viewCreated || !fragmentVisible) {
            return;
        }
        refreshLayout = (PullToRefreshListView) rootView.findViewById(R.id.lv_vote_candidate);
        listView = refreshLayout.getRefreshableView();

        refreshLayout.setScrollLoadEnabled(true);
        refreshLayout.setPullRefreshEnabled(true);

        // 判断是否有缓存数据
        int tabIndex = ((VoteCandidateActivity) this.getActivity()).tabLayout.getSelectedTabPosition();
        // Example: returning to tab 1 after a vote finds codeTabLoaded true, so a new adapter is
        // made and refreshed; without the flag the cached adapter is reused.
        if (candidateAdapter == null || (tabIndex == 0 && allTabLoaded) || (tabIndex == 1 && codeTabLoaded) || (tabIndex == 2 && rankingTabLoaded)) {
            // 注意先后顺序
            candidateAdapter = new CandidateListAdapter(currentUser, getActivity());
            refreshLayout.doPullRefreshing(true, 0L);
            // 初始化数据完成，将刷新标志置false
            if (tabIndex == 0 && allTabLoaded) {
                // Clears only the flag of the tab just refreshed; the other tabs keep theirs.
                allTabLoaded = !allTabLoaded;
            } else if (tabIndex == 1 && codeTabLoaded) {
                codeTabLoaded = !codeTabLoaded;
            } else if (tabIndex == 2 && rankingTabLoaded) {
                rankingTabLoaded = !rankingTabLoaded;
            }
        } else {
            // Cached data: only the refresh indicators are settled.
            finishRefresh();
        }

        listView.setAdapter(candidateAdapter);
        Bundle bundle = getArguments();
        // queryCandidates reads activityId, orderType and order from these fields.
        activityId = bundle.getString("voteActivityId");
        orderType = bundle.getString("type");
        order = bundle.getInt("order");

        refreshLayout.setOnRefreshListener(new RefreshListener(this));
        listView.setOnItemClickListener(new ItemClickListener(this));
    }

    /**
     * Needs refreshLayout, which loadData sets; the query callback calls this after every reply.
     */
    final void finishRefresh() {
        refreshLayout.onPullDownRefreshComplete();
        refreshLayout.onPullUpRefreshComplete();

        // 设置加载更多
        refreshLayout.setHasMoreData(hasMore);

        // 设置最近刷新时间
        String label = "";
        // The label shows the current time as month-day hour:minute.
        long lastRefreshTime = System.currentTimeMillis();
        if (lastRefreshTime != 0) {
            label = dateFormat.format(new Date(lastRefreshTime));
        }
        refreshLayout.setLastUpdatedLabel(label);
    }


}
