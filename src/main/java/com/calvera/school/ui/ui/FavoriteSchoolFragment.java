/*
 * Shows the current user's collected lecture specials in a pull-to-refresh, load-more list and
 * opens a detail screen when an item is tapped. Pull actions call loadPage, which posts a
 * paginated, newest-first collect-record query. The returned records are unwrapped to their
 * specials, which replace the list for page 1 or are appended for later pages. pageNo and hasMore
 * are shared by the pull listener and the response callbacks, and the adapter field outlives view
 * re-creation.
 */
package com.calvera.school.ui.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.school.R;
import com.calvera.school.SchoolApiPaths;
import com.calvera.school.model.entity.HealthSpecial;
import com.calvera.school.model.entity.HealthSpecialCollectRecord;
import com.calvera.school.model.qo.HealthSpecialCollectRecordQO;
import com.calvera.school.model.qo.HealthSpecialQO;
import com.calvera.school.ui.LectureRoomDetailActivity;
import com.calvera.school.ui.adapter.LectureRoomRAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 精品课堂专栏收藏
 */

public class FavoriteSchoolFragment extends BaseLogicFragment {

    /**
     * Loaded once per view creation; loadPage reads its id for every request.
     */
    User user;
    IRecyclerView recyclerView;
    LectureRoomRAdapter adapter;
    /**
     * The last page requested; load-more asks for pageNo + 1.
     */
    int pageNo = 1;
    /**
     * Sent as the page size with every query.
     */
    int pageSize = 10;
    /**
     * Becomes false once the server reports the last page or returns no pagination; only a page-1
     * load sets it back to true.
     */
    boolean hasMore = true;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Not attached here; the fragment manager attaches the returned view.
        View view = inflater.inflate(R.layout.fragment_favorite_school, container, false);

        user = loadUser();

        recyclerView = (IRecyclerView) view.findViewById(R.id.list_favorite);
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and resets hasMore.
                loadPage(1);
            }

            @Override
            public void onLoadMore() {
                // For example, after pages 1 and 2 have loaded, pageNo is 2, so this asks for page
                // 3.
                loadPage(pageNo + 1);
            }
        });

        // On first creation the adapter is made and a refresh is triggered, which leads to
        // loadPage(1); a re-created view over the kept adapter only restores the load-more state
        // without a new request.
        if (adapter == null) {
            adapter = new LectureRoomRAdapter(context);
            recyclerView.refresh();
        } else {
            recyclerView.finishLoad(hasMore);
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // Looks the item up in this fragment's adapter field rather than the adapter
                // passed to the callback.
                HealthSpecial special = FavoriteSchoolFragment.this.adapter.getItem(position);

                Intent intent = new Intent(context, LectureRoomDetailActivity.class);
                // The whole special travels to the detail screen as a JSON string extra.
                intent.putExtra("health_special_data", JsonUtils.toJson(special));
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Loads one page of the user's collected specials. Page 1 resets hasMore and replaces the list,
     * later pages append to it; once the last page has been seen, load-more ends at once without
     * a request.
     */
    private void loadPage(final int newPageNo) {
        if (newPageNo == 1) {
            hasMore = true;
        }
        if (!hasMore) {
            recyclerView.finishLoad(false);
            return;
        }
        // An empty user id ends the load without a request and leaves hasMore as it was.
        final String userId = user.getId();
        if (TextUtils.isEmpty(userId)) {
            recyclerView.finishLoad(hasMore);
            return;
        }
        // pageNo is set before the request goes out; the success callback reads the page of
        // its own request to choose between replace and append.
        pageNo = newPageNo;
        // The query asks the server to include each record's special together with its image and
        // collect status.
        HealthSpecialCollectRecordQO recordQO = new HealthSpecialCollectRecordQO();
        HealthSpecialQO healthSpecialQO = new HealthSpecialQO();
        healthSpecialQO.setFetchImage(true);
        healthSpecialQO.setFetchCollectStatus(true);
        recordQO.setHealthSpecialQO(healthSpecialQO);
        recordQO.setFetchHealthSpecial(true);
        recordQO.setUserId(userId);
        recordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        recordQO.setPageNo(pageNo);
        recordQO.setPageSize(pageSize);
        // Newest collected records come first, so page 1 holds the latest collections.
        recordQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
        PostEngine.requestObject(SchoolApiPaths.specialCollectQueryUrl, recordQO, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {
                // A missing pagination object counts as no more pages and yields an empty list.
                PaginationO pagination = jsonResultO.getObject(PaginationO.class);
                hasMore = pagination != null && !pagination.isLastPage();
                recyclerView.finishLoad(hasMore);
                List<HealthSpecial> specials = new ArrayList<>();
                List<HealthSpecialCollectRecord> records = pagination != null ? pagination.getList(HealthSpecialCollectRecord.class) : null;
                if (records != null && records.size() > 0) {
                    for (HealthSpecialCollectRecord record : records) {
                        // Null records are skipped; each remaining record adds its special to the
                        // list.
                        if (record != null) {
                            specials.add(record.getSpecial());
                        }
                    }
                }
                // For example, a response for page 1 replaces the adapter's items, while a
                // response for page 3 appends to them.
                if (newPageNo > 1) {
                    adapter.appendItems(specials);
                } else {
                    adapter.setItems(specials);
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                // A failed later page is asked for again by the next load-more.
                if (newPageNo > 1 && pageNo == newPageNo) {
                    pageNo = newPageNo - 1;
                }
                showToast(jsonResultO.getMessage());
                // The loading state is ended through finishLoadWithMore, not with the hasMore
                // value.
                recyclerView.finishLoadWithMore();
            }
        });
    }

}
