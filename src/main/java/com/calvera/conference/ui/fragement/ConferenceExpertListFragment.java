/*
 * Lists the experts of one conference. The base list fragment requests /conference/expert/query
 * with a query built from the conference id read in onAttach, turns the result into
 * ConferenceExpert items and shows them through a ConfExpertAdapter.
 */
package com.calvera.conference.ui.fragement;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataListViewFragment;
import com.calvera.conference.model.entity.ConferenceExpert;
import com.calvera.conference.model.qo.ConferenceExpertQO;
import com.calvera.conference.ui.adapter.ConfExpertAdapter;

import java.util.List;

/**
 * 会议专家
 */
public class ConferenceExpertListFragment extends BaseDataListViewFragment {
    /**
     * 会议id
     */
    private String conferenceId;


    @NonNull
    @Override
    protected final Object createAdapter() {
        // Creates the adapter once, so repeated calls return the same instance.
        if (adapter == null) {
            adapter = new ConfExpertAdapter(getContext());
        }
        return adapter;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing or empty id shows a message and closes the hosting activity; getArguments must
        // be non-null.
        conferenceId = getArguments().getString("conference_id");
        if (TextUtils.isEmpty(conferenceId)) {
            showToast((CharSequence) "未获取到会议的id!");
            getActivity().finish();
        }
    }

    /**
     * Tapping an expert does nothing.
     */
    @Override
    protected final void onItemClick(int position, Object item) {

    }

    @Override
    protected final List<ConferenceExpert> parseList(JSONResultO resultO) {
        return resultO.getList(ConferenceExpert.class);
    }

    @Override
    protected final String getUrl() {
        return "/conference/expert/query";
    }

    @Override
    protected final BaseQO buildQuery(String key) {
        // The query carries only the conference id read in onAttach.
        ConferenceExpertQO q = new ConferenceExpertQO();
        q.setConferenceId(conferenceId);
        return q;
    }

}
