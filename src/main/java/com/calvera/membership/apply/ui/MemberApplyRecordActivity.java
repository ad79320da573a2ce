/*
 * Lists the current user's membership application records page by page in a pull-to-refresh
 * recycler view. initView binds an ApplyEmptyViewModel and a RecordHandler. initData wires the
 * adapter, layout manager and pull listener. loadData and refresh request page 1, and load-more
 * requests pageNo + 1. loadPage posts a SocietyApplyJoinRecordQO and maps each returned record
 * into an ApplySubmitViewModel with a status label and a formatted date. It then replaces the list
 * for page 1 or appends to it for later pages. pageNo, hasMore and selectedPosition are shared
 * across these calls, and tapping an item opens its detail through RecordHandler.onPrint.
 */
package com.calvera.membership.apply.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.member.SocietyApplyJoinRecordVO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.membership.R;
import com.calvera.membership.apply.adapter.MemberApplyRecordAdapter;
import com.calvera.membership.apply.api.MemberApplyApiPaths;
import com.calvera.membership.apply.viewmodel.ApplyEmptyViewModel;
import com.calvera.membership.apply.viewmodel.ApplySubmitViewModel;
import com.calvera.membership.binding.MemberApplyRecordBinding2;
import com.calvera.membership.model.qo.SocietyApplyJoinRecordQO;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class MemberApplyRecordActivity extends BaseBindToolbarActivity {

    private MemberApplyRecordBinding2 binding;
    private MemberApplyRecordAdapter adapter;
    private RecordHandler handler;

    private ApplyEmptyViewModel viewModel;

    /**
     * Last page number requested; loadPage sets it before the reply, and onFailed may restore it.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Becomes false once the server reports the last page; only a page-1 load sets it back to
     * true.
     */
    private boolean hasMore = true;

    /**
     * Index of the selected record: 0 after a page-1 load that returned records, -1 when that load
     * was empty or while a refresh is pending.
     */
    int selectedPosition = -1;

    @Override
    protected final void initView() {
        viewModel = new ApplyEmptyViewModel();
        handler = new RecordHandler();

        binding = inflate4(R.layout.activity_member_apply_record);
        binding.viewModel = viewModel;
        binding.handler = handler;
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle config = super.createToolbarConfig();
        config.title.set("审核记录");
        return config;
    }

    @Override
    protected final void initData() {
        adapter = new MemberApplyRecordAdapter();
        // The handler is normally created by initView; this guard creates one if it is still
        // missing, so the adapter always gets a click handler.
        if (handler == null) {
            handler = new RecordHandler();
        }
        adapter.itemClickHandler = handler;
        binding.recyclerRecord.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerRecord.setAdapter(adapter);
        binding.recyclerRecord.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // selectedPosition is cleared right away; the page-1 reply sets it again from the
                // returned list.
                loadPage(1);
                selectedPosition = -1;
            }

            @Override
            public void onLoadMore() {
                // Example: after pages 1 and 2 have loaded, pageNo is 2, so load-more asks for
                // page 3.
                loadPage(pageNo + 1);
            }
        });
    }

    @Override
    protected final void loadData() {
        loadPage(1);
    }

    private final class RecordHandler implements ApplyEmptyViewModel.Callback, ApplySubmitViewModel.Callback {
        @Override
        public void onPrint(ApplySubmitViewModel viewModel) {
            // loadPage stored the record id, subject domainId and subject domainType in the email,
            // name and phone fields, so the detail screen receives those three values in that
            // order.
            MemberApplyRecordDetailActivity.start(MemberApplyRecordActivity.this,
                    viewModel.email.get(), viewModel.name.get(), viewModel.phone.get());
        }
    }

    final void loadPage(int pageNo) {
        // Resetting here lets a refresh fetch again after the end of the list was reached.
        if (pageNo == 1) {
            hasMore = true;
        }

        if (!hasMore) {
            // Ends the load-more spinner with no further data and sends no request.
            binding.recyclerRecord.finishLoad(false);
            return;
        }

        // The requested page is stored before the reply arrives, and onSuccess reads the page of
        // its own request to choose between append and replace. If the request fails, onFailed puts
        // the previous value back, so the next load-more asks for the same page again.
        final int previousPageNo = this.pageNo;
        final int requestedPageNo = pageNo;
        this.pageNo = pageNo;
        SocietyApplyJoinRecordQO qo = new SocietyApplyJoinRecordQO();
        // The query is scoped to the current user's id and paged with a page size of 10.
        qo.setUserId(getCurrentUser().getId());
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(pageNo);
        qo.setPageSize(pageSize);

        PostEngine.requestObject(MemberApplyApiPaths.queryApplyJoinRecordUrl, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                PaginationO object = resultO.getObject(PaginationO.class);
                // Example: if the reply is not the last page, hasMore is true and finishLoad(true)
                // keeps load-more enabled.
                hasMore = !object.isLastPage();
                binding.recyclerRecord.finishLoad(hasMore);
                List<SocietyApplyJoinRecordVO> joinRecordVOS = object.getList(SocietyApplyJoinRecordVO.class);
                List<ApplySubmitViewModel> models = new ArrayList<>();
                if (joinRecordVOS != null) {
                    for (SocietyApplyJoinRecordVO joinRecordVO : joinRecordVOS) {
                        // A null entry leaves model null, so it is skipped rather than added as an
                        // empty row.
                        ApplySubmitViewModel model = null;
                        if (joinRecordVO != null) {
                            model = new ApplySubmitViewModel();
                            // When a record has no subject, name and phone stay unset.
                            if (joinRecordVO.getSubject() != null) {
                                model.name.set(joinRecordVO.getSubject().getDomainId());
                                model.phone.set(joinRecordVO.getSubject().getDomainType());
                            }
                            model.email.set(joinRecordVO.getId());
                            // 设置状态
                            switch (joinRecordVO.getStatus()) {
                                case create:
                                    model.remark.set("新创建");
                                    break;
                                case wait:
                                    model.remark.set("待审核");
                                    break;
                                case paid:
                                    model.remark.set("已通过");
                                    break;
                                case approved:
                                    model.remark.set("待缴费");
                                    break;
                                case disapproved:
                                    model.remark.set("未通过");
                                    break;
                                case cancel:
                                    model.remark.set("已取消");
                                    break;
                                default:
                                    break;
                            }
                            // Formats the creation time to minute precision, for example
                            // "2024-05-01 09:30"; a null date leaves hint unset.
                            SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
                            if (joinRecordVO.getCreateDate() != null) {
                                String strDate = dateFormat.format(joinRecordVO.getCreateDate());
                                model.hint.set(strDate);
                            }
                        }
                        if (model != null) {
                            models.add(model);
                        }
                    }
                }

                // Tests requestedPageNo captured for this request, not the shared field, so a
                // later request that changes pageNo cannot flip append versus replace.
                if (requestedPageNo > 1) {
                    adapter.appendItems(models);
                } else {
                    adapter.setItems(models);
                    // The check uses the raw returned list rather than the built models.
                    if (joinRecordVOS != null && joinRecordVOS.size() > 0) {
                        selectedPosition = 0;
                    } else {
                        selectedPosition = -1;
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(MemberApplyRecordActivity.this, resultO.getMessage());
                // Skips the restore when a newer request has already changed pageNo, so only the
                // value from this request is rolled back.
                if (MemberApplyRecordActivity.this.pageNo == requestedPageNo) {
                    MemberApplyRecordActivity.this.pageNo = previousPageNo;
                }
                // Ends the loading indicator while keeping load-more available for a retry.
                binding.recyclerRecord.finishLoadWithMore();
            }
        });
    }
}
