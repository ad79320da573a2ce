/*
 * Lists the conferences managed by the logged-in user, reusing ConferenceListFragment's list,
 * filter views and detail navigation but with its own query. buildQuery ignores the search text
 * and every inherited filter field, asking only for the signed-in user's managed conferences.
 */
package com.calvera.conference.ui.fragement;

import android.content.Intent;
import android.text.TextUtils;

import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.conference.model.entity.Conference;
import com.calvera.conference.model.qo.ConferenceQO;
import com.calvera.conference.ui.ConferenceDetailActivity;

/**
 * 管理的会议
 */
public class ConferenceListManagerFragment extends ConferenceListFragment {

    @Override
    protected final void onItemClick(int position, Object data) {
        openConferenceDetail((Conference) data);
    }

    /**
     * 打开管理详情页
     *
     * @param conference 会议对象
     */
    @Override
    protected final void openConferenceDetail(Conference conference) {
        Intent intent = new Intent();
        intent.putExtra("conference_id", conference.getId());
        intent.setClass(context, ConferenceDetailActivity.class);
        startActivity(intent);
    }

    @Override
    protected final BaseQO buildQuery(String filters) {
        // currentUser comes from the base class; an empty id opens the login page and returns null
        // instead of a query.
        String userId = currentUser.getId();
        if (TextUtils.isEmpty(userId)) {
            openLoginPage();
            return null;
        }
        ConferenceQO conferenceQO = new ConferenceQO();
        conferenceQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        conferenceQO.setPageSize(10);
        // Asks for pages of 10 with images, with remove set false and applyOpen set true.
        conferenceQO.setRemove(false);
        conferenceQO.setFetchImages(true);
        conferenceQO.setApplyOpen(true);

        // The data-use scene together with the login user id selects the conferences this user
        // manages.
        conferenceQO.setDataUseScene("my_manage_conference");
        conferenceQO.setLoginUserId(userId);
        return conferenceQO;
    }
}
