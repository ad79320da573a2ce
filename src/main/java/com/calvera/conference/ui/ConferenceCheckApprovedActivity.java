/*
 * Shows a paged, filterable list of apply records with status approved for one conference, whose
 * id comes from the conference_id extra and is kept in viewModel.title. loadData starts three
 * repository queries that fill the unit, specialty and occupation menu items, gives each menu a
 * DropDownMenuAdapter over those lists, and loads page 1. Pull to refresh reloads page 1, and load
 * more asks for pageNumber + 1. A filter selection stores the chosen title and reloads page 1 with
 * all three filters. PageObserver replaces or appends the rows and updates the page number, the
 * total count and the load-more state.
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
 * 已通过名单
 */

public class ConferenceCheckApprovedActivity extends BaseBindToolbarActivity {

    private ConferenceCheckApprovedBinding binding;
    ConferenceApplyViewModel viewModel;

    private ConferenceRepository repository;

    /**
     * One instance serves the layout handler, the member adapter and all three menu adapters, so
     * every menu tap reaches onItemSelected.
     */
    private SelectionListener selectionListener;
    private DropDownMenuAdapter firstFilterAdapter;
    private DropDownMenuAdapter secondFilterAdapter;
    private DropDownMenuAdapter thirdFilterAdapter;
    private ItemConfMemberAdapter memberAdapter;

    @Override
    protected final void initView() {
        this.viewModel = new ConferenceApplyViewModel();
        this.selectionListener = new SelectionListener();
        this.binding = (ConferenceCheckApprovedBinding) inflate4(R.layout.activity_conference_check_approved);
        this.binding.setViewModel(viewModel);
        this.binding.handler = selectionListener;
        this.repository = new ConferenceRepository();
    }

    @Override
    protected final void initData() {
        this.memberAdapter = new ItemConfMemberAdapter();
        this.memberAdapter.listener = selectionListener;
        this.binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        this.binding.recyclerView.setAdapter(memberAdapter);

        this.binding.recyclerView.setEnableRefresh(true);
        this.binding.recyclerView.setEnableLoadMore(true);
        this.binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1. PageObserver replaces the rows only when the
                // returned page reports isFirst.
                loadPage(1, viewModel.pageSize);
            }

