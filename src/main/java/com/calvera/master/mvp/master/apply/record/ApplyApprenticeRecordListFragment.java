/*
 * Lists the current user's requests to become an apprentice, one page at a time, by filling in the
 * hooks of the paging base fragment. The URL and a query filtered by the user's id fetch the
 * records, parseList turns each page into SettingUpRelationRecord items, the adapter draws them,
 * and a tap opens the result screen with that record's id.
 */
package com.calvera.master.mvp.master.apply.record;

import android.content.Intent;
import android.support.annotation.NonNull;

import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.master.model.entity.SettingUpRelationRecord;
import com.calvera.master.model.qo.SettingUpRelationRecordQO;
import com.calvera.master.mvp.master.apply.record.adapter.ApplyApprenticeRecordAdapter;
import mrouter.RouterHolder;

import java.util.List;

/**
 * 成为徒弟申请记录
 *
 */
public class ApplyApprenticeRecordListFragment extends BaseDataPageViewFragment {

    @Override
    protected final void onItemClick(int position, Object data) {
        // The cast holds because parseList yields only SettingUpRelationRecord items.
        SettingUpRelationRecord record = (SettingUpRelationRecord) data;
        Intent intent = new Intent();
        // Both record lists navigate to the same route and differ only in this extra key, which
        // here carries the apprentice request id.
        intent.putExtra("apply_apprentice_id", record.getId());
        RouterHolder.Router.getInstance().navigate(AppRouteUris.MASTER_APPLY_RESULT, intent);
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // The adapter is built on the first call and kept in the field, so later calls return the
        // same instance.
        if (adapter == null) {
            adapter = new ApplyApprenticeRecordAdapter(getContext());
        }
        return (IAdapter) adapter;
    }

    @Override
    protected final List<SettingUpRelationRecord> parsePage(PaginationO paginationO) {
        return paginationO.getList(SettingUpRelationRecord.class);
    }

    @Override
    protected final String getUrl() {
        return "/inherit/query/setting_up_relation_record";
    }

    @Override
    protected final BaseQO buildQuery(String keyword) {
        SettingUpRelationRecordQO recordQO = new SettingUpRelationRecordQO();
        // The keyword is ignored; only requests where the current user is the apprentice are asked
        // for.
        recordQO.setApprenticeUserId(currentUser.getId());
        return recordQO;
    }

}
