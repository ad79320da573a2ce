/*
 * Shows the user's application records as a paged list with pull-to-refresh and load-more.
 * initViews attaches a DemonstrationRecordAdapter, maps refresh to page 1 and maps load-more to
 * the page after pageNo; initListeners loads the first page. loadPage posts a pagination query,
 * converts each returned record with convert, and either replaces the adapter items for page 1 or
 * appends them for later pages. The fields hasMore, pageNo and selectedPosition carry the paging
 * state between calls. Tapping an item opens DemonstrationRecordDetailActivity with the record's
 * member id as the "unitId" extra.
 */
package com.calvera.demonstration.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.baseresource.database.RecordsDbHelper;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ActivityDemonstrationRecordBinding;
import com.calvera.demonstration.api.ApiUrls;
import com.calvera.demonstration.adapter.DemonstrationRecordAdapter;
import com.calvera.demonstration.viewmodel.RecordItemViewModel;
import com.calvera.demonstration.viewmodel.RecordViewModel;
import com.calvera.demonstration.model.entity.DemonstrationBaseApplyRecord;
import com.calvera.demonstration.model.qo.DemonstrationBaseApplyRecordQO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 * 我的申请
 */

public class DemonstrationRecordActivity extends BaseLogicDataBindingActivity {

    private ActivityDemonstrationRecordBinding binding;
    private RecordViewModel viewModel;
    private DemonstrationRecordAdapter adapter;
    private RecordItemViewModel.Listener itemListener;
    private RecordViewModel.Listener listener;
    private RecordsDbHelper helper = new RecordsDbHelper(this);
    /**
     * Last page requested; moved back by one when a later page fails, so the next load-more asks
     * for that page again.
     */
    int pageNo = 1;
    /**
     * Records requested per page.
     */
    private int pageSize = 10;
    /**
     * False once the server reports the last page; load-more then ends without a request until a
     * refresh sets it back to true.
     */
    private boolean hasMore = true;
    /**
     * Index of the selected item, or -1 for none; it becomes 0 after a first page that holds
     * records.
     */
    int selectedPosition = -1;

    @Override
    protected final void initBinding() {
        this.binding = DataBindingUtil.setContentView(this, R.layout.activity_demonstration_record);
        this.viewModel = new RecordViewModel();
        this.binding.setViewModel(viewModel);
        this.listener = new BackListener();
        this.itemListener = new ItemClickListener();
        this.binding.setCallbacks(this.listener);
    }

