/*
 * Shows the user's apply records as a paged list. initView creates the page-state holder, adapter,
 * binding and repository, and initData and loadData both depend on those fields existing. initData
 * wires pull-to-refresh and load-more to repository loads, and loadData fetches the first page.
 * Each request gets a fresh RecordObserver, which replaces or appends adapter items, writes the
 * returned page index into the shared PageParams, and tells the list whether more pages remain.
 * That stored index is what the next load-more builds on.
 */
package com.calvera.edu.apply.ui;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.model.Page;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.edu.R;
import com.calvera.edu.apply.adapter.EduApplyRecordAdapter;
import com.calvera.edu.apply.form.EduApplyRecordItem;
import com.calvera.edu.apply.form.PageParams;
import com.calvera.edu.apply.query.ApplyRecordRepository;
import com.calvera.edu.binding.ApplyRecordBinding;

/**
 * 报名记录页面
 */
public class EduApplyRecordActivity extends BaseBindToolbarActivity {
    private ApplyRecordBinding binding;
    private ApplyRecordRepository repository;
    private PageParams viewModel;
    private EduApplyRecordAdapter adapter;

    public static void start(Context context) {
        Intent starter = new Intent(context, EduApplyRecordActivity.class);
        context.startActivity(starter);
    }

    @Override
    protected final void initView() {
        viewModel = new PageParams();
        // Created here, before initData hands it to the adapter, so the adapter never receives a
        // null listener.
        itemListener = new RecordItemListener();
        adapter = new EduApplyRecordAdapter();
        binding = (ApplyRecordBinding) inflate4(R.layout.activity_edu_medical_apply_record);
        // The layout is bound to the same PageParams instance that RecordObserver updates, so page
        // state has a single owner.
        binding.pageParams = viewModel;
        repository = new ApplyRecordRepository();
    }

    @Override
    protected final void initData() {
        super.initData();
        adapter.listener = itemListener;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(adapter);
        binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public final void onRefresh() {
                // A refresh restarts from page 1 at the current page size. The observer replaces
                // the list rather than appending only if the returned page reports isFirst.
                repository.loadRecords(new RecordObserver(), 1L, viewModel.pageSize);
            }

            @Override
            public final void onLoadMore() {
                // Asks for the page after the last one received. For example, after page 2 arrives
                // pageNo is 2, so this requests page 3.
                repository.loadRecords(new RecordObserver(), viewModel.pageNo + 1L, viewModel.pageSize);
            }
        });
    }

    @Override
    protected final void loadData() {
        binding.recyclerView.refresh();
        // The first load requests page 1 directly instead of waiting for a pull gesture.
        repository.loadRecords(new RecordObserver(), 1L, viewModel.pageSize);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle style = super.createToolbarConfig();
        style.title.set(getResources().getString(R.string.edu_medical_apply_record_title));
        return style;
    }

    /**
     * Handles one load result. A new instance is passed for every request.
     */
    private final class RecordObserver extends BaseDataObserver {

        @Override
        public final void onNext(Object o) {
            // Unchecked cast, so the repository must emit a Page of EduApplyRecordItem.
            Page<EduApplyRecordItem> page = (Page<EduApplyRecordItem>) o;
            if (page.isFirst()) {
                adapter.setItems(page.getList());
            } else {
                adapter.appendItems(page.getList());
            }
            // Stored only on success, so a failed load-more leaves pageNo alone and a retry
            // requests the same page again.
            viewModel.pageNo = page.getIndex();
            // The hasMore flag from the server decides whether the list keeps offering load-more.
            binding.recyclerView.finishLoad(page.isHasMore());
        }

        @Override
        protected final void onDataError(DataException e) {
            ToastUtils.showToast(EduApplyRecordActivity.this, e.getMsg());
            // Ends the loading state after showing the server message. pageNo and the items stay
            // as they were.
            binding.recyclerView.finishLoadWithMore();
        }
    }

    private final class RecordItemListener implements EduApplyRecordItem.ItemListener {

    }

    /**
     * Declared last but assigned in initView, so it is already set when initData reads it.
     */
    private RecordItemListener itemListener;

}
