/*
 * Shows the current user's conference sign-up records as a plain list, narrowed to one conference
 * when its id is passed in the fragment arguments. The base list fragment fetches from getUrl with
 * the query from buildQuery, then calls parseList. parseList turns the result into records and
 * hands them to any registered DataListener before returning them for display. Tapping any row
 * opens the sign-up detail screen for the stored conference id.
 */
package com.calvera.conference.ui.fragement;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataListViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.model.entity.ConferenceApplyRecord;
import com.calvera.conference.model.qo.ConferenceApplyRecordQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.ui.SignupInformationDetailActivity;
import com.calvera.conference.ui.adapter.ConfApplyRecordAdapter;

import java.util.List;

/**
 * 会议报名记录列表
 */

public class ConfApplyRecordListFragment extends BaseDataListViewFragment {
    /**
     * Optional; set through setOnDataListener. When null, parseList only returns the records.
     */
    private DataListener listener;
    /**
     * Filled in onAttach; stays null without arguments, and then the query is not narrowed to a
     * conference.
     */
    private String conferenceId;

    public interface DataListener {
        void onRecordsLoaded(List<ConferenceApplyRecord> records);
    }

    @Override
    @NonNull
    protected final Object createAdapter() {
        // Reuses the first adapter, so repeated calls return the same instance.
        if (adapter == null) {
            adapter = new ConfApplyRecordAdapter(getContext());
        }
        return (IAdapter) adapter;
    }

    @Override
    protected final void onItemClick(int pos, Object dta) {
        Intent intent = new Intent();
        // Uses the fragment's conferenceId and ignores pos and dta, so every row opens the same
        // detail screen.
        intent.putExtra("conference_id", conferenceId);
        intent.setClass(getContext(),
                SignupInformationDetailActivity.class);
        startActivity(intent);
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle intent = getArguments();
        if (intent != null) {
            conferenceId = intent.getString("conference_id");
        }
    }

    @Override
    protected final List<ConferenceApplyRecord> parseList(JSONResultO result) {
        List<ConferenceApplyRecord> conferenceApplyRecordList = result.getList(ConferenceApplyRecord.class);
        if (listener != null) {
            // The listener gets the same list instance that is returned, synchronously and before
            // it is displayed.
            listener.onRecordsLoaded(conferenceApplyRecordList);
        }
        return conferenceApplyRecordList;
    }

    @Override
    protected final String getUrl() {
        return ConferenceUrls.conferencePath+ ConferenceUrls.applyQueryPath;
    }

    @Override
    protected final BaseQO buildQuery(String content) {
        String userId = currentUser.getId();
        ConferenceApplyRecordQO conferenceApplyRecordQO = new ConferenceApplyRecordQO();
        // Records are always limited to the logged-in user, requested as a list rather than a
        // page, with the conference fetch flag off.
        conferenceApplyRecordQO.setUserId(userId);
        conferenceApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        conferenceApplyRecordQO.setFetchConference(false);
        // A null or empty conferenceId leaves the conference filter unset, so all of the user's
        // records are queried.
        if (!TextUtils.isEmpty(conferenceId)) {
            ConferenceQO conferenceQO = new ConferenceQO();
            conferenceQO.setId(conferenceId);
            conferenceApplyRecordQO.setConferenceQO(conferenceQO);
        }
        return conferenceApplyRecordQO;
    }
    public void setOnDataListener(DataListener listener){
        this.listener = listener;
    }
}
