/*
 * Shows a search screen for either groups or posts within one group, chosen by the integer
 * DATA_TYPE_KEY argument: 2730 runs group queries, and 3003 runs post queries limited to the
 * group_id argument. onAttach picks a separate history key for each mode, and onCreateView sets up
 * two lists: a keyword-history list whose header holds a clear button and an empty-state panel,
 * and a pull-to-refresh result list. search() hides the history and starts a pull-down refresh,
 * whose listener builds a paged query, sends it through PostEngine and fills the adapter for the
 * mode; scrolling to the end asks for the next page. Opening a result moves the current keyword to
 * the front of the stored history. pageNo, keywords and hasMoreData are shared by both refresh
 * callbacks and checked again when each response arrives.
 */
package com.calvera.group.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calvera.baselibrary.data.SearchHistory;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.common.KeywordHistoryAdapter;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.adapter.GroupListAdapter;
import com.calvera.group.adapter.PostListAdapter;
import com.calvera.group.model.entity.Group;
import com.calvera.group.model.entity.Post;
import com.calvera.group.model.qo.GroupQO;
import com.calvera.group.model.qo.PostQO;
import com.tencent.bugly.crashreport.BuglyLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 搜索fragment
 */

public class GroupSearchFragment extends BaseLogicFragment implements View.OnClickListener {

    /**
     * Selects the mode. Only 2730 and 3003 are handled, and any other value makes onAttach finish
     * the host activity.
     */
    int dataType;
    /**
     * Used only as the id of the GroupQO that is attached to post queries.
     */
    String groupId;
    /**
     * Key under which SearchHistory stores keywords. It differs per mode, so group and post
     * histories stay separate.
     */
    String historyKey;
    KeywordHistoryAdapter keywordAdapter;

    /**
     * Current search term, or null after search() is given empty input. Refresh callbacks read it
     * when they send a request and compare it with their captured copy when the response returns.
     */
    String keywords;

    /**
     * Formats the last-updated label that finishRefresh sets, as month-day hour:minute.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    private ListView keywordList;
    private ImageView clearButton;
    private LinearLayout stateContainer;
    private PullToRefreshListView searchResultList;
    private ListView resultListView;
    /**
     * The same list instance is given to keywordAdapter through setItems, so in-place edits
     * followed by notifyDataSetChanged show up in the history list.
     */
    List<String> keywordHistory = new ArrayList<>();
    /**
     * Called directly when a history row is tapped, so it must be set through setOnKeyListener
     * before the user can tap one.
     */
    OnKeywordSelectedListener keywordListener;

