/*
 * Shows the current user's expert-certification application records in a paged list. initBinding
 * sets up data binding, the view model and the back handler, and initViews creates the adapter and
 * the pull listeners. initListeners requests page 1. loadRecords sends a pagination query keyed by
 * user id, or by visitor id when the user has no type, turns each returned record into an
 * ExpertItemViewModel, and either replaces or appends the adapter items depending on the page it
 * asked for. Tapping an item opens ExpertRecordDetailActivity with that record's id.
 */
package com.calvera.expert.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.calvera.baselibrary.data.VisitorSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.expert.MedicalExpertAuthApplyRecord;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ExpertRecordActivityBinding;
import com.calvera.expert.adapter.ExpertRecordAdapter;
import com.calvera.expert.api.ExpertApi;
import com.calvera.expert.model.qo.MedicalExpertAuthApplyRecordQO;
import com.calvera.expert.viewmodel.ApplyRecordViewModel;
import com.calvera.expert.viewmodel.ExpertItemViewModel;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 专家认证申请记录页面
 */
public class ExpertRecordActivity extends BaseLogicDataBindingActivity {

    /**
     * Bound as the layout's click handler; its onRetry just leaves the screen.
     */
    private final class BackPressListener implements ApplyRecordViewModel.ApplyRecordListener {
        @Override
        public void onRetry() {
            onBackPressed();
        }
    }

    private final class RecordClickListener implements ExpertItemViewModel.ExpertItemListener {

        @Override
        public void onItemClick(ExpertItemViewModel viewModel) {
            Intent intentDetail = new Intent(ExpertRecordActivity.this, ExpertRecordDetailActivity.class);
            // titleText holds the record id set in convertToViewModel, so that id is what reaches
            // the detail screen as "id".
            intentDetail.putExtra("id", viewModel.titleText.get());
            startActivity(intentDetail);
        }
    }

    private ExpertRecordActivityBinding activityBinding;
    private ApplyRecordViewModel viewModel;

    private ApplyRecordViewModel.ApplyRecordListener backListener;
    private ExpertItemViewModel.ExpertItemListener recordClickListener;

    private ExpertRecordAdapter adapter;

    int pageNo = 1;
    private int pageSize = 10;
    private boolean hasMore = true;
    /**
     * Set to 0 after a non-empty first page, and to -1 after an empty one or on refresh.
     */
    int selectedPosition = -1;

    @Override
    protected final void initBinding() {
        activityBinding = DataBindingUtil.setContentView(this, R.layout.activity_expert_record);
        viewModel = new ApplyRecordViewModel();
        activityBinding.setViewModel(viewModel);

        backListener = new BackPressListener();
        recordClickListener = new RecordClickListener();
        // Only the back handler is bound here; the item listener reaches the adapter in initViews.
        activityBinding.setClickHandler(backListener);
    }

