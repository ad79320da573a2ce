/*
 * Hosts MeetingSignRecordFragment and passes it the meeting id from the "meeting_id" extra as the
 * fragment argument of the same name.
 */
package com.calvera.meeting.ui;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.calvera.baseresource.base.BaseFragmentActivity;
import com.calvera.meeting.ui.fragment.MeetingSignRecordFragment;

/**
 * 签到记录界面
 */

public class MeetingSignRecordActivity extends BaseFragmentActivity {

    private MeetingSignRecordFragment fragment;

    private String meetingId;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {

        // createFragment reads meetingId, so the field is set before super.onCreate and is already
        // in place if the fragment is created during that call.
        this.meetingId = getIntent().getStringExtra("meeting_id");
        super.onCreate(savedInstanceState);

        // layout
        showBackIcon();
        setTitle("会议记录");
    }

    @Override
    public final Fragment createFragment() {
        // The first fragment is cached, so repeated calls return the same instance with the same
        // arguments.
        if (fragment != null) {
            return fragment;
        }

        fragment = new MeetingSignRecordFragment();

        Bundle bundle = new Bundle();
        bundle.putString("meeting_id", meetingId);
        fragment.setArguments(bundle);
        return fragment;
    }
}
