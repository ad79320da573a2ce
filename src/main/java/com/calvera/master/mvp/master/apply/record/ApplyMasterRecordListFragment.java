/*
 * Lists the mentor applications the current user has started, page by page, through the same hooks
 * as the apprentice list. The query keeps records whose initiator is this user, parseList maps
 * each page to ApplyAuthMasterRecord items, ApplyMasterRecordAdapter draws them, and a tap opens
 * the shared result screen.
 */
package com.calvera.master.mvp.master.apply.record;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.master.model.entity.ApplyAuthMasterRecord;
import com.calvera.master.model.qo.ApplyAuthMasterRecordQO;
import com.calvera.master.mvp.master.apply.record.adapter.ApplyMasterRecordAdapter;
import mrouter.RouterHolder;

import java.util.List;

/**
 * 成为导师申请记录
 *
 */
public class ApplyMasterRecordListFragment extends BaseDataPageViewFragment {

    @Override
    protected final void onItemClick(int position, Object data) {
        ApplyAuthMasterRecord record = (ApplyAuthMasterRecord) data;
        Intent intent = new Intent();
        // The route is the same one the apprentice list uses; only the auth_master_id key marks
        // this id as a mentor application.
        intent.putExtra("auth_master_id", record.getId());
        RouterHolder.Router.getInstance().navigate(AppRouteUris.MASTER_APPLY_RESULT, intent);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // The adapter is created on the first call and reused afterward.
        if (adapter == null) {
            adapter = new ApplyMasterRecordAdapter(getContext());
        }
        return (IAdapter) adapter;
    }

    @Override
    protected final List<ApplyAuthMasterRecord> parsePage(PaginationO paginationO) {
        return paginationO.getList(ApplyAuthMasterRecord.class);
    }

    @Override
    protected final String getUrl() {
        return "/inherit/query/apply_auth_master_record";
    }
    @Override
    protected final BaseQO buildQuery(String keyword) {
        ApplyAuthMasterRecordQO recordQO = new ApplyAuthMasterRecordQO();
        // This filters by initiator rather than applicant, and the search keyword is not used.
        recordQO.setInitiatorUserId(currentUser.getId());
        return recordQO;
    }
}
