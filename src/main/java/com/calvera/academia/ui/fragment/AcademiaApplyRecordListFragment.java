/*
 * Shows the registration records of one academic conference as a paged list, fetched from
 * "/academia/apply/query" by the inherited list fragment. onAttach reads the conference id from
 * the arguments and closes the host activity when the id is missing. buildQuery sends that id with
 * every page request. parsePage turns each page into AcademiaApplyRecord items for the adapter.
 * Tapping an item does nothing.
 */
package com.calvera.academia.ui.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.academia.model.entity.AcademiaApplyRecord;
import com.calvera.academia.model.qo.AcademiaApplyRecordQO;
import com.calvera.academia.ui.adapter.AcademiaApplyRecordAdapter;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;

import java.util.List;

/**
 * 报名记录列表fragment
 */
public class AcademiaApplyRecordListFragment extends BaseDataPageViewFragment {
    private String academiaId;

    @NonNull
    @Override
    protected Object createAdapter() {
        // The adapter is built once and kept in the inherited field, so later calls return the
        // same instance.
        if (adapter == null) {
            adapter = new AcademiaApplyRecordAdapter(getContext());
        }
        return adapter;
    }

    @Override
    protected void onItemClick(int position, Object itemData) {
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        //学术会议id
        try {
            // getArguments() is null when no arguments were set; the exception is swallowed and
            // academiaId stays null, which the check below handles.
            academiaId = getArguments().getString("academia_id");
        } catch (Exception e) {

        }
        // Both null and "" count as missing here, because without an id no record query can be
        // filtered.
        if (TextUtils.isEmpty(academiaId)) {
            showToast("未获取到活动id");
            getActivity().finish();
        }

    }

    @Override
    protected List<AcademiaApplyRecord> parsePage(PaginationO page) {
        return page.getList(AcademiaApplyRecord.class);
    }

    @Override
    protected String getUrl() {
        return "/academia/apply/query";
    }

    /**
     * The keyword is ignored; each request filters only by academiaId.
     */
    @Override
    protected BaseQO buildQuery(String keyword) {
        AcademiaApplyRecordQO academiaApplyRecordQO = new AcademiaApplyRecordQO();
        academiaApplyRecordQO.setAcademiaId(academiaId);
        return academiaApplyRecordQO;
    }
}
