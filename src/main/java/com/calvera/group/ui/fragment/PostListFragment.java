/*
 * Shows a paged list of posts, optionally limited to one group, by overriding the page fragment's
 * hooks. getUrl gives the query endpoint, buildQuery builds the filter, parsePage turns each
 * returned page into Post objects, and createAdapter supplies the list adapter. onAttach reads the
 * group id from the arguments before any query is built, and tapping a row opens PostActivity for
 * that post.
 */
package com.calvera.group.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.group.GroupUrls;
import com.calvera.group.R;
import com.calvera.group.adapter.PostAdapterRec;
import com.calvera.group.model.entity.Post;
import com.calvera.group.model.qo.GroupQO;
import com.calvera.group.model.qo.PostQO;
import com.calvera.group.ui.PostActivity;

import java.util.List;

public class PostListFragment extends BaseDataPageViewFragment {
    private String groupId;

    @Override
    protected final void onItemClick(int position, Object data) {
        // The cast relies on every item in this list being a Post, as parsePage produces.
        Post post = (Post) data;
        Intent intent = new Intent(context, PostActivity.class);
        intent.putExtra("post_id", post.getId());
        startActivity(intent);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // The adapter is created once and then reused on later calls, so list state survives
        // repeated requests for it.
        if (null == adapter) {
            adapter = new PostAdapterRec(getContext());
        }
        return (IAdapter) adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        // Bundle.getString gives null for a missing key, and buildQuery then applies no group-id
        // filter.
        groupId = bundle.getString("group_id");
    }

    @Override
    protected final List<Post> parsePage(PaginationO paginationO) {
        return paginationO.getList(Post.class);
    }

    @Override
    protected final String getUrl() {
        return GroupUrls.postQueryUrl;
    }

    @Override
    protected final BaseQO buildQuery(String keyword) {
        PostQO postQO = new PostQO();
        // Posts come back paginated, newest last reply first, with their group and images
        // included.
        postQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        postQO.setFetchGroup(true);
        postQO.setFetchImages(true);
        postQO.setOrderByLastReplyDate(BaseQO.ORDER_DESC);
        // A non-empty keyword becomes a partial title match, and an empty keyword leaves titles
        // unfiltered.
        if (!TextUtils.isEmpty(keyword)) {
            postQO.setTitle(keyword);
            postQO.setTitleLike(true);
        }
        // The group filter is built only when needed: the group_type resource equal to
        // "operating_agency_medical_worker" sets the type, and a non-empty groupId adds the id.
        // Both give type plus id, one gives just that field, and neither attaches no group filter.
        GroupQO groupQO = null;
        String mxGroupType = getString(R.string.group_type);
        if (TextUtils.equals(mxGroupType, "operating_agency_medical_worker")) {
            groupQO = new GroupQO();
            groupQO.setGroupType("operating_agency_medical_worker");
        }

        if (!TextUtils.isEmpty(groupId)) {
            if (groupQO == null) {
                groupQO = new GroupQO();
            }
            groupQO.setId(groupId);
        }
        if (groupQO != null) {
            postQO.setGroupQO(groupQO);
        }
        return postQO;
    }
}
