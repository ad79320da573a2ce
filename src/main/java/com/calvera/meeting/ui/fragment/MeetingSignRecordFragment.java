/*
 * Shows a paged list of sign-in records for one meeting, built on BaseDataPageViewFragment.
 * onAttach reads the meeting id from the "meeting_id" argument and finishes the hosting activity
 * when the id is absent. buildQuery sends that id with each page request to the query path, and
 * parsePage turns each returned page into MeetingSignRecord rows for MeetingSignRecordAdapter.
 */
package com.calvera.meeting.ui.fragment;

import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.meeting.model.entity.MeetingSignRecord;
import com.calvera.meeting.model.qo.MeetingSignInRecordQO;
import com.calvera.meeting.ui.adapter.MeetingSignRecordAdapter;

import java.util.List;

/**
 * 会议签到记录
 */

public class MeetingSignRecordFragment extends BaseDataPageViewFragment {

    private String meetingId;

    @NonNull
    @Override
    protected final MeetingSignRecordAdapter createAdapter() {
        // Reuses the inherited adapter field, so repeated calls return the same instance.
        if (adapter == null) {
            adapter = new MeetingSignRecordAdapter(getContext());
        }
        return (MeetingSignRecordAdapter) adapter;
    }

    /**
     * Row taps are deliberately ignored.
     */
    @Override
    protected final void onItemClick(int position, Object o) {

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // A missing arguments bundle throws here and is treated the same as having no id.
        try {
            meetingId = getArguments().getString("meeting_id", null);
        } catch (Exception e) {
            meetingId = null;
        }

        // A null or empty id shows a toast and finishes the activity instead of loading.
        if (TextUtils.isEmpty(this.meetingId)) {
            showToast("未获取筹备会议id");
            getActivity().finish();
        }
    }

    @Override
    protected final List<MeetingSignRecord> parsePage(PaginationO data) {
        return data.getList(MeetingSignRecord.class);
    }

    @Override
    protected final String getUrl() {
        return "/meeting/sign_record/query";
    }

    @Override
    protected final BaseQO buildQuery(String term) {
        // The search term is ignored; only the meeting id filters the query.
        MeetingSignInRecordQO qo = new MeetingSignInRecordQO();
        qo.setMeetingId(this.meetingId);
        return qo;
    }

}
