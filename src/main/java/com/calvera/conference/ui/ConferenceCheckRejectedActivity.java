/*
 * Shows a paged list of conference applicants whose records are queried with the status
 * "disapproved", filtered by three dropdown menus for unit, specialty and occupation. initView
 * creates the view model, the shared listener, the binding and the repository. initData sets up
 * the list with pull-to-refresh and load-more. loadData reads the conference id, requests the
 * three filter lists and loads page 1, so it relies on fields set by the other two. Choosing a
 * dropdown item stores its title as a filter and reloads from page 1, and ConferenceListObserver
 * fills the adapter and records paging state.
 */
package com.calvera.conference.ui;

import android.support.v7.widget.LinearLayoutManager;

import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.view.toolbar.BaseBindToolbarActivity;
import com.calvera.bind.view.toolbar.model.ToolbarStyle;
import com.calvera.conference.R;
import com.calvera.conference.databinding.ConferenceCheckApprovedBinding;
import com.calvera.conference.model.entity.ConferenceListWithCount;
import com.calvera.conference.repository.ConferenceRepository;
import com.calvera.conference.ui.adapter.DropDownMenuAdapter;
import com.calvera.conference.ui.adapter.ItemConfMemberAdapter;
import com.calvera.conference.ui.viewmodel.ConferenceApplyViewModel;
import com.calvera.conference.ui.viewmodel.DropDownMenuItem;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;
import com.calvera.conference.widget.dropdownmenu.linker.MenuLinker;

import java.util.List;

/**
 * 未通过名单
 */
public class ConferenceCheckRejectedActivity extends BaseBindToolbarActivity {

    /**
     * Holds the conference id, the three filter values, the paging state, the total count and the
     * item lists behind the three dropdowns.
     */
    ConferenceApplyViewModel viewModel;

    private ConferenceCheckApprovedBinding binding;
    /**
     * One instance serves as the binding handler, the member adapter's listener and the listener
     * of all three dropdown adapters.
     */
    private ConferenceItemListener listener;
    private ConferenceRepository conferenceApi;
    private ItemConfMemberAdapter memberAdapter;
    private DropDownMenuAdapter firstDropdownAdapter;
    private DropDownMenuAdapter secondDropdownAdapter;
    private DropDownMenuAdapter thirdDropdownAdapter;

    @Override
    protected final void initView() {
        viewModel = new ConferenceApplyViewModel();
        listener = new ConferenceItemListener();
        binding = (ConferenceCheckApprovedBinding) inflate4(R.layout.activity_conference_check_approved);
        binding.setViewModel(viewModel);
        binding.mHandler = listener;
        conferenceApi = new ConferenceRepository();
    }