            @Override
            public void onLoadMore() {
                // pageNumber holds the index of the last loaded page, as set by PageObserver. For
                // example, after page 2 loads, the next load more asks for page 3.
                loadPage(viewModel.pageNumber + 1, viewModel.pageSize);
            }
        });
    }

    @Override
    protected final void loadData() {
        // title holds the conference id, not a display text. The unit query and every page query
        // read it from here, so it must be set before them.
        String conferenceId = getIntent().getStringExtra("conference_id");
        this.viewModel.title.set(conferenceId);

        // Load data.
        this.repository.queryJoinUnitNames(new CategoryObserver(), viewModel.title.get());
        this.repository.queryProfessions(new SecondFilterObserver());
        this.repository.queryMajorTypes(new ThirdFilterObserver());

        // Init adapter.
        this.firstFilterAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown,
                viewModel.unitItems, selectionListener);
        this.binding.companyMenu.setAdapter(firstFilterAdapter);
        this.secondFilterAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown,
                viewModel.specialtyItems, selectionListener);
        this.binding.professionMenu.setAdapter(secondFilterAdapter);
        this.thirdFilterAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown,
                viewModel.occupationItems, selectionListener);
        this.binding.majorMenu.setAdapter(thirdFilterAdapter);
        MenuLinker.linkMenus(binding.companyMenu, binding.professionMenu, binding.majorMenu);

        loadPage(1, viewModel.pageSize);
    }

    /**
     * The filters are read at call time, so a selection change takes effect on the next page
     * request. Every request is fixed to the approved status.
     */
    final void loadPage(long page, int size) {
        this.repository.queryApplyRecords(new PageObserver(),
                page, size,
                viewModel.title.get(), "approved",
                viewModel.specialty.get(), viewModel.occupation.get(), viewModel.unit.get()
        );
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle toolbarStyle = super.createToolbarConfig();
        toolbarStyle.title.set("已通过名单");
        return toolbarStyle;
    }

    private final class SelectionListener
            implements ConferenceApplyViewModel.Listener, UserInfoViewModel.UserInfoListener,
            DropDownMenuItem.DropDownMenuItemListener {

        @Override
        public void onUserInfo(UserInfoViewModel viewModel) {

        }

        @Override
        public void onItemSelected(DropDownMenuItem viewModel) {
            List<DropDownMenuItem> vmArray;
            vmArray = firstFilterAdapter.items;
            if (vmArray.contains(viewModel)) {
                ConferenceCheckApprovedActivity.this.viewModel.unit.set(viewModel.getTitle());
                ConferenceCheckApprovedActivity.this.binding.companyMenu.setTitle(
                        ConferenceCheckApprovedActivity.this.viewModel.unit.get());
                ConferenceCheckApprovedActivity.this.binding.companyMenu.dismissPopup();
                if (vmArray != null && vmArray.size() > 0) {
                    for (DropDownMenuItem item : vmArray) {
                        item.selected.set(false);
                    }
                }
            }
            vmArray = secondFilterAdapter.items;
            if (vmArray.contains(viewModel)) {
                ConferenceCheckApprovedActivity.this.viewModel.specialty.set(viewModel.getTitle());
                ConferenceCheckApprovedActivity.this.binding.professionMenu.setTitle(
                        ConferenceCheckApprovedActivity.this.viewModel.specialty.get());
                ConferenceCheckApprovedActivity.this.binding.professionMenu.dismissPopup();
                if (vmArray != null && vmArray.size() > 0) {
                    for (DropDownMenuItem item : vmArray) {
                        item.selected.set(false);
                    }
                }
            }
            vmArray = thirdFilterAdapter.items;
            if (vmArray.contains(viewModel)) {
                ConferenceCheckApprovedActivity.this.viewModel.occupation.set(viewModel.getTitle());
                ConferenceCheckApprovedActivity.this.binding.majorMenu.setTitle(
                        ConferenceCheckApprovedActivity.this.viewModel.occupation.get());
                ConferenceCheckApprovedActivity.this.binding.majorMenu.dismissPopup();
                if (vmArray != null && vmArray.size() > 0) {
                    for (DropDownMenuItem item : vmArray) {
                        item.selected.set(false);
                    }
                }
            }
            // This runs after the deselect loops, so the chosen item is not cleared by them.
            viewModel.selected.set(true);

            loadPage(1, ConferenceCheckApprovedActivity.this.viewModel.pageSize);
        }
    }

    private final class CategoryObserver extends BaseDataObserver {

        @Override
        public void onNext(Object result) {
            // The result is cast to menu items and appended rather than replaced, so each call
            // adds to whatever the list already holds.
            List<DropDownMenuItem> items = (List<DropDownMenuItem>) result;
            viewModel.unitItems.addAll(items);
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ConferenceCheckApprovedActivity.this, exception.getMsg());
        }
    }

    private final class SecondFilterObserver extends BaseDataObserver {

        @Override
        public void onNext(Object result) {
            // Fills the specialty list that backs the profession menu and feeds the specialty
            // filter.
            List<DropDownMenuItem> items = (List<DropDownMenuItem>) result;
            viewModel.specialtyItems.addAll(items);
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ConferenceCheckApprovedActivity.this, exception.getMsg());
        }
    }

    private final class ThirdFilterObserver extends BaseDataObserver {

        @Override
        public void onNext(Object result) {
            // Fills the occupation list that backs the major menu and feeds the occupation filter.
            List<DropDownMenuItem> items = (List<DropDownMenuItem>) result;
            viewModel.occupationItems.addAll(items);
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ConferenceCheckApprovedActivity.this, exception.getMsg());
        }
    }

    private final class PageObserver extends BaseDataObserver {

        @Override
        public void onNext(Object result) {
            ConferenceListWithCount data = (ConferenceListWithCount) result;
            // A first page replaces the rows and later pages append, so a refresh or a filter
            // change drops the old rows.
            if (data.getPage().isFirst()) {
                memberAdapter.setItems(data.getPage().getList());
            } else {
                memberAdapter.appendItems(data.getPage().getList());
            }
            // The returned index is stored so that onLoadMore requests the page after it.
            viewModel.pageNumber = data.getPage().getIndex();
            // The count comes from the response total, not from the number of rows loaded so far.
            viewModel.count.set(data.getTotalCount());
            binding.recyclerView.finishLoad(data.getPage().isHasMore());
        }

        @Override
        protected void onDataError(DataException exception) {
            // On failure pageNumber is left unchanged, so the next load more asks for the same
            // page again.
            ToastUtils.showToast(ConferenceCheckApprovedActivity.this, exception.getMsg());
            binding.recyclerView.finishLoadWithMore();
        }
    }

}
