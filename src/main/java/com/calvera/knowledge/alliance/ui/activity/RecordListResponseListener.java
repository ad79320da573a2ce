/*
 * Applies one page of application records returned for TechIdfRecordListActivity's query. On
 * success it copies the server's page number and last-page flag into the activity and ends the
 * refresh indicators. It then replaces the adapter's items for page 1 or appends them for later
 * pages; an empty page 1 empties the list and a missing list leaves the adapter unchanged. On
 * failure it only marks the list as having no more data.
 */
package com.calvera.knowledge.alliance.ui.activity;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.knowledge.alliance.model.entity.AllianceAuthRecord;

import java.util.List;

/**
 * 记录列表信息响应接口
 *
 */
final class RecordListResponseListener extends NetResponseListener {

    private final TechIdfRecordListActivity activity;

    RecordListResponseListener(TechIdfRecordListActivity techIdfRecordListActivity) {
        activity = techIdfRecordListActivity;
    }

    /**
     * 请求记录成功
     */
    @Override
    public void onSuccess(JSONResultO resultO) {
        List<AllianceAuthRecord> allianceAuthRecordList;
        PaginationO paginationO = resultO.getObject(PaginationO.class);
        if (paginationO != null) {
            activity.currentPage = paginationO.getPageNo();
        }
        // 通过paginationO.isLastPage();判断是否拉取完成
        activity.hasMore = paginationO != null && (!paginationO.isLastPage());
        // The indicators are finished and the has-more flag is applied before the adapter changes.
        activity.finishLoading();
        if (paginationO != null) {
            allianceAuthRecordList = paginationO.getList(AllianceAuthRecord.class);
        } else {
            allianceAuthRecordList = null;
        }
        if (allianceAuthRecordList != null) {

            // Page 1 replaces the list and any later page appends to it; for example, a reply with
            // page number 3 adds its records after those already shown.
            if (activity.currentPage > 1) {
                activity.adapter.addItems(allianceAuthRecordList);
            } else {
                activity.adapter.setItems(allianceAuthRecordList);
            }
        }

    }

    /**
     * 请求失败
     */
    @Override
    public void onFailed(JSONResultO resultO) {
        // 没有更多数据
        activity.pullRefreshList.setHasMoreData(false);
    }
}
