/*
 * A paged list of all sign-up records for one conference, optionally filtered by one status taken
 * from the fragment arguments. Each page carries totals on its first record. parsePage copies them
 * into the static counts of AdminPersonnelLeftFragment and asks it to refresh its tab titles.
 * Tapping a record that isn't cancelled opens the approval screen with the record as JSON, and a
 * RESULT_OK return reloads the list.
 */
package com.calvera.conference.ui.fragement;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.model.entity.ConferenceApplyRecord;
import com.calvera.conference.model.qo.ConferenceApplyRecordQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.ui.SignupInformationApprovalActivity;
import com.calvera.conference.ui.adapter.AdminPersonnelLeftRvAdapter;

import java.util.List;

/**
 * 会议参会人记录列表
 */

public class ConferenceApplyRecordFragment extends BaseDataPageViewFragment {
    /**
     * The argument key for the status filter, read in onAttach.
     */
    public static String recordStatusKey = "RECORD_STATUS_KEY";
    private String conferenceId;
    /**
     * Null means no status filter, so all records are listed.
     */
    private String statusFilter;
    @Override
    @NonNull
    protected final Object createAdapter() {
        // Reuses the first adapter, so repeated calls return the same instance.
        if (adapter == null) {
            adapter = new AdminPersonnelLeftRvAdapter(getContext());
        }
        return (IAdapter) adapter;
    }

    @Override
    protected final void onItemClick(int pos, Object dta) {
        ConferenceApplyRecord record = (ConferenceApplyRecord) dta;
        // Only the exact status "cancel" blocks opening; a null status still opens the screen.
        if (!TextUtils.equals(record.getStatus(), "cancel")) {
            Intent intent = new Intent(getActivity(), SignupInformationApprovalActivity.class);
            intent.putExtra("conference_record_data", JsonUtils.toJson(record));
            // 17 is the request code matched in onActivityResult.
            startActivityForResult(intent, 17);
        } else {
            showToast("该用户已取消报名！");
        }
    }

    @Override
    protected final BaseQO buildQuery(String content) {
        ConferenceApplyRecordQO conferenceApplyRecordQO = new ConferenceApplyRecordQO();
        conferenceApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        ConferenceQO conferenceQO = new ConferenceQO();
        // Set even when null, which happens if the fragment had no arguments.
        conferenceQO.setId(conferenceId);
        // A null filter leaves the status unset, so every status is returned.
        if (statusFilter != null) {
            conferenceApplyRecordQO.setStatus(statusFilter);
        }
        conferenceApplyRecordQO.setConferenceQO(conferenceQO);
        return conferenceApplyRecordQO;
    }

    @Override
    protected final List<ConferenceApplyRecord> parsePage(PaginationO page) {
        List<ConferenceApplyRecord> conferenceApplyRecords = page.getList(ConferenceApplyRecord.class);
        // An empty or null page returns before the counts are touched, so the tab counts keep
        // their previous values.
        if (conferenceApplyRecords == null || conferenceApplyRecords.size() == 0)
            return conferenceApplyRecords;
        //统计数量取自第一条记录
        AdminPersonnelLeftFragment.allCount = conferenceApplyRecords.get(0).getApplyCount();
        AdminPersonnelLeftFragment.notPassedCount = conferenceApplyRecords.get(0).getDisapprovedCount();
        AdminPersonnelLeftFragment.pendingCount = conferenceApplyRecords.get(0).getWaitCount();
        AdminPersonnelLeftFragment.passedCount = conferenceApplyRecords.get(0).getApprovedCount();
        // Runs after all four counts are set, so the titles show one page's totals together.
        AdminPersonnelLeftFragment.refreshTabTitles();
        return conferenceApplyRecords;
    }

    @Override
    protected final String getUrl() {
        return ConferenceUrls.conferencePath+ ConferenceUrls.applyQueryPath;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        Bundle intent = getArguments();
        if (intent != null) {
            // Defaults to null when the caller gave no status.
            statusFilter = intent.getString(recordStatusKey, null);
            conferenceId = intent.getString("conference_id");
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a RESULT_OK return reloads; a cancelled approval screen leaves the list as it is.
        if (requestCode == 17 && resultCode == Activity.RESULT_OK) {
            refresh();
        }
    }
}