    GroupListAdapter groupAdapter;
    PostListAdapter postAdapter;
    List<Group> groups;
    List<Post> posts;
    /**
     * One-based page of the most recent request. Pull-down resets it to 1, and pull-up raises it
     * by one before sending.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Set to false by a failed request or a last-page response. Pull-up sends nothing while it is
     * false, and pull-down always sets it back to true.
     */
    boolean hasMoreData = true;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);

        // With no arguments dataType stays 0, and with no DATA_TYPE_KEY it becomes -1; both cases
        // fall through to the finishing branch below.
        Bundle bundle = getArguments();
        if (bundle != null) {
            dataType = bundle.getInt("DATA_TYPE_KEY", -1);
            groupId = bundle.getString("group_id", null);
        }

        if (dataType == 2730) {
            historyKey = "group_history";
        } else if (dataType == 3003) {
            historyKey = "group_post_history";
        } else {
            BuglyLog.e(tag, "数据类型不确定");
            // The return skips loading history, so historyKey stays null for an unknown mode.
            getActivity().finish();
            return;
        }
        // onCreateView loads the history again and turns a null result into an empty list, so this
        // early load may still be null.
        keywordHistory = SearchHistory.load(context, historyKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_group_search, container, false);
        //初始化历史关键字列表
        keywordList = (ListView) view.findViewById(R.id.list_search_keywords);
        // The adapter is kept in a field, so a recreated view reuses it instead of building a new
        // one.
        if (keywordAdapter == null) {
            keywordAdapter = new KeywordHistoryAdapter(context);
        }
        ListView listView = keywordList;
        View head = LayoutInflater.from(context).inflate(R.layout.head_search_keywords, null);
        clearButton = (ImageView) head.findViewById(R.id.img_search_clear);
        stateContainer = (LinearLayout) head.findViewById(R.id.container_search_state);
        clearButton.setOnClickListener(this);
        // The header is added as non-selectable and occupies position 0, which shifts every
        // keyword row down by one.
        listView.addHeaderView(head, null, false);
        keywordList.setAdapter(keywordAdapter);
        keywordList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Because the header sits at position 0, the first keyword is at position 1, and
                // subtracting 1 maps it to adapter index 0.
                keywordListener.onKeywordSelected(keywordAdapter.getItem(position - 1));
            }
        });
        //读取本地搜索列表
        keywordHistory = SearchHistory.load(context, historyKey);
        // A null list means nothing has been stored yet. It is replaced so that later add and
        // clear calls have a list to work on.
        if (keywordHistory == null) {
            keywordHistory = new ArrayList<>();
        }
        keywordAdapter.setItems(keywordHistory);
        // This must run after setItems so the adapter count reflects the loaded history.
        updateEmptyState();

        //初始化结果列表
        searchResultList = (PullToRefreshListView) view.findViewById(R.id.container_group_search_result);
        // Pull-down loads page 1 and scroll-to-end loads the next page; both go through the
        // listener set below.
        searchResultList.setScrollLoadEnabled(true);
        searchResultList.setPullRefreshEnabled(true);
        resultListView = searchResultList.getRefreshableView();
        // The adapter is chosen by mode. An unknown mode leaves the list without an adapter, but
        // onAttach has already finished the activity.
        if (dataType == 2730) {
            if (groupAdapter == null) {
                groupAdapter = new GroupListAdapter(context);
            }
            resultListView.setAdapter(groupAdapter);
        } else if (dataType == 3003) {
            if (postAdapter == null) {
                postAdapter = new PostListAdapter(context);
            }
            resultListView.setAdapter(postAdapter);
        }
        // Opens the detail screen for the tapped row, then records the current search term in the
        // history.
        resultListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent;
                if (dataType == 2730) {
                    intent = new Intent(context, GroupActivity.class);
                    intent.putExtra("group_id", groupAdapter.getItem(position).getId());
                    startActivity(intent);
                } else if (dataType == 3003) {
                    intent = new Intent(context, PostActivity.class);
                    intent.putExtra("post_id", postAdapter.getItem(position).getId());
                    startActivity(intent);
                }
                //保存到搜索历史
                String keyword = keywords;
                if (keywordHistory == null) {
                    keywordHistory = new ArrayList<>();
                    keywordAdapter.setItems(keywordHistory);
                }
                if (!TextUtils.isEmpty(keyword)) {
                    int index = -1;
                    // The loop keeps the last matching index. Removing that entry before inserting
                    // at 0 moves a repeated keyword to the front rather than duplicating it: with
                    // history [a, b] and keyword b, index 1 is removed to give [a], and b is then
                    // inserted to give [b, a].
                    for (int i = 0; i < keywordHistory.size(); i++) {
                        if (TextUtils.equals(keyword, keywordHistory.get(i))) {
                            index = i;
                        }
                    }
                    if (index >= 0) {
                        keywordHistory.remove(index);
                    }
                    keywordHistory.add(0, keywords);
                    // The whole list is persisted on every result tap, then both the adapter and
                    // the empty-state panel are refreshed.
                    SearchHistory.save(keywordHistory, historyKey, context);
                    keywordAdapter.notifyDataSetChanged();
                    updateEmptyState();
                }
            }
        });
        searchResultList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                new StringBuilder("fragment dataType==").append(dataType);
                new StringBuilder("keywords==").append(keywords);
                // A blank or whitespace-only term sends no request but still ends the refresh
                // animation.
                if (keywords == null || TextUtils.isEmpty(keywords.trim())) {
                    finishRefresh();
                    return;
                }
                // Pull-down always requests page 1 and re-enables loading more, so the hasMoreData
                // check below never stops it.
                int pageNoTemp = 1;
                if (pageNoTemp == 1) {
                    hasMoreData = true;
                }
                if (!hasMoreData) {
                    finishRefresh();
                    return;
                }
                pageNo = pageNoTemp;
                // These captured values let the callbacks see whether a newer request, for another
                // page or another term, was sent while this one was pending.
                final int requestPageNo = pageNo;
                final String requestKeywords = keywords;
                if (dataType == 2730) {
                    //搜索群组
                    GroupQO groupQO = new GroupQO();
                    groupQO.setPageNo(pageNo);
                    groupQO.setPageSize(pageSize);
                    groupQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    groupQO.setName(keywords);
                    groupQO.setNameLike(true);
                    // The group-type filter is added only when the group_type string resource has
                    // exactly this value.
                    String typeStr = getString(R.string.group_type);
                    if (TextUtils.equals(typeStr, "operating_agency_medical_worker")) {
                        groupQO.setGroupType("operating_agency_medical_worker");
                    }
                    PostEngine.requestObject(GroupUrls.groupQueryUrl, groupQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                            List<Group> groupList = paginationO.getList(Group.class);
                            // Page 1 replaces the list with a new one, and later pages are
                            // appended. A response whose page or keyword no longer matches the
                            // most recent request is dropped.
                            if (requestPageNo != pageNo || !TextUtils.equals(requestKeywords, keywords)) {
                                return;
                            }
                            if (pageNo > 1) {
                                groupAdapter.addItems(groupList);
                            } else {
                                groups = new ArrayList<>();
                                groups.addAll(groupList);
                                groupAdapter.setItems(groups);
                            }
                            // Whether the server reports the last page decides if scrolling to the
                            // end may load another page.
                            hasMoreData = !paginationO.isLastPage();
                            finishRefresh();
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            // A failure stops further page loads until the next pull-down resets
                            // the flag.
                            hasMoreData = false;
                            finishRefresh();
                        }
                    });
                } else if (dataType == 3003) {
                    //搜索帖子
                    PostQO postQO = new PostQO();
                    postQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    postQO.setPageNo(pageNo);
                    postQO.setPageSize(pageSize);
                    postQO.setFetchGroup(true);
                    postQO.setFetchImages(true);
                    // This is always true inside this branch, so every post query carries the
                    // group id from the arguments.
                    if (dataType == 3003) {
                        GroupQO gqo = new GroupQO();
                        gqo.setId(groupId);
                        postQO.setGroupQO(gqo);
                    }
                    postQO.setTitle(keywords);
                    postQO.setTitleLike(true);
                    PostEngine.requestObject(GroupUrls.postQueryUrl, postQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                            List<Post> postList = paginationO.getList(Post.class);
                            // An empty list is substituted so the adapter calls below always
                            // receive a list.
                            if (postList == null) {
                                postList = new ArrayList<>();
                            }
                            if (requestPageNo != pageNo || !TextUtils.equals(requestKeywords, keywords)) {
                                return;
                            }
                            if (pageNo > 1) {
                                postAdapter.addItems(postList);
                            } else {
                                posts = new ArrayList<>();
                                posts.addAll(postList);
                                postAdapter.setItems(posts);
                            }
                            hasMoreData = !paginationO.isLastPage();
                            finishRefresh();
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            hasMoreData = false;
                            finishRefresh();
                        }
                    });
                }
            }

            @Override
            public void onPullUpToRefresh() {
                new StringBuilder("fragment dataType==").append(dataType);
                new StringBuilder("keywords==").append(keywords);
                if (keywords == null || TextUtils.isEmpty(keywords.trim())) {
                    finishRefresh();
                    return;
                }
                // pageNo is never below 1 here, so pageNoTemp is at least 2. The reset branch
                // therefore does not run, and a false hasMoreData stops the request.
                int pageNoTemp = pageNo + 1;
                if (pageNoTemp == 1) {
                    hasMoreData = true;
                }
                if (!hasMoreData) {
                    finishRefresh();
                    return;
                }
                // pageNo is advanced before the response arrives, and the stale check in the
                // callback compares against this new value.
                pageNo = pageNoTemp;
                final int requestPageNo = pageNo;
                final String requestKeywords = keywords;
                if (dataType == 2730) {
                    //搜索群组
                    GroupQO groupQO = new GroupQO();
                    groupQO.setPageNo(pageNo);
                    groupQO.setPageSize(pageSize);
                    groupQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    groupQO.setName(keywords);
                    groupQO.setNameLike(true);
                    String typeStr = getString(R.string.group_type);
                    if (TextUtils.equals(typeStr, "operating_agency_medical_worker")) {
                        groupQO.setGroupType("operating_agency_medical_worker");
                    }
                    PostEngine.requestObject(GroupUrls.groupQueryUrl, groupQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                            List<Group> groupList = paginationO.getList(Group.class);
                            // Suppose page 2 is pending and the user pulls down: pageNo returns to
                            // 1, this check fails (2 != 1), and the late page-2 rows are dropped
                            // instead of being appended to the fresh list.
                            if (requestPageNo != pageNo || !TextUtils.equals(requestKeywords, keywords)) {
                                return;
                            }
                            if (pageNo > 1) {
                                groupAdapter.addItems(groupList);
                            } else {
                                groups = new ArrayList<>();
                                groups.addAll(groupList);
                                groupAdapter.setItems(groups);
                            }
                            hasMoreData = !paginationO.isLastPage();
                            finishRefresh();
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            hasMoreData = false;
                            finishRefresh();
                        }
                    });
                } else if (dataType == 3003) {
                    //搜索帖子
                    PostQO postQO = new PostQO();
                    postQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    postQO.setPageNo(pageNo);
                    postQO.setPageSize(pageSize);
                    postQO.setFetchGroup(true);
                    postQO.setFetchImages(true);
                    if (dataType == 3003) {
                        GroupQO gqo = new GroupQO();
                        gqo.setId(groupId);
                        postQO.setGroupQO(gqo);
                    }
                    postQO.setTitle(keywords);
                    postQO.setTitleLike(true);
                    PostEngine.requestObject(GroupUrls.postQueryUrl, postQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                            List<Post> postList = paginationO.getList(Post.class);
                            if (requestPageNo != pageNo || !TextUtils.equals(requestKeywords, keywords)) {
                                return;
                            }
                            // Here the empty-list substitution happens after the stale check, so a
                            // dropped response does no extra work.
                            if (postList == null) {
                                postList = new ArrayList<>();
                            }
                            if (pageNo > 1) {
                                postAdapter.addItems(postList);
                            } else {
                                posts = new ArrayList<>();
                                posts.addAll(postList);
                                postAdapter.setItems(posts);
                            }
                            hasMoreData = !paginationO.isLastPage();
                            finishRefresh();
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            hasMoreData = false;
                            finishRefresh();
                        }
                    });
                }
            }
        });
        return view;
    }

    //更新历史记录列表
    final void updateEmptyState() {
        // The empty-state panel lives in the list header, so it stays visible above an empty list
        // and is hidden as soon as any keyword exists.
        if (keywordAdapter.getCount() > 0) {
            stateContainer.setVisibility(View.GONE);
        } else {
            stateContainer.setVisibility(View.VISIBLE);
        }
        keywordAdapter.notifyDataSetChanged();
    }

    public void setOnKeyListener(OnKeywordSelectedListener listener) {
        this.keywordListener = listener;
    }

    //开始搜索
    public final void search(String key) {
        // Results already on screen are cleared before every search, including an empty one.
        if (dataType == 2730) {
            groupAdapter.clearItems();
        } else if (dataType == 3003) {
            postAdapter.clearItems();
        }
        // Empty input shows the history list again and sends no request.
        if (TextUtils.isEmpty(key)) {
            keywords = null;
            keywordList.setVisibility(View.VISIBLE);
        } else {
            keywordList.setVisibility(View.GONE);
            if (!TextUtils.equals(key, keywords)) {
                keywords = key;
            }
            // Starts a pull-down refresh, which runs onPullDownToRefresh and requests page 1 for
            // the new term.
            searchResultList.doPullRefreshing(true, 0);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // The history is cleared in memory, in the adapter and in storage (saved as null), and
        // then the empty-state panel is shown.
        if (id == R.id.img_search_clear) {
            if (keywordHistory != null) {
                keywordHistory.clear();
            }
            keywordAdapter.clearItems();
            SearchHistory.save(null, historyKey, context);
            updateEmptyState();
        } else if (id == R.id.iv_to_top) {
            // Jumps the result list back to its first row.
            resultListView.setSelection(0);

        }
    }

    //刷新列表重置
    final void finishRefresh() {
        // Both completions are called because this one method ends a pull-down and a pull-up
        // alike. setHasMoreData then tells the list whether to offer further loading.
        searchResultList.onPullDownRefreshComplete();
        searchResultList.onPullUpRefreshComplete();
        searchResultList.setHasMoreData(hasMoreData);
        long now = System.currentTimeMillis();
        String upDateString;
        if (0 == now) {
            upDateString = "";
        } else {
            upDateString = dateFormat.format(new Date(now));
        }
        // The label shows the time this refresh finished.
        searchResultList.setLastUpdatedLabel(upDateString);
    }

    /**
     * Implemented by the host to receive a keyword picked from the history list.
     */
    public interface OnKeywordSelectedListener {
        void onKeywordSelected(String keyword);
    }
}
