/*
 * Lists posts whose author id is the current user's id in a pull-to-refresh list that loads 10
 * posts per page, and lets the user open or delete them. onCreate sets up the list, registers the
 * refresh listener and starts a pull-down refresh, which requests page 1; scrolling to the end
 * requests the next page while hasMoreData holds. Tapping a row opens PostActivity with the post's
 * id. A long press asks for confirmation, sends RemovePostCommand, and on success removes the post
 * from the posts list. pageNo, posts and hasMoreData are shared by both refresh callbacks and the
 * click handlers.
 */
package com.calvera.group.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseUserLoginActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.adapter.PostListAdapter;
import com.calvera.group.model.command.user.post.RemovePostCommand;
import com.calvera.group.model.entity.Post;
import com.calvera.group.model.qo.PostQO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MyGroupActivity extends BaseUserLoginActivity {

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");
    PullToRefreshListView refreshList;
    private ListView listView;
    PostListAdapter adapter;
    /**
     * Click handlers index this list by row position. It is replaced with a fresh copy on each
     * page-1 response.
     */
    List<Post> posts;
    /**
     * Starts at 0. Pull-down sets it to 1 before sending, so the first pull-up after page 1 asks
     * for page 2.
     */
    int pageNo = 0;
    int pageSize = 10;
    boolean hasMoreData = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.layout_my_group);
        setTitle("我的帖子");
        showBackIcon();
        refreshList = (PullToRefreshListView) findViewById(R.id.my_list);
        refreshList.setPullRefreshEnabled(true);
        refreshList.setScrollLoadEnabled(true);
        listView = refreshList.getRefreshableView();
        adapter = new PostListAdapter(this);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MyGroupActivity.this, PostActivity.class);
                intent.putExtra("post_id", posts.get(position).getId());
                startActivity(intent);
            }
        });
        listView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {
            @Override
            public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
                final Post post = posts.get(position);
                // Without an id no delete request can be built, so only a toast is shown.
                // Returning true consumes the long press so no ordinary click follows.
                if (post == null || TextUtils.isEmpty(post.getId())) {
                    ToastUtils.showToast(MyGroupActivity.this, "暂无帖子信息，无法删除");
                    return true;
                }
                new AlertDialog.Builder(MyGroupActivity.this)
                        .setMessage("确认删除帖子")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                RemovePostCommand removePostCommand = new RemovePostCommand();
                                removePostCommand.setPostId(post.getId());
                                // The loading indicator stays up until either callback dismisses
                                // it.
                                showDefaultLoading();
                                PostEngine.requestObject(GroupUrls.postRemoveUrl, removePostCommand, new NetResponseListener() {
                                    @Override
                                    public void onSuccess(JSONResultO jsonResultO) {
                                        // The post is removed by object from the list the click
                                        // handlers index, then the adapter is told to redraw.
                                        posts.remove(post);
                                        adapter.notifyDataSetChanged();
                                        dismissLoading();
                                    }

                                    @Override
                                    public void onFailed(JSONResultO jsonResultO) {
                                        ToastUtils.showToast(MyGroupActivity.this, "删除失败");
                                        dismissLoading();
                                    }
                                });
                                // The dialog closes at once, while the request continues in the
                                // background.
                                dialog.dismiss();
                            }
                        }).setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                }).create().show();
                return true;
            }
        });
        refreshList.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onPullDownToRefresh() {
                // Pull-down always restarts at page 1 and re-enables loading more, so the
                // hasMoreData check below never stops it.
                pageNo = 1;
                int pageNoTemp = pageNo;
                if (pageNoTemp == 1) {
                    hasMoreData = true;
                }
                if (!hasMoreData) {
                    finishRefresh();
                    return;
                }
                pageNo = pageNoTemp;
                // Captured so the callback can drop a response once a newer page has been
                // requested.
                final int requestPageNo = pageNo;
                PostQO postQO = new PostQO();
                postQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                postQO.setPageNo(pageNo);
                postQO.setPageSize(pageSize);
                postQO.setFetchGroup(true);
                postQO.setFetchImages(true);
                postQO.setRemove(false);
                postQO.setLoginUserId(user.getId());
                // Both the login user id and the author id are set to the current user, with each
                // post's group and images fetched as well.
                postQO.setAuthorId(user.getId());
                PostEngine.requestObject(GroupUrls.postQueryUrl, postQO, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        List<Post> postList = paginationO.getList(Post.class);
                        if (postList == null) {
                            postList = new ArrayList<>();
                        }
                        // A response for a page other than the most recently requested one is
                        // dropped.
                        if (requestPageNo != pageNo) {
                            return;
                        }
                        // Page 1 replaces the list with a fresh copy; later pages are appended
                        // through the adapter.
                        if (pageNo > 1) {
                            adapter.addItems(postList);
                        } else {
                            posts = new ArrayList<>();
                            posts.addAll(postList);
                            adapter.setItems(posts);
                        }
                        String logTag = simpleName;
                        new StringBuilder("post size==").append(postList.size());
                        // A last-page response stops further pull-up loads.
                        hasMoreData = !paginationO.isLastPage();
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        // A failure also stops further loads until the next pull-down.
                        hasMoreData = false;
                        finishRefresh();
                        String logTag = simpleName;
                    }
                });
            }

            @Override
            public void onPullUpToRefresh() {
                // pageNo is normally at least 1 here, so this requests the following page. If a
                // pull-up fires before any pull-down, pageNo is still 0 and pageNoTemp becomes 1,
                // which resets hasMoreData and requests page 1.
                int pageNoTemp = pageNo + 1;
                if (pageNoTemp == 1) {
                    hasMoreData = true;
                }
                if (!hasMoreData) {
                    finishRefresh();
                } else {
                    pageNo = pageNoTemp;
                    final int requestPageNo = pageNo;
                    PostQO postQO = new PostQO();
                    postQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                    postQO.setPageNo(pageNo);
                    postQO.setPageSize(pageSize);
                    postQO.setFetchGroup(true);
                    postQO.setFetchImages(true);
                    postQO.setRemove(false);
                    postQO.setLoginUserId(user.getId());
                    postQO.setAuthorId(user.getId());
                    PostEngine.requestObject(GroupUrls.postQueryUrl, postQO, new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO jsonResultO) {
                            PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                            List<Post> postList = paginationO.getList(Post.class);
                            if (postList == null) {
                                postList = new ArrayList<>();
                            }
                            // A pull-down while page 2 is pending resets pageNo to 1, so the late
                            // page-2 response fails this check (2 != 1) and is dropped.
                            if (requestPageNo != pageNo) {
                                return;
                            }
                            if (pageNo > 1) {
                                adapter.addItems(postList);
                            } else {
                                posts = new ArrayList<>();
                                posts.addAll(postList);
                                adapter.setItems(posts);
                            }
                            String logTag = simpleName;
                            new StringBuilder("post size==").append(postList.size());
                            hasMoreData = !paginationO.isLastPage();
                            finishRefresh();
                        }

                        @Override
                        public void onFailed(JSONResultO jsonResultO) {
                            hasMoreData = false;
                            finishRefresh();
                            String logTag = simpleName;
                        }
                    });
                }
            }
        });
        // Triggers the first pull-down refresh, which loads page 1.
        refreshList.doPullRefreshing(true, 500);
    }

    /**
     * 结束刷新状态
     */
    final void finishRefresh() {
        // Both completions are called because this one method ends either refresh direction.
        // setHasMoreData then controls whether further loading is offered.
        refreshList.onPullDownRefreshComplete();
        refreshList.onPullUpRefreshComplete();
        refreshList.setHasMoreData(hasMoreData);
        long now = System.currentTimeMillis();
        String upDateString;
        if (0 == now) {
            upDateString = "";
        } else {
            upDateString = dateFormat.format(new Date(now));
        }
        // The label shows the time this refresh finished.
        refreshList.setLastUpdatedLabel(upDateString);
    }
}
