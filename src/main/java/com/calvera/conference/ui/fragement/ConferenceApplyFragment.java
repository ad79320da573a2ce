/*
 * A paged list of conferences the current user has an approved sign-up for. The base page fragment
 * fetches from the sign-up query URL using buildQuery, and parsePage turns each page into sign-up
 * records. Tapping a record opens its conference's detail screen only when that conference is
 * neither removed nor hidden.
 */
package com.calvera.conference.ui.fragement;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.model.entity.ConferenceApplyRecord;
import com.calvera.conference.model.qo.ConferenceApplyRecordQO;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.ui.ConferenceDetailActivity;
import com.calvera.conference.ui.adapter.ConferenceApplyAdapter;

import java.util.List;

/**
 * 会议报名Fragment
 */

public class ConferenceApplyFragment extends BaseDataPageViewFragment {
    @Override
    @NonNull
    protected final Object createAdapter() {
        // Creates a new adapter on each call; unlike the other list screens it keeps no cached
        // instance.
        return new ConferenceApplyAdapter(context);
    }

    @Override
    protected final void onItemClick(int pos, Object dta) {
        ConferenceApplyRecord record = (ConferenceApplyRecord) dta;
        // A record without its conference ignores the tap silently.
        if (record.getConference() != null) {
            Boolean remove = record.getConference().getStatus().getRemove();
            Boolean show = record.getConference().getStatus().getShow();
            // remove must be exactly false and show exactly true. A null remove counts as deleted,
            // and a null show as not existing.
            if (remove != null && !remove) {
                if (show != null && show) {
                    // A null conference id ignores the tap without a message.
                    if (record.getConference().getId() != null) {
                        Intent intent = new Intent();
                        intent.putExtra("conference_id", record.getConference().getId());
                        intent.setClass(context,
                                ConferenceDetailActivity.class);
                        startActivity(intent);
                    }
                } else {
                    showToast("会议不存在");
                }
            } else {
                showToast("该会议已被删除");
            }
        }
    }

    @Override
    protected final BaseQO buildQuery(String content) {
        String userId = currentUser.getId();
        // Conferences are filtered to not removed and fetched with their images; the image flag is
        // set twice to the same value.
        ConferenceQO conferenceQO = new ConferenceQO();
        conferenceQO.setFetchImages(true);
        conferenceQO.setRemove(false);
        conferenceQO.setFetchImages(true);
        ConferenceApplyRecordQO conferenceApplyRecordQO = new ConferenceApplyRecordQO();
        conferenceApplyRecordQO.setUserId(userId);
        // Paged, with each record's conference attached, tagged with the "my_apply_conference"
        // scene, and limited to approved sign-ups.
        conferenceApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        conferenceApplyRecordQO.setFetchConference(true);
        conferenceApplyRecordQO.setDataUseScene("my_apply_conference");
        conferenceApplyRecordQO.setConferenceQO(conferenceQO);
        conferenceApplyRecordQO.setStatus("approved");
        return conferenceApplyRecordQO;
    }

    @Override
    protected final List<ConferenceApplyRecord> parsePage(PaginationO page) {
        // An empty result only adds a toast; the empty list is still returned.
        if (page.getTotalCount() <= 0) {
            showToast("你暂时没有报名记录");
        }
        List<ConferenceApplyRecord> conferenceApplyRecords = page.getList(ConferenceApplyRecord.class);

        return conferenceApplyRecords;
    }

    @Override
    protected final String getUrl() {
        return ConferenceUrls.conferencePath+ ConferenceUrls.applyQueryPath;
    }
}