    @Override
    protected final void initViews() {
        adapter = new DemonstrationRecordAdapter();
        // Covers the case where initBinding has not created the item listener, so the adapter
        // always gets one.
        if (this.itemListener == null) {
            this.itemListener = new ItemClickListener();
        }
        this.adapter.listener = this.itemListener;
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL, false));
        this.binding.recyclerView.setAdapter(adapter);
        // Refresh always restarts from page 1; load-more asks for one past the last requested
        // page, so after page 2 it requests page 3.
        this.binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadPage(1);
                // Cleared straight away; the page-1 response sets it again from its own results.
                selectedPosition = -1;
            }

            @Override
            public void onLoadMore() {
                loadPage(pageNo + 1);
            }
        });
    }

    /**
     * 返回按钮点击事件
     */
    private final class BackListener implements RecordViewModel.Listener {

        @Override
        public final void onAction() {
            onBackPressed();
        }
    }

    /**
     * 子项点击事件
     */
    private final class ItemClickListener implements RecordItemViewModel.Listener {

        @Override
        public final void onItemClick(RecordItemViewModel viewModel) {
             Intent intent = new Intent(DemonstrationRecordActivity.this,DemonstrationRecordDetailActivity.class);
            // Passes the member id that convert stored in name.
            intent.putExtra("unitId",viewModel.name.get());
            startActivity(intent);
        }
    }

    @Override
    protected final void initListeners() {
        //设置数据
        loadPage(1);
    }

    /**
     * 加载记录
     *
     * @param pageNo 加载指定页码（第一页为1）的记录。
     */
    final void loadPage(int pageNo) {
        // Page 1 turns paging back on, so a refresh works even after the last page was reached.
        if (pageNo == 1) {
            hasMore = true;
        }
        if (!hasMore) {
            // Ends the loading indicator with no more data, without contacting the server.
            binding.recyclerView.finishLoad(false);
            return;
        }
        // The page number is stored before the request; the response's append-or-replace choice
        // uses the page of its own request.
        this.pageNo = pageNo;
        // Captured for the callbacks, because the pageNo field can change if another load starts
        // before this one answers.
        final int requestedPageNo = pageNo;
        DemonstrationBaseApplyRecordQO qo = new DemonstrationBaseApplyRecordQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(this.pageNo);
        qo.setPageSize(pageSize);
        PostEngine.requestObject(ApiUrls.recordQueryUrl,qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO jsonResultO) {

                PaginationO paginationO = jsonResultO.getObject(PaginationO.class);

                // Paging state is updated before the items are built, so the list's load-more
                // state follows this response.
                hasMore = !paginationO.isLastPage();
                binding.recyclerView.finishLoad(hasMore);

                List<DemonstrationBaseApplyRecord> list = paginationO.getList(DemonstrationBaseApplyRecord.class);
                List<RecordItemViewModel> items = new ArrayList<>();

                if (list != null) {
                    for (DemonstrationBaseApplyRecord record : list) {
                        RecordItemViewModel model = convert(record);
                        // A null record gives a null model and is skipped, so the list can end up
                        // with fewer items than the server returned.
                        if (model != null) {
                            items.add(model);
                        }
                    }
                }
                // Later pages are added after the existing rows; page 1 replaces the whole list.
                if (requestedPageNo > 1) {
                    adapter.appendItems(items);
                } else {
                    adapter.setItems(items);
                    // Selection follows the raw record list: any record, even one that converts to
                    // null, makes index 0 selected.
                    if (list != null && list.size() > 0) {
                        selectedPosition = 0;
                    } else {
                        selectedPosition = -1;
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO jsonResultO) {
                ToastUtils.showToast(DemonstrationRecordActivity.this,jsonResultO.getMessage());
                // Rolls back only when no newer load has changed pageNo: if page 3 fails while
                // pageNo is still 3, it becomes 2 and the next load-more requests 3 again; if a
                // refresh has already set it to 1, it is left alone.
                if (requestedPageNo > 1 && DemonstrationRecordActivity.this.pageNo == requestedPageNo) {
                    DemonstrationRecordActivity.this.pageNo = requestedPageNo - 1;
                }
                binding.recyclerView.finishLoadWithMore();
            }
        });
    }

    /**
     * 列表数据绑定
     */
    @Nullable
    private RecordItemViewModel convert(DemonstrationBaseApplyRecord record) {
        // Stays null for a null record, and the caller drops such entries.
        RecordItemViewModel model = null;

        if (record != null) {

            model = new RecordItemViewModel();

            if(record.getMember() != null) {
                // The member id is kept in name and later sent to the detail screen as unitId.
                model.name.set(record.getMember().getId());
            }

            model.number.set(record.getApplyNo());
            // Each review status maps to a fixed label; any other value leaves status unset.
            switch (record.getReviewStatus()) {
                case waiting:
                    model.status.set("待处理");
                    break;
                case approved:
                    model.status.set("已通过");
                    break;
                case disapproved:
                    model.status.set("不通过");
                    break;
                case cancel:
                    model.status.set("取消申请");
                    break;
                case invalid:
                    model.status.set("无效");
                    break;
                default:

                    break;
            }

            // The application type label is stored in date; any other type leaves it unset.
            switch (record.getBaseType()) {

                case base:
                    model.date.set("申请示范基地");
                    break;

                case unit:
                    model.date.set("申请示范单位");
                    break;

                default:break;
            }

            String date = null;
            // The creation time is shown to the minute; without record info or a created date,
            // unit stays unset.
            SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");

            if (record.getBaseRecordInfo() != null && record.getBaseRecordInfo().getCreatedDate() != null) {
                date = simpleDateFormat.format(record.getBaseRecordInfo().getCreatedDate());
                model.unit.set(date);
            }
        }
        return model;
    }
}
