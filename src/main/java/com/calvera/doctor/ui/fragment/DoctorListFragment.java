/*
 * Shows a paged, searchable list of doctors from the doctor query endpoint and opens the detail
 * screen for the tapped doctor. The base page fragment fetches each page through getUrl,
 * buildQuery and parsePage. buildQuery adds the search text and a sort order taken from the "sort"
 * argument, which onAttach reads, so the argument must be set before the fragment attaches.
 * createAdapter keeps one adapter instance for the life of the fragment.
 */
package com.calvera.doctor.ui.fragment;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.qo.DoctorQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.ui.DoctorDetailActivity;
import com.calvera.doctor.ui.adapter.DoctorSearchAdapter;

import java.util.List;

public class DoctorListFragment extends BaseDataPageViewFragment {

    /**
     * 排序方式
     */
    private String sortType;

    @Override
    protected final void onItemClick(int position, Object itemData) {
        // The item is assumed to be a MedicalWorker, which is what parsePage produces; any other
        // type throws ClassCastException here.
        MedicalWorker medicalWorker = (MedicalWorker) itemData;
        Intent intent = new Intent(getContext(), DoctorDetailActivity.class);
        intent.putExtra("doctor_id", medicalWorker.getId());
        startActivity(intent);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // Returns the inherited adapter if it already exists, so repeated calls keep the same
        // instance and its loaded rows.
        if (adapter != null) {
            return (IAdapter) adapter;
        }
        adapter = new DoctorSearchAdapter(getContext());
        return (IAdapter) adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle bundle = getArguments();
        if (bundle != null) {
            // A missing key leaves sortType null, which buildQuery treats as no explicit sort.
            sortType = bundle.getString("sort", null);
        }
    }

    @Override
    protected final String getUrl() {
        return DoctorApiPaths.doctorQuery;
    }

    @Override
    protected final BaseQO buildQuery(String queryStr) {
        DoctorQO doctorQO = new DoctorQO();
        doctorQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        doctorQO.setFetchOnlineStatus(true);

        // 设置条件
        if (!TextUtils.isEmpty(queryStr)) {
            doctorQO.setEsSearchContent(queryStr);
        }

        // 设置排序
        if (TextUtils.equals(sortType, "评价最高")) {
            doctorQO.setOrderByAvgScore(BaseQO.ORDER_DESC);
        } else if (TextUtils.equals(sortType, "最近回复")) {
            doctorQO.setOrderByLastReplyDate(BaseQO.ORDER_DESC);
        }

        return doctorQO;
    }

    @Override
    protected final List<MedicalWorker> parsePage(PaginationO pagination) {
        // Rows are mapped to MedicalWorker, matching the cast in onItemClick.
        return pagination.getList(MedicalWorker.class);
    }
}
