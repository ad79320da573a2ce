/*
 * Supplies a paged list of posts for one group, showing them through a lazily built adapter. Each
 * page is fetched from the post query URL with a query filtered by groupId, an optional title
 * search and an order picked by sortType, then parsed into Post items. Tapping an item opens
 * PostActivity with that post's id, and loadPage changes the order and reloads.
 */
package com.calvera.group.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.group.GroupUrls;
import com.calvera.group.adapter.PostAdapterRec;
import com.calvera.group.model.entity.Post;
import com.calvera.group.model.qo.GroupQO;
import com.calvera.group.model.qo.PostQO;
import com.calvera.group.ui.PostActivity;

import java.util.List;

public class BaseGroupDetailFragment extends BaseDataPageViewFragment {

    /**
     * 当前圈子id
     */
    protected String groupId;

    /**
     * 排序方式
     */
    protected int sortType = 694408;

    @Override
    protected final void onItemClick(int position, Object item) {
        Post post = (Post) item;
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra("post_id", post.getId());
        startActivity(intent);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // Reuses the existing adapter so repeated calls keep one instance.
        if (adapter == null) {
            adapter = new PostAdapterRec(getContext());
        }
        return adapter;
    }


    /**
     * 设置排序方式并刷新列表
     */
    public final void loadPage(int sortType) {
        // Set before refresh so any query built during the reload uses the new order.
        this.sortType = sortType;
        refresh();
    }

    @Override
    protected final List<Post> parsePage(PaginationO pagination) {
        return pagination.getList(Post.class);
    }

    @Override
    protected final String getUrl() {
        return GroupUrls.postQueryUrl;
    }

    @Override
    protected final BaseQO buildQuery(String like) {
        PostQO postQO = new PostQO();
        // A null or empty search term leaves the title filter unset, so every post of the group
        // matches.
        if (!TextUtils.isEmpty(like)) {
            postQO.setTitle(like);
            postQO.setTitleLike(true);
        }

        GroupQO groupQO = new GroupQO();
        groupQO.setId(groupId);
        postQO.setGroupQO(groupQO);

        //获取附加图片
        postQO.setFetchImages(true);
        postQO.setFetchGroup(true);

        //排序方式
        if (sortType == 694408) {
            //按创建时间倒序
            postQO.setOrderByCreateDate(BaseQO.ORDER_DESC);
            // Zero clears the other order field so only one sort key applies.
            postQO.setOrderByLastReplyDate(0);
        } else if (sortType == 11110535) {
            //按最后回复时间倒序
            postQO.setOrderByCreateDate(0);
            postQO.setOrderByLastReplyDate(BaseQO.ORDER_DESC);
        }

        // A sortType matching neither value leaves both order fields unset.
        return postQO;
    }
}
