/*
 * Shows a paged list of conferences, fetched from "/academia/query" by the inherited list
 * fragment. Each query asks for images and only the summary fields the list needs. A non-empty
 * keyword adds a fuzzy title filter. Tapping an item opens AcademiaDetailActivity with the item's
 * id under "academia_id".
 */
package com.calvera.academia.ui.fragment;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.academia.model.entity.Academia;
import com.calvera.academia.model.qo.AcademiaQO;
import com.calvera.academia.ui.activity.AcademiaDetailActivity;
import com.calvera.academia.ui.adapter.AcademiaAdapter;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;

import java.util.List;

/**
 * 学术会议列表fragment
 */
public class AcademiaListFragment extends BaseDataPageViewFragment {

    /**
     * 监听
     */
    @Override
    protected void onItemClick(int position, Object itemData) {
        // The cast holds because parsePage fills the list only with Academia objects.
        Academia academia = (Academia) itemData;
        Intent intent = new Intent(getContext(), AcademiaDetailActivity.class);
        intent.putExtra("academia_id", academia.getId());
        startActivity(intent);
    }

    /**
     * 适配器
     */
    @NonNull
    @Override
    protected Object createAdapter() {
        // The adapter is built once and kept in the inherited field, so later calls reuse it.
        if (adapter == null) {
            adapter = new AcademiaAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected List<Academia> parsePage(PaginationO page) {
        return page.getList(Academia.class);
    }

    @Override
    protected String getUrl() {
        return "/academia/query";
    }

    @Override
    protected BaseQO buildQuery(String keyword) {
        AcademiaQO academiaQO = new AcademiaQO();
        // The keyword is used as a fuzzy title search term.
        if (!TextUtils.isEmpty(keyword)) {
            academiaQO.setTitle(keyword);
            academiaQO.setTitleLike(true);
        }
        // Asks for images in the same request as the list data.
        academiaQO.setFetchImages(true);

        // Only these properties are requested, so any new field shown in a list item must be added
        // here as well.
        String[] projections = new String[]{"id", "baseInfo.title", "baseInfo.sponsor", "baseInfo.beginDate", "baseInfo.endDate", "baseInfo.createDate"};
        academiaQO.setProjectionProperties(projections);
        return academiaQO;
    }
}