    @Override
    protected final void initData() {
        memberAdapter = new ItemConfMemberAdapter();
        memberAdapter.listener = listener;

        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(memberAdapter);
        binding.recyclerView.setEnableRefresh(true);
        binding.recyclerView.setEnableLoadMore(true);
        binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public final void onRefresh() {
                // Refresh always restarts at page 1 and keeps whatever filters are currently set.
                loadMembers(1, viewModel.pageSize);
            }

            @Override
            public final void onLoadMore() {
                // pageNumber is only updated when a page arrives, so after page 2 has loaded this
                // requests page 3.
                loadMembers(viewModel.pageNumber + 1, viewModel.pageSize);
            }
        });
    }

    @Override
    protected final void loadData() {

        // The id comes from the "conference_id" extra and is passed to the unit-name query and to
        // every member query.
        viewModel.conferenceId.set(getIntent().getStringExtra("conference_id"));

        // load filter
        conferenceApi.queryJoinUnitNames(new FirstDropdownObserver(), viewModel.conferenceId.get());
        conferenceApi.queryProfessions(new SecondDropdownObserver());
        conferenceApi.queryMajorTypes(new ThirdDropdownObserver());
        // The filter observers add their results to these same view-model lists when the requests
        // answer, which can be after the adapters are built.
        firstDropdownAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, viewModel.unitItems, listener);
        binding.companyMenu.setAdapter(firstDropdownAdapter);
        secondDropdownAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, viewModel.specialtyItems, listener);
        binding.professionMenu.setAdapter(secondDropdownAdapter);
        thirdDropdownAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, viewModel.occupationItems, listener);
        binding.majorMenu.setAdapter(thirdDropdownAdapter);
        MenuLinker.linkMenus(binding.companyMenu, binding.professionMenu, binding.majorMenu);

        // load data
        loadMembers(1, viewModel.pageSize);
    }

    /**
     * Sends the fixed status "disapproved" together with the current specialty, occupation and
     * unit filter values.
     */
    final void loadMembers(long pageNo, int pageSize) {
        conferenceApi.queryApplyRecords(new ConferenceListObserver(), pageNo, pageSize,
                viewModel.conferenceId.get(), "disapproved", viewModel.specialty.get(),
                viewModel.occupation.get(), viewModel.unit.get());
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("未通过名单");
        return toolbarStyle;
    }

    private final class ConferenceItemListener implements ConferenceApplyViewModel.Listener, UserInfoViewModel.UserInfoListener, DropDownMenuItem.DropDownMenuItemListener {
        @Override
        public final void onUserInfo(UserInfoViewModel userInfo) {
        }

        /**
         * Finds the menu that owns the item by checking which adapter's list contains it. It then
         * stores the title as that menu's filter, shows it as the menu title, closes the popup and
         * clears every selection flag in that list. The last step is marking the item selected and
         * reloading from page 1.
         */
        @Override
        public final void onItemSelected(DropDownMenuItem item) {
            List<DropDownMenuItem> items = firstDropdownAdapter.items;
            if (items.contains(item)) {
                viewModel.unit.set(item.getTitle());
                binding.companyMenu.setTitle(viewModel.unit.get());
                binding.companyMenu.dismissPopup();
                if (items != null && items.size() > 0) {
                    for (DropDownMenuItem dropDownMenuItem : items) {
                        dropDownMenuItem.selected.set(false);
                    }
                }
            }
            items = secondDropdownAdapter.items;
            if (items.contains(item)) {
                viewModel.specialty.set(item.getTitle());
                binding.professionMenu.setTitle(viewModel.specialty.get());
                binding.professionMenu.dismissPopup();
                if (items != null && items.size() > 0) {
                    for (DropDownMenuItem dropDownMenuItem : items) {
                        dropDownMenuItem.selected.set(false);
                    }
                }
            }
            items = thirdDropdownAdapter.items;
            if (items.contains(item)) {
                viewModel.occupation.set(item.getTitle());
                binding.majorMenu.setTitle(viewModel.occupation.get());
                binding.majorMenu.dismissPopup();
                if (items != null && items.size() > 0) {
                    for (DropDownMenuItem dropDownMenuItem : items) {
                        dropDownMenuItem.selected.set(false);
                    }
                }
            }
            // This runs after the clearing loops, so only the chosen item stays marked in its
            // menu.
            item.selected.set(true);
            // A new filter always restarts at page 1, because appending results for a different
            // filter would mix the two lists.
            loadMembers(1, viewModel.pageSize);
        }
    }

    private final class FirstDropdownObserver extends BaseDataObserver {
        @Override
        public final void onNext(Object o) {
            // The cast assumes the repository returns DropDownMenuItem entries, and each response
            // is appended to what the list already holds.
            List<DropDownMenuItem> items = (List<DropDownMenuItem>) o;
            viewModel.unitItems.addAll(items);
        }

        @Override
        protected final void onDataError(DataException e) {
            // On failure only a message is shown, and the menu keeps the items it already has.
            ToastUtils.showToast(ConferenceCheckRejectedActivity.this, e.getMsg());
        }
    }

    private final class SecondDropdownObserver extends BaseDataObserver {
        @Override
        public final void onNext(Object o) {
            List<DropDownMenuItem> items = (List<DropDownMenuItem>) o;
            viewModel.specialtyItems.addAll(items);
        }

        @Override
        protected final void onDataError(DataException e) {
            ToastUtils.showToast(ConferenceCheckRejectedActivity.this, e.getMsg());
        }
    }

    private final class ThirdDropdownObserver extends BaseDataObserver {
        @Override
        public final void onNext(Object o) {
            List<DropDownMenuItem> items = (List<DropDownMenuItem>) o;
            viewModel.occupationItems.addAll(items);
        }

        @Override
        protected final void onDataError(DataException e) {
            ToastUtils.showToast(ConferenceCheckRejectedActivity.this, e.getMsg());
        }
    }

    private final class ConferenceListObserver extends BaseDataObserver {
        @Override
        public final void onNext(Object o) {
            ConferenceListWithCount entity = (ConferenceListWithCount) o;

            // A first page replaces the list, for example after a refresh or a filter change,
            // while any later page is appended for load-more.
            if (entity.getPage().isFirst()) {
                memberAdapter.setItems(entity.getPage().getList());
            } else {
                memberAdapter.appendItems(entity.getPage().getList());
            }
            // The index from the response becomes the base for the next load-more request.
            viewModel.pageNumber = entity.getPage().getIndex();
            viewModel.count.set(entity.getTotalCount());
            // The hasMore flag from the page decides whether the list will offer another
            // load-more.
            binding.recyclerView.finishLoad(entity.getPage().isHasMore());
        }

        @Override
        protected final void onDataError(DataException e) {
            ToastUtils.showToast(ConferenceCheckRejectedActivity.this, e.getMsg());
            // pageNumber is not changed on an error, so the next load-more asks for the same page
            // again.
            binding.recyclerView.finishLoadWithMore();
        }
    }
}
