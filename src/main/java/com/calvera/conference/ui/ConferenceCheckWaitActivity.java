/*
 * Shows the pending ("wait") applicants of one conference as a paged, pull-to-refresh list and
 * lets the reviewer approve or reject a selection of them. The three drop-down menus (unit,
 * profession, occupation) set filter values on the shared ApproveViewModel, and each change
 * reloads the list from page 1 through loadPage. A row counts as selected when its showEdit flag
 * is true; the selected count and the select-all flag are recomputed after every toggle or page
 * load. Approving or rejecting goes through one reused confirmation dialog whose options field
 * records the current step, so that ActionHandler.onConfirmWith knows whether to send the request,
 * wait, or reload.
 */
package com.calvera.conference.ui;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.model.Page;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.conference.ConferenceUrls;
import com.calvera.conference.R;
import com.calvera.conference.databinding.ConferenceCheckWaitBinding;
import com.calvera.conference.model.qo.ConferenceApplyRecordQO;
import com.calvera.conference.repository.ConferenceRepository;
import com.calvera.conference.repository.ApplyRecordPageMapper;
import com.calvera.conference.data.api.ApplyEditFirstContract;
import com.calvera.conference.ui.adapter.DropDownMenuAdapter;
import com.calvera.conference.ui.adapter.ItemConfMemberAdapter;
import com.calvera.conference.ui.dialog.ConferenceCheckDialog;
import com.calvera.conference.ui.viewmodel.ApproveViewModel;
import com.calvera.conference.ui.viewmodel.ConfirmDialogViewModel;
import com.calvera.conference.ui.viewmodel.DropDownMenuItem;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;
import com.calvera.conference.widget.dropdownmenu.linker.MenuLinker;

import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * @关联功能：审核参会人员
 */
public class ConferenceCheckWaitActivity extends BaseBindToolbarActivity {

    private ConferenceCheckWaitBinding binding;
    private ConferenceRepository repository;
    private ActionHandler handler;
    /**
     * Created on first use in showConfirmDialog and reused afterwards, so onConfirmWith and
     * onConfirm always act on the same instance.
     */
    private ConferenceCheckDialog confirmDialog;
    /**
     * Holds the conference id, the three filter values, the menu item lists, the paging state, the
     * selected count and the select-all flag that the layout binds to.
     */
    ApproveViewModel viewModel;

    /**
     * The view model and handler are created before inflation so they can be handed to the binding
     * straight away.
     */
    @Override
    protected final void initView() {
        viewModel = new ApproveViewModel();
        handler = new ActionHandler();
        // binding
        binding = inflate4(R.layout.activity_conference_check_wait);
        binding.setViewModel(viewModel);
        binding.setHandler(handler);

        repository = new ConferenceRepository();
    }

    private ItemConfMemberAdapter memberAdapter;

    /**
     * The item adapter reports row taps to the same handler that serves the menus and the dialog.
     * Refresh always asks for page 1, while load-more asks for the page after
     * viewModel.pageNumber, which only MemberPageObserver updates.
     */
    @Override
    protected final void initData() {
        memberAdapter = new ItemConfMemberAdapter();
        memberAdapter.listener = handler;
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(memberAdapter);
        binding.recyclerView.setEnableRefresh(true);
        binding.recyclerView.setEnableLoadMore(true);
        binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadPage(1, viewModel.pageSize);
            }

