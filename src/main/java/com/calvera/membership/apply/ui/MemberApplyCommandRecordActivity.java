/*
 * Sets up the membership application record list: binds an ApplyListViewModel and a RecordHandler
 * to the layout and attaches MemberApplyCommandRecordAdapter to the recycler view, which uses the
 * same handler for item clicks. Pull-to-refresh and load-more go through RecordPullListener into
 * the static loadRecords, and loadData starts no request. The paging fields page, pageSize,
 * hasMore and lastPosition live on the activity, and refresh resets lastPosition to -1.
 */
package com.calvera.membership.apply.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.adapter.MemberApplyCommandRecordAdapter;
import com.calvera.membership.apply.viewmodel.ApplyListViewModel;
import com.calvera.membership.apply.viewmodel.ApplyTipsViewModel;
import com.calvera.membership.binding.MemberApplyCommandRecordBinding;

/**
 *  会员申请记录
 */

public class MemberApplyCommandRecordActivity extends BaseBindToolbarActivity {

       private MemberApplyCommandRecordBinding binding;

       private ApplyListViewModel viewModel;

       private RecordHandler handler;

       private MemberApplyCommandRecordAdapter adapter;

       /**
        * Paging starts at 1; package-private so RecordPullListener can read it.
        */
       int page = 1;

       private int pageSize = 10;

       private boolean hasMore = true;

       /**
        * -1 means no position; package-private so RecordPullListener can reset it on refresh.
        */
       int lastPosition = -1;

       @Override
       protected ToolbarStyle createToolbarConfig() {
              ToolbarStyle style = super.createToolbarConfig();
              style.title.set("申请记录");
              return style;
       }

       @Override
       protected void initView() {
             viewModel = new ApplyListViewModel();

             handler = new RecordHandler();

             binding = inflate4(R.layout.activity_member_apply_command_passed);

             binding.viewModel = viewModel;

             binding.presenter = handler;

       }

       @Override
       protected void initData() {
             adapter = new MemberApplyCommandRecordAdapter();

             // The same handler serves as the layout presenter and as the adapter's item click
             // handler.
             adapter.itemClickHandler = handler;

             binding.recyclerDemonstrationRecord.setLayoutManager(new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false));

             binding.recyclerDemonstrationRecord.setAdapter(adapter);

             // The listener keeps a reference to this activity so it can update the paging fields.
             binding.recyclerDemonstrationRecord.setOnPullActionListener(new RecordPullListener(this));
       }

       @Override
       protected void loadData() {
       }

       //刷新和加载更多时调用，当前为空实现
       static void loadRecords() {
       }

       //申请记录点击处理
       private final class RecordHandler implements ApplyListViewModel.Callback,ApplyTipsViewModel.Callback {

       }

    static final class RecordPullListener
            implements BaseRefreshAndLoadRecyclerView.PullActionListener {
        final MemberApplyCommandRecordActivity activity;

        RecordPullListener(MemberApplyCommandRecordActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onRefresh() {
            MemberApplyCommandRecordActivity.loadRecords();
            // Cleared after the reload call so a refreshed list starts with no stored position.
            this.activity.lastPosition = -1;
        }

        @Override
         public void onLoadMore() {
             int page = this.activity.page;
             MemberApplyCommandRecordActivity.loadRecords();
        }
    }
}