    @Override
    protected final void initViews() {
        adapter = new ExpertRecordAdapter();
        // Created here if initBinding has not already created it, so the adapter always gets a
        // listener.
        if (recordClickListener == null) {
            recordClickListener = new RecordClickListener();
        }
        adapter.recordListener = recordClickListener;
        LinearLayoutManager llm = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        activityBinding.recyclerDemonstration.setLayoutManager(llm);
        activityBinding.recyclerDemonstration.setAdapter(adapter);
        activityBinding.recyclerDemonstration.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadRecords(1);
                selectedPosition = -1;
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last requested one; with hasMore false, loadRecords
                // just ends the pull.
                loadRecords(pageNo + 1);
            }
        });
    }

    @Override
    protected final void initListeners() {
        loadRecords(1);
    }

    final void loadRecords(int pageNo) {
        // Page 1 starts a fresh list, so the end-of-data flag from earlier pages must not block
        // it.
        if (pageNo == 1) {
            hasMore = true;
        }

        if (!hasMore) {
            activityBinding.recyclerDemonstration.finishLoad(false);
        } else {
            // Restored in onFailed so that a retried load-more asks for the same page.
            final int previousPageNo = this.pageNo;
            this.pageNo = pageNo;
            final int requestPage = pageNo;
            MedicalExpertAuthApplyRecordQO medicalExpertAuthApplyRecordQO = new MedicalExpertAuthApplyRecordQO();

            user = getCurrentUser();
            String userType = user.getUserType();
            String userId;

            // A non-empty user type marks a signed-in user whose id is used; otherwise the records
            // are looked up by the visitor id.
            if (!TextUtils.isEmpty(userType)) {
                userId = user.getId();
            } else {
                //用户id
                userId = VisitorSession.getVisitorId(ExpertRecordActivity.this);
            }

            medicalExpertAuthApplyRecordQO.setUserId(userId);
            // The pagination result type makes the server return a PaginationO, so hasMore comes
            // from isLastPage rather than from the page size.
            medicalExpertAuthApplyRecordQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            medicalExpertAuthApplyRecordQO.setPageNo(this.pageNo);
            medicalExpertAuthApplyRecordQO.setPageSize(pageSize);

            NetResponseListener netResponseListener = new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    PaginationO paginationO = resultO.getObject(PaginationO.class);
                    hasMore = !paginationO.isLastPage();
                    activityBinding.recyclerDemonstration.finishLoad(hasMore);

                    //获取申请记录列表
                    List<MedicalExpertAuthApplyRecord> recordList = paginationO.getList(MedicalExpertAuthApplyRecord.class);
                    List<ExpertItemViewModel> data = new ArrayList<>();

                    // A null record list yields an empty page, which for page 1 clears the
                    // adapter.
                    if (recordList != null) {
                        ExpertItemViewModel item;
                        for (MedicalExpertAuthApplyRecord record : recordList) {
                            item = convertToViewModel(record);
                            if (item != null) {
                                data.add(item);
                            }
                        }
                    }

                    // Later pages append; page 1 replaces the list and sets selectedPosition to 0,
                    // or -1 when no records came back.
                    if (requestPage > 1) {
                        adapter.appendItems(data);
                    } else {
                        adapter.setItems(data);
                        if (recordList != null && recordList.size() > 0) {
                            selectedPosition = 0;
                        } else {
                            selectedPosition = -1;
                        }
                    }
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    // Rolls pageNo back and keeps load-more available so the same page can be
                    // retried.
                    ExpertRecordActivity.this.pageNo = previousPageNo;
                    ToastUtils.showToast(ExpertRecordActivity.this, resultO.getMessage());
                    activityBinding.recyclerDemonstration.finishLoadWithMore();
                }
            };

            //执行请求
            PostEngine.requestObject(ExpertApi.expertRecordQueryPath, medicalExpertAuthApplyRecordQO, netResponseListener);
        }
    }

    private ExpertItemViewModel convertToViewModel(MedicalExpertAuthApplyRecord record) {

        ExpertItemViewModel viewModel = null;
        if (record != null) {
            viewModel = new ExpertItemViewModel();
            viewModel.titleText.set(record.getId());

            if (record.getCreateDate() != null) {
                // Shows the creation date as four-digit year, two-digit month and two-digit day
                // with 年, 月 and 日 after each.
                SimpleDateFormat format = new SimpleDateFormat("yyyy年MM月dd日");
                viewModel.detailText.set(format.format(record.getCreateDate()));
            }

            // Maps wait, approved and disapproved to their labels; any other status leaves the
            // subtitle unset.
            switch (record.getStatus()) {
                case "wait":
                    viewModel.subtitleText.set("待审核");
                    break;
                case "approved":
                    viewModel.subtitleText.set("已通过");
                    break;
                case "disapproved":
                    viewModel.subtitleText.set("未通过");
                    break;
            }
        }
        return viewModel;
    }
}