            @Override
            public void onLoadMore() {
                // For example, once page 2 has arrived pageNumber is 2, so pulling up requests
                // page 3 with the same page size.
                loadPage(viewModel.pageNumber + 1, viewModel.pageSize);
            }
        });
    }

    private DropDownMenuAdapter unitAdapter;
    private DropDownMenuAdapter professionAdapter;
    private DropDownMenuAdapter majorAdapter;

    /**
     * The conference id must be read from the intent first, because both the unit-name query and
     * loadPage use it. The three menu queries run asynchronously and add their results to the view
     * model lists that the menu adapters are built over. The first page load relies on
     * memberAdapter already being set up by initData.
     */
    @Override
    protected final void loadData() {
        // 会议ID
        viewModel.conferenceId.set(getIntent().getStringExtra("conference_id"));

        // 加载菜单数据
        // 参会单位
        repository.queryJoinUnitNames(new UnitObserver(), viewModel.conferenceId.get());
        repository.queryProfessions(new ProfessionObserver());
        repository.queryMajorTypes(new MajorTypeObserver());

        // 菜单adapter
        unitAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, viewModel.unitItems, handler);
        binding.companyMenu.setAdapter(unitAdapter);
        // 专业
        professionAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, viewModel.specialtyItems, handler);
        binding.professionMenu.setAdapter(professionAdapter);
        // 职业
        majorAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, viewModel.occupationItems, handler);
        binding.majorMenu.setAdapter(majorAdapter);

        // link menu
        MenuLinker.linkMenus(binding.companyMenu, binding.professionMenu, binding.majorMenu);

        // 加载待审核成员信息
        loadPage(1, viewModel.pageSize);
    }

    /**
     * Builds a paged query for pending records from the current filters and posts it. The raw
     * response is mapped to a page, then to a Page of UserInfoViewModel, and the result is
     * delivered to a new MemberPageObserver on the main thread.
     */
    final void loadPage(long pageNo, int pageSize) {
        ConferenceRepository repo = repository;
        MemberPageObserver observer = new MemberPageObserver();
        String conferenceId = viewModel.conferenceId.get();
        String professionName = viewModel.specialty.get();
        String majorName = viewModel.occupation.get();
        String unitName = viewModel.unit.get();
        ConferenceApplyRecordQO qo = new ConferenceApplyRecordQO();
        // pageNo is narrowed from long to int for the query object.
        qo.setPageNo(Long.valueOf(pageNo).intValue());
        qo.setPageSize(pageSize);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setConferenceId(conferenceId);
        // Only records in the "wait" state are requested, and the same status is passed to
        // ApplyRecordPageMapper below.
        qo.setStatus("wait");
        // 菜单默认项不作为筛选条件
        if (!TextUtils.isEmpty(professionName) && !TextUtils.equals("全部", professionName) && !TextUtils.equals("专业", professionName)) {
            // A filter is sent only when it holds a real choice. For example, a specialty of "",
            // "全部" or the menu label "专业" leaves the profession filter unset, and any other title
            // is sent as professionName.
            qo.setProfessionName(professionName);
        }
        if (!TextUtils.isEmpty(majorName) && !TextUtils.equals("全部", majorName) && !TextUtils.equals("职业", majorName)) {
            qo.setMajorTypeName(majorName);
        }
        if (!TextUtils.isEmpty(unitName) && !TextUtils.equals("全部", unitName) && !TextUtils.equals("单位", unitName)) {
            qo.setUnitName(unitName);
        }
        PostEngine.getNetPOSTResultObservable(ConferenceUrls.applyListWithStatusPath, qo)
                .map(new ApplyEditFirstContract.ConferencePageMapper())
                .map(new ApplyRecordPageMapper(repo, "wait"))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle config = super.createToolbarConfig();
        config.title.set("待审核名单");
        return config;
    }

    /**
     * Counts rows whose showEdit flag is true, which this screen uses as the selection mark. With
     * flags {true, false, true} it returns 2.
     */
    private static int countSelected(List<UserInfoViewModel> users) {
        int count = 0;
        for (UserInfoViewModel user : users) {
            if (user.showEdit.get()) {
                count++;
            }
        }
        return count;
    }

    /**
     * Collects the name of each selected row in list order. These names are the values sent to
     * approveApplies.
     */
    private static String[] selectedNames(List<UserInfoViewModel> users) {
        List<String> names = new ArrayList<>();
        for (UserInfoViewModel user : users) {
            if (user.showEdit.get()) {
                names.add(user.name.get());
            }
        }
        return names.toArray(new String[names.size()]);
    }

    @Override
    public void onBackPressed() {
        // Returns RESULT_OK on every back press, whether or not anything was approved.
        setResult(RESULT_OK, new Intent());
        super.onBackPressed();
    }

    // 显示确认窗口
    private void showConfirmDialog(ConfirmDialogViewModel.ApproveStatus status, String message) {
        // When the dialog is already on screen it is dismissed first and then reconfigured and
        // shown again, so one dialog instance moves through the APPROVE/REJECT → DEALING → SUCCESS
        // or error steps.
        if (null == confirmDialog) {
            confirmDialog = new ConferenceCheckDialog(this, handler);
        } else if (confirmDialog.isShowing()) {
            confirmDialog.dismiss();
        }
        // APPROVE and REJECT show a fixed question with a cancel button. DEALING and SUCCESS show
        // fixed text without one. Any other status, such as OTHER, shows the caller's message
        // without a cancel button.
        switch (status) {
            case APPROVE:
                confirmDialog.viewModel.message.set("确定通过已选择的人员");
                confirmDialog.viewModel.showCancel.set(true);
                break;
            case REJECT:
                confirmDialog.viewModel.message.set("确定拒绝已选择的人员");
                confirmDialog.viewModel.showCancel.set(true);
                break;
            case DEALING:
                confirmDialog.viewModel.message.set("请耐心等待，正在处理中");
                confirmDialog.viewModel.showCancel.set(false);
                break;
            case SUCCESS:
                confirmDialog.viewModel.message.set("处理成功");
                confirmDialog.viewModel.showCancel.set(false);
                break;
            default:
                confirmDialog.viewModel.message.set(message);
                confirmDialog.viewModel.showCancel.set(false);
                break;
        }
        // 控制操作
        confirmDialog.viewModel.options.set(status);

        confirmDialog.show();
    }

    /**
     * Clears the select-all flag for a null or empty list. Otherwise it is set only when every row
     * is selected: 3 of 3 gives true, 2 of 3 gives false.
     */
    private void updateSelectAllState(List<UserInfoViewModel> users) {
        if (null == users || users.size() <= 0) {
            // 不能选中
            viewModel.allChecked.set(false);
        } else if (users.size() == countSelected(users)) {
            // 全选
            viewModel.allChecked.set(true);
        } else {
            viewModel.allChecked.set(false);
        }
    }

    /**
     * event handler
     */
    private final class ActionHandler implements ApproveViewModel.ApproveListener,
            ConfirmDialogViewModel.ConfirmListener,
            UserInfoViewModel.UserInfoListener,
            DropDownMenuItem.DropDownMenuItemListener {

        /**
         * Confirm in APPROVE or REJECT mode sends the selected names and the current user's id,
         * with true for approve and false for reject. The dialog then switches to DEALING until
         * ActionResultObserver replaces it.
         */
        @Override
        public void onConfirmWith(ConfirmDialogViewModel dialogViewModel) {
            switch (dialogViewModel.options.get()) {
                case APPROVE:
                    repository.approveApplies(new ActionResultObserver(),
                            selectedNames(memberAdapter.items),
                            getCurrentUser().getId(),
                            true);
                    // The request has already been subscribed here, so the DEALING dialog may be
                    // replaced as soon as the result arrives.
                    showConfirmDialog(ConfirmDialogViewModel.ApproveStatus.DEALING, null);
                    break;
                case REJECT:
                    repository.approveApplies(new ActionResultObserver(),
                            selectedNames(memberAdapter.items),
                            getCurrentUser().getId(),
                            false);
                    showConfirmDialog(ConfirmDialogViewModel.ApproveStatus.DEALING, null);
                    break;
                // Confirming while in DEALING only closes the dialog and does not cancel the
                // request, so its observer can still reopen the dialog.
                case DEALING:
                    confirmDialog.dismiss();
                    break;
                // Covers SUCCESS and error states: the list is reloaded from page 1 and the dialog
                // is closed.
                default:
                    loadPage(1, viewModel.pageSize);
                    confirmDialog.dismiss();
                    break;
            }
        }

        /**
         * Closes the dialog without sending anything.
         */
        @Override
        public void onConfirm() {
            confirmDialog.dismiss();
        }

        /**
         * Acts as a select-all toggle. If every row is already selected, all are cleared;
         * otherwise all are selected. For example, 2 of 3 selected becomes 3 of 3, and 3 of 3
         * becomes 0.
         */
        @Override
        public void onApprove() {
            // 全选操作
            List<UserInfoViewModel> users = memberAdapter.items;
            if (null == users || users.size() == 0) {
                ToastUtils.showToast(ConferenceCheckWaitActivity.this, "列表为空");
                return;
            }

            int selected = countSelected(users);
            if (selected == users.size()) {
                for (UserInfoViewModel user : users) {
                    user.showEdit.set(false);
                }
            } else {
                for (UserInfoViewModel user : users) {
                    user.showEdit.set(true);
                }
            }

            // The list is handed back to the adapter after the flags change, and then the count
            // and the select-all state are recomputed from it.
            memberAdapter.setItems(users);
            viewModel.count.set(countSelected(memberAdapter.items));
            updateSelectAllState(memberAdapter.items);
        }

        /**
         * Opens the confirmation in APPROVE mode, but only when at least one row is selected;
         * otherwise it shows a toast.
         */
        @Override
        public void onReject() {
            if (countSelected(memberAdapter.items) > 0) {
                showConfirmDialog(ConfirmDialogViewModel.ApproveStatus.APPROVE, null);
            } else {
                ToastUtils.showToast(ConferenceCheckWaitActivity.this, "请至少选中一条");
            }
        }

        /**
         * Opens the confirmation in REJECT mode, but only when at least one row is selected.
         */
        @Override
        public void onDeal() {
            if (countSelected(memberAdapter.items) > 0) {
                showConfirmDialog(ConfirmDialogViewModel.ApproveStatus.REJECT, null);
            } else {
                ToastUtils.showToast(ConferenceCheckWaitActivity.this, "请至少选中一条");
            }
        }

        /**
         * Flips the selection of the tapped row and then refreshes the activity's selected count
         * and select-all flag.
         */
        @Override
        public void onUserInfo(UserInfoViewModel viewModel) {
            viewModel.showEdit.set(!viewModel.showEdit.get());
            // The outer class's viewModel is named explicitly because the parameter hides it here.
            ConferenceCheckWaitActivity.this.viewModel.count.set(countSelected(memberAdapter.items));
            updateSelectAllState(memberAdapter.items);
        }

        /**
         * Finds which menu owns the chosen item by list membership. For that menu it stores the
         * item title as the filter value, shows it as the menu title, closes the popup and clears
         * the selected flag on all of its items. The list is then reloaded from page 1 with the
         * updated filters.
         */
        @Override
        public void onItemSelected(DropDownMenuItem item) {
            // 单位
            List<DropDownMenuItem> otherClass = unitAdapter.items;
            if (otherClass.contains(item)) {
                viewModel.unit.set(item.getTitle());
                binding.companyMenu.setTitle(viewModel.unit.get());
                binding.companyMenu.dismissPopup();
                if (null != otherClass && otherClass.size() > 0) {
                    for (DropDownMenuItem otherItem : otherClass) {
                        otherItem.selected.set(false);
                    }
                }
            }
            // 专业
            otherClass = professionAdapter.items;
            if (otherClass.contains(item)) {
                viewModel.specialty.set(item.getTitle());
                binding.professionMenu.setTitle(viewModel.specialty.get());
                binding.professionMenu.dismissPopup();
                if (null != otherClass && otherClass.size() > 0) {
                    for (DropDownMenuItem otherItem : otherClass) {
                        otherItem.selected.set(false);
                    }
                }
            }
            // 职业
            otherClass = majorAdapter.items;
            if (otherClass.contains(item)) {
                viewModel.occupation.set(item.getTitle());
                binding.majorMenu.setTitle(viewModel.occupation.get());
                binding.majorMenu.dismissPopup();
                if (null != otherClass && otherClass.size() > 0) {
                    for (DropDownMenuItem otherItem : otherClass) {
                        otherItem.selected.set(false);
                    }
                }
            }

            // Set after the clearing loops so that the chosen item ends up as the only selected
            // entry in its menu.
            item.selected.set(true);
            loadPage(1, viewModel.pageSize);
        }
    }

    /**
     * Appends the unit names to the view model list that unitAdapter displays. The list is not
     * cleared first, so each delivery adds to what is already there.
     */
    private final class UnitObserver extends BaseDataObserver<List<DropDownMenuItem>> {
        @Override
        public void onNext(List<DropDownMenuItem> repositoryData) {
            viewModel.unitItems.addAll(repositoryData);
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ConferenceCheckWaitActivity.this, exception.getMsg());
        }
    }

    // 专业
    private final class ProfessionObserver extends BaseDataObserver<List<DropDownMenuItem>> {
        @Override
        public void onNext(List<DropDownMenuItem> dropDownMenuItems) {
            viewModel.specialtyItems.addAll(dropDownMenuItems);
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ConferenceCheckWaitActivity.this, exception.getMsg());
        }
    }

    // 职业
    private final class MajorTypeObserver extends BaseDataObserver<List<DropDownMenuItem>> {
        @Override
        public void onNext(List<DropDownMenuItem> dropDownMenuItems) {
            viewModel.occupationItems.addAll(dropDownMenuItems);
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ConferenceCheckWaitActivity.this, exception.getMsg());
        }
    }

    // 参会人员分页
    private final class MemberPageObserver extends BaseDataObserver<Page<UserInfoViewModel>> {
        /**
         * A first page replaces the adapter items and later pages are appended. The page index is
         * stored as pageNumber, and the selection summary is recomputed because the new rows may
         * change it.
         */
        @Override
        public void onNext(Page<UserInfoViewModel> data) {
            if (data.isFirst()) {
                memberAdapter.setItems(data.getList());
            } else {
                memberAdapter.appendItems(data.getList());
            }
            // The next load-more request uses this index plus one.
            viewModel.pageNumber = data.getIndex();

            // Ends the refresh or load-more indicator and passes on whether the server reports
            // more pages.
            binding.recyclerView.finishLoad(data.isHasMore());
            viewModel.count.set(countSelected(memberAdapter.items));
            updateSelectAllState(memberAdapter.items);
        }

        /**
         * Shows the server message and ends the pending pull action, so the user can try again.
         */
        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ConferenceCheckWaitActivity.this, exception.getMsg());
            binding.recyclerView.finishLoadWithMore();
        }
    }

    /**
     * Any delivered value counts as success, because the Boolean itself is not checked.
     */
    private final class ActionResultObserver extends BaseDataObserver<Boolean> {

        @Override
        public void onNext(Boolean o) {
            // Switches the dialog to SUCCESS and reloads page 1 so the handled applicants drop out
            // of the pending list. Confirming SUCCESS reloads page 1 again through onConfirmWith's
            // default branch.
            showConfirmDialog(ConfirmDialogViewModel.ApproveStatus.SUCCESS, null);
            // 重新加载第一页数据
            loadPage(1, viewModel.pageSize);
        }

        @Override
        protected void onDataError(DataException exception) {
            // OTHER falls into showConfirmDialog's default branch, so the server message is shown
            // without a cancel button, and confirming it reloads page 1.
            showConfirmDialog(ConfirmDialogViewModel.ApproveStatus.OTHER, exception.getMsg());
        }
    }
}
