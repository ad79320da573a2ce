/*
 * Shows a paged list of posts ordered by last reply date, loaded through the pull listener: a
 * refresh fetches page 1 and replaces the adapter's items, and a load-more fetches the next page
 * and appends it. Both requests share pageNo, hasMore and requestSeq, and a refresh bumps
 * requestSeq so that responses to earlier requests are dropped when they arrive. Scrolling past
 * the first item reveals a to-top button, vertical swipes slide that button in or out, and tapping
 * a post opens it by id.
 */
package com.calvera.group.ui.home;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseLogicFragment;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.adapter.PostAdapterRec;
import com.calvera.group.model.entity.Post;
import com.calvera.group.model.qo.GroupQO;
import com.calvera.group.model.qo.PostQO;
import com.calvera.group.ui.PostActivity;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 热帖页
 */

public class HotPostFragment extends BaseLogicFragment implements View.OnClickListener{

    IRecyclerView recyclerView;
    PostAdapterRec adapter;
    ImageButton toTopButton;
    /**
     * Set to the first visible item position on every scroll callback.
     */
    int scrollOffset = 0;

    /**
     * 1-based page of the latest request; refresh resets it to 1 and each load-more adds one
     * before querying.
     */
    int pageNo = 1;
    int pageSize = 10;
    /**
     * Cleared when the server reports the last page or a request fails; while it is false,
     * load-more only finishes the loader.
     */
    boolean hasMore = true;
    /**
     * Generation counter: only a refresh increments it, load-more reuses the current value, and
     * any callback whose captured value no longer matches is ignored. Example: a load-more
     * captures 3, then a refresh makes it 4, so that load-more page is never appended to the new
     * list.
     */
    int requestSeq = 0;
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_hot_post, container, false);
        toTopButton = (ImageButton) view.findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(this);
        recyclerView = (IRecyclerView) view.findViewById(R.id.container_hot_post);
        // The adapter outlives view recreation on the same fragment instance, so only the first
        // onCreateView triggers a refresh and later ones reattach the posts already loaded.
        if (adapter == null) {
            adapter = new PostAdapterRec(getContext());
            recyclerView.refresh();
        }
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int firstVisibleItem, int lastVisibleItem, int visibleItemCount) {
                scrollOffset = firstVisibleItem;
                // Any first visible position above 0 means the top row has scrolled away, so the
                // button is shown; at position 0 it is removed from layout.
                if (firstVisibleItem > 0){
                    toTopButton.setVisibility(View.VISIBLE);
                }else {
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });
        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                hasMore = true;
                if (hasMore) {
                    pageNo = 1;
                    // Incrementing here invalidates every request still in flight, whether refresh
                    // or load-more.
                    final int seq = ++requestSeq;
                    PostQO postQO = new PostQO();
                    postQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    postQO.setPageNo(pageNo);
                    postQO.setPageSize(pageSize);

                    postQO.setFetchGroup(true);
                    postQO.setFetchImages(true);

                    postQO.setOrderByLastReplyDate(BaseQO.ORDER_DESC);
                    postQO.setOrderByCreateDate(0);
                    // Only builds whose group_type string resource equals this value restrict the
                    // query to groups of that type; other builds query all groups.
                    if (TextUtils.equals(getString(R.string.group_type), "operating_agency_medical_worker")) {
                        GroupQO groupQO = new GroupQO();
                        groupQO.setGroupType("operating_agency_medical_worker");
                        postQO.setGroupQO(groupQO);
                    }

                    PostEngine.requestObject(GroupUrls.postQueryUrl, postQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                            List<Post> posts = paginationO.getList(Post.class);
                            // A missing list counts as empty, so a refresh with no results clears
                            // the adapter.
                            if (posts == null) {
                                posts = new ArrayList<>();
                            }
                            // The response is parsed before this check, but nothing from a stale
                            // response reaches the adapter, hasMore or the loader.
                            if (seq != requestSeq) {
                                return;
                            }
                            // A refresh always replaces the list.
                            adapter.setItems(posts);
                            // isLastPage decides whether the loader keeps offering more pages.
                            hasMore = !paginationO.isLastPage();
                            recyclerView.finishLoad(hasMore);
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            if (seq != requestSeq) {
                                return;
                            }
                            hasMore = false;
                            recyclerView.finishLoadWithMore();
                        }
                    });
                } else {
                    recyclerView.finishLoad(false);
                }
            }

            @Override
            public void onLoadMore() {
                if (hasMore) {
                    // The page number advances before the request is sent, so it already names the
                    // page being requested.
                    pageNo = pageNo + 1;
                    // Captured without incrementing: a later refresh makes this response stale,
                    // while two load-mores in flight share the value and both get appended.
                    final int seq = requestSeq;
                    PostQO postQO = new PostQO();
                    postQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    postQO.setPageNo(pageNo);
                    postQO.setPageSize(pageSize);

                    postQO.setFetchGroup(true);
                    postQO.setFetchImages(true);

                    postQO.setOrderByLastReplyDate(BaseQO.ORDER_DESC);
                    postQO.setOrderByCreateDate(0);
                    if (TextUtils.equals(getString(R.string.group_type), "operating_agency_medical_worker")) {
                        GroupQO groupQO = new GroupQO();
                        groupQO.setGroupType("operating_agency_medical_worker");
                        postQO.setGroupQO(groupQO);
                    }
                    PostEngine.requestObject(GroupUrls.postQueryUrl, postQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                            List<Post> posts = paginationO.getList(Post.class);
                            if (posts == null) {
                                posts = new ArrayList<>();
                            }
                            if (seq != requestSeq) {
                                return;
                            }
                            // Added after the items already shown, in the order the responses
                            // arrive.
                            adapter.appendItems(posts);
                            hasMore = !paginationO.isLastPage();
                            recyclerView.finishLoad(hasMore);
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            if (seq != requestSeq) {
                                return;
                            }
                            hasMore = false;
                            recyclerView.finishLoadWithMore();
                        }
                    });
                } else {
                    recyclerView.finishLoad(false);
                }
            }
        });
        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // The callback's adapter parameter shadows the field, so the post is read by
                // position from the fragment's own adapter.
                Intent intent = new Intent(context, PostActivity.class);
                Post post = (Post) HotPostFragment.this.adapter.getItem(position);
                intent.putExtra("post_id", post.getId());
                startActivity(intent);
            }
        });
        // Hides the to-top button on an upward swipe and brings it back on a downward one, judged
        // only by the displacement between ACTION_DOWN and ACTION_UP.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            private float offsetX = 0.0f;
            private float offsetY = 0.0f;
            private float downX = 0.0f;
            private float downY = 0.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Translating the button down by this gap moves its top edge to the list's bottom
                // edge, out of the list's area.
                int distance = recyclerView.getBottom() - toTopButton.getTop();
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        offsetX = event.getX() - downX;
                        offsetY = event.getY() - downY;
                        // Only gestures more vertical than horizontal count. Example: down at
                        // (100,500) and up at (120,300) give offsetX 20 and offsetY -200; since
                        // |-200| > 20 and offsetY is negative, the button slides out over 300 ms.
                        if (Math.abs(offsetY) > Math.abs(offsetX)) {
                            if (offsetY > 0) {
                                //下滑
                                toTopButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                //上滑
                                toTopButton.animate().setDuration(300).translationY(distance).start();
                            }
                        }
                    default:

                        break;
                }
                // Returning false leaves the event to the list, so scrolling and item clicks still
                // work.
                return false;
            }
        });
        return view;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.iv_to_top:
                // Jumps straight to the first item without animating through the list.
                recyclerView.scrollToPosition(0);
                break;
        }
    }
}
