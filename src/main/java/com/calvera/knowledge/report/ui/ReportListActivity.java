/*
 * Shows a paged, filterable list of lessons in one of two modes, thesis or memoir, picked from the
 * key of the MainEntry passed in the "entry_data" extra. initView creates the binding, view model,
 * shared click listener and repository, and applyTransition then reads viewModel, so it relies on
 * initView having run. loadData fetches the three filter option lists and the first page. Paging
 * state lives in viewModel.count, the index of the last loaded page. The three filter dropdowns
 * are tracked by viewModel.pageIndex and viewModel.checkAll, and their choices (dataItems,
 * pickedItems, filteredItems) go into every searchLessons call.
 */
package com.calvera.knowledge.report.ui;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.calvera.baselibrary.data.DisplayState;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.BaseDataObserver;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.exception.DataException;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.bind.base.BaseBindActivity;
import com.calvera.bind.base.adapter.BaseBindAdapter;
import com.calvera.bind.model.Page;
import com.calvera.knowledge.KnowledgeUrls;
import com.calvera.knowledge.R;
import com.calvera.knowledge.databinding.ReportActivityListBinding;
import com.calvera.knowledge.report.error.ReportErrorCodes;
import com.calvera.knowledge.report.lesson.LessonRepository;
import com.calvera.knowledge.report.filter.FilterObservable;
import com.calvera.knowledge.report.filter.MenuItemObservable;
import com.calvera.knowledge.report.filter.ReportConditions;
import com.calvera.knowledge.report.ui.adapter.ReportListAdapter;
import com.calvera.knowledge.report.ui.adapter.ReportListSelectAdapter;
import com.calvera.knowledge.report.ui.viewmodel.ReportListViewModel;

import java.util.ArrayList;
import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class ReportListActivity extends BaseBindActivity {

    /**
     * Entry key that turns on thesis mode; applyTransition stores the comparison in
     * viewModel.loading, and every later request branches on that flag.
     */
    private static String thesisType = "thesis";

    /**
     * The only other entry key accepted; any key other than these two closes the screen.
     */
    private static String memoirType = "memoir";

    /**
     * 数据源.
     */
    private LessonRepository repository;

    private ReportActivityListBinding binding;

    private ReportListViewModel viewModel;

    private ReportListAdapter adapter;

    /**
     * A single listener instance is handed to the binding and to both adapters, so all clicks from
     * the toolbar, the filter lists and the result rows arrive in ReportListClickListener.
     */
    private ReportListClickListener listener;

    /**
     * Backs listContainer and is reused for all three filter lists; showFilterList swaps its items
     * each time a dropdown opens.
     */
    private ReportListSelectAdapter selectAdapter;

    // 显示筛选列表, 超过 6 项时限制高度并允许滚动
    private static void showFilterList(RecyclerView view, BaseBindAdapter adapter, List list) {
        adapter.setItems(list);
        // With six or fewer options the list wraps its content and does not scroll itself; with
        // seven or more its height is fixed and it scrolls internally.
        if (list.size() <= 6) {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            view.setLayoutParams(layoutParams);
            new StringBuilder().append(layoutParams.height);
            view.setNestedScrollingEnabled(false);
        } else {
            ViewGroup.LayoutParams layoutParams = view.getLayoutParams();
            // 244 dp is converted to pixels and truncated by intValue, e.g. density 2.75 gives
            // 671.0 and so 671 px; density 3.0 gives 732 px.
            layoutParams.height = Float.valueOf(244.0F * DisplayState.density).intValue();
            view.setLayoutParams(layoutParams);
            new StringBuilder().append(layoutParams.height);
            view.setNestedScrollingEnabled(true);
        }
        view.setAdapter(adapter);
    }

    @Override
    protected final void initView() {
        // loadData and the listener dereference all four of these fields, so they must exist
        // before any request or click.
        binding = DataBindingUtil.setContentView(this, R.layout.report_activity_list);
        viewModel = new ReportListViewModel();
        binding.setViewmodel(viewModel);
        listener = new ReportListClickListener();
        binding.setViewClick(listener);
        repository = new LessonRepository();
    }

    @Override
    protected final void applyTransition(Intent intent) {
        super.applyTransition(intent);
        // A missing or unparsable extra gives a null entry, which takes the rejection branch
        // below.
        MainEntry entry = JsonUtils.fromJson(intent.getStringExtra("entry_data"), MainEntry.class);
        if (entry == null || !(memoirType.equals(entry.getKey()) || thesisType.equals(entry.getKey()))) {
            ToastUtils.showToast(this, "开发中");
            // onBackPressed closes the screen, but this method still returns normally and leaves
            // viewModel at its defaults.
            onBackPressed();
        } else {
            // keyword keeps the entry key so that onChange(FilterObservable) can pass it to the
            // detail screen.
            viewModel.loading.set(thesisType.equals(entry.getKey()));
            viewModel.title.set(entry.getName());
            viewModel.keyword = entry.getKey();
        }
    }

    @Override
    protected final void initData() {
        selectAdapter = new ReportListSelectAdapter();
        selectAdapter.listener = listener;
        // listContainer shows the filter options and recyclerView shows the results; both are
        // vertical lists.
        binding.reportListRecyclerList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.reportListRecyclerList.setAdapter(selectAdapter);
        adapter = new ReportListAdapter();
        adapter.listener = listener;
        binding.reportListRecyclerMain.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.reportListRecyclerMain.setAdapter(adapter);
        // Pull-to-refresh restarts at page 1; load-more requests the page after viewModel.count.
        binding.reportListRecyclerMain.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                reloadData();
            }

            @Override
            public void onLoadMore() {
                loadPage();
            }
        });
    }

    @Override
    protected final void loadData() {
        LessonRepository repository = this.repository;
        // Chooses the condition endpoint and mapper; both branches deliver a ReportConditions to
        // the same ReportDataObserver.
        boolean loadThesis = viewModel.loading.get();
        BaseDataObserver observer = new ReportDataObserver();
        if (loadThesis) {
            // 加载论文筛选条件
            PostEngine.getNetPOSTResultObservable(KnowledgeUrls.lessonThesisConditionQueryPath, new BaseQO())
                    .map(new LessonRepository.SpeciesConditionsMapper(repository))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            // 加载 memoir 类型的筛选条件
            PostEngine.getNetPOSTResultObservable(KnowledgeUrls.lessonConditionQueryPath, new BaseQO())
                    .map(new LessonRepository.SubjectConditionsMapper(repository))
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }

        // The first page is requested right away without waiting for the conditions; no filter is
        // selected yet, so all three filter arguments are null.
        reloadData();
    }

    // 刷新数据
    private void reloadData() {
        // count 0 means nothing is loaded, so loadPage asks for index 1 and PageDataObserver
        // replaces the list.
        this.viewModel.count = 0L;
        this.loadPage();
    }

    // 加载一页数据
    private void loadPage() {
        LessonRepository repository = this.repository;
        boolean loadThesis = this.viewModel.loading.get();
        boolean isAdmin = UserSession.isLogin(this);
        // For example, after page 2 has loaded count is 2 and this requests page 3.
        long index = this.viewModel.count + 1;
        String keyword = this.viewModel.hint.get();
        // Each filter value is null when nothing is chosen or when the chosen option has an empty
        // menuId, since onSelect stores null for those.
        String tab = this.viewModel.dataItems.get() == null ? null : this.viewModel.dataItems.get().menuId;
        String picked = this.viewModel.pickedItems.get() == null ? null : this.viewModel.pickedItems.get().menuId;
        String selected = this.viewModel.filteredItems.get() == null ? null : this.viewModel.filteredItems.get().menuId;
        BaseDataObserver observer = new PageDataObserver();
        // The two modes put tab and picked in different parameter slots: thesis passes (null,
        // picked, tab), memoir passes (tab, null, picked); keep this pairing if either mode
        // changes.
        if (loadThesis) {
            // 加载论文数据
            repository.searchLessons(index, LessonRepository.thesisType, isAdmin, keyword, null,
                    picked, tab, selected).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        } else {
            // 加载 memoir 类型的数据
            repository.searchLessons(index, LessonRepository.memoirType, isAdmin, keyword, tab,
                    null, picked, selected).observeOn(AndroidSchedulers.mainThread()).subscribe(observer);
        }
    }

    /**
     * 加载了一页数据之后.
     */
    private final class PageDataObserver extends BaseDataObserver {
        @Override
        @SuppressWarnings("unchecked")
        public void onNext(Object data) {
            Page page = (Page) data;
            // A first page replaces the rows and any other page appends. Storing the page's own
            // index in count keeps the next load-more one page further on.
            if (page.isFirst()) {
                ReportListActivity.this.adapter.setItems(page.getList());
            } else {
                ReportListActivity.this.adapter.appendItems(page.getList());
            }
            ReportListActivity.this.viewModel.visible = page.isHasMore();
            ReportListActivity.this.viewModel.count = page.getIndex();
            // Tells the view whether load-more stays enabled, in line with viewModel.visible.
            ReportListActivity.this.binding.reportListRecyclerMain.finishLoad(page.isHasMore());
        }

        @Override
        @SuppressWarnings("unchecked")
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ReportListActivity.this, exception.getMsg());
            // The no-data code ends paging. If count is still 0, the first page came back empty,
            // for example after a filter change, so the old rows are cleared as well.
            if (ReportErrorCodes.noDataCode.equals(exception.getCode())) {
                ReportListActivity.this.binding.reportListRecyclerMain.finishLoad(false);
                if (ReportListActivity.this.viewModel.count == 0) {
                    // 重置明细数据
                    ReportListActivity.this.adapter.setItems(new ArrayList());
                }
            } else {
                // Any other error keeps load-more enabled so the user can retry; the toast is
                // shown in both cases.
                ReportListActivity.this.binding.reportListRecyclerMain.finishLoadWithMore();
            }
        }
    }

    /**
     * 接收筛选条件数据.
     */
    private final class ReportDataObserver extends BaseDataObserver {
        @Override
        public void onNext(Object data) {
            ReportConditions conditions = (ReportConditions) data;
            // The options are appended to the view model lists, not swapped in. items feeds the
            // first dropdown, selectedItems the second and allItems the third.
            ReportListActivity.this.viewModel.items.addAll(conditions.subjects);
            ReportListActivity.this.viewModel.selectedItems.addAll(conditions.species);
            ReportListActivity.this.viewModel.allItems.addAll(conditions.classifies);
        }

        @Override
        protected void onDataError(DataException exception) {
            ToastUtils.showToast(ReportListActivity.this, exception.getMsg());
            // A failure to load the conditions also resets the result list's loading indicator.
            ReportListActivity.this.binding.reportListRecyclerMain.finishLoadWithMore();
        }
    }

    /**
     * 报告列表界面操作入口.
     */
    private final class ReportListClickListener implements
            MenuItemObservable.OnMenuSelectListener, FilterObservable.OnFilterChangeListener,
            ReportListViewModel.ReportListListener {

        @Override
        @SuppressWarnings("unchecked")
        public void onChange(ReportListViewModel viewModel) {
            // In editable mode, going back leaves that mode and restores the count and rows
            // captured by onSelect(ReportListViewModel). Otherwise it closes the screen.
            if (viewModel.editable.get()) {
                ReportListActivity.this.hideSoftInput();
                viewModel.editable.set(false);
                ReportListViewModel listViewModel = ReportListActivity.this.viewModel;
                listViewModel.count = listViewModel.total;
                ReportListActivity.this.adapter.setItems(listViewModel.groups);
            } else {
                ReportListActivity.this.finish();
            }
        }

        @Override
        public void onSearch(ReportListViewModel viewModel) {
            // hint doubles as the search keyword that loadPage sends. Clearing it here does not
            // reload by itself; the next refresh or page load uses the empty keyword.
            viewModel.hint.set("");
            ReportListActivity.this.hideSoftInput();
            ReportListActivity.this.binding.rootLayout.requestFocus();
        }

        @Override
        public void onSelect(ReportListViewModel viewModel) {
            ReportListViewModel listViewModel = ReportListActivity.this.viewModel;
            List items = ReportListActivity.this.adapter.items;
            // Saves the paging position and the adapter's current list object so that leaving
            // editable mode can put them back without a request.
            listViewModel.total = listViewModel.count;
            listViewModel.groups = items;
            // Entering editable mode also closes any open dropdown by clearing checkAll and
            // returning pageIndex to idle.
            viewModel.editable.set(true);
            viewModel.checkAll.set(false);
            viewModel.pageIndex = ReportListViewModel.STATE_IDLE;
        }

        @Override
        public void onRefresh() {
            // Drops the keyboard and focus, then reloads from page 1 using whatever is now in
            // hint.
            ReportListActivity.this.hideSoftInput();
            ReportListActivity.this.binding.rootLayout.requestFocus();
            ReportListActivity.this.reloadData();
        }

        @Override
        public void onCheck(ReportListViewModel viewModel) {
            // The three dropdown toggles work the same way and are ignored in editable mode. From
            // idle a tap opens the list and sets checkAll; a second tap on the same one sees
            // checkAll true with the matching pageIndex and closes it. A tap on a different one
            // switches the list and keeps the panel open.
            if (!viewModel.editable.get()) {
                boolean checked = viewModel.checkAll.get();
                if (checked && viewModel.pageIndex == ReportListViewModel.STATE_LOADING) {
                    viewModel.checkAll.set(false);
                    viewModel.pageIndex = ReportListViewModel.STATE_IDLE;
                } else {
                    viewModel.pageIndex = ReportListViewModel.STATE_LOADING;
                    ReportListActivity.showFilterList(ReportListActivity.this.binding.reportListRecyclerList,
                            ReportListActivity.this.selectAdapter, viewModel.items);
                    if (!checked) {
                        viewModel.checkAll.set(true);
                    }
                }
            }
        }

        @Override
        public void onSubmit(ReportListViewModel viewModel) {
            if (!viewModel.editable.get()) {
                boolean checked = viewModel.checkAll.get();
                // Same toggle, with the success state standing for the second dropdown
                // (selectedItems).
                if (checked && viewModel.pageIndex == ReportListViewModel.STATE_SUCCESS) {
                    viewModel.checkAll.set(false);
                    viewModel.pageIndex = ReportListViewModel.STATE_IDLE;
                } else {
                    viewModel.pageIndex = ReportListViewModel.STATE_SUCCESS;
                    ReportListActivity.showFilterList(ReportListActivity.this.binding.reportListRecyclerList,
                            ReportListActivity.this.selectAdapter, viewModel.selectedItems);
                    if (!checked) {
                        viewModel.checkAll.set(true);
                    }
                }
            }
        }

        @Override
        public void onDelete(ReportListViewModel viewModel) {
            if (!viewModel.editable.get()) {
                boolean checked = viewModel.checkAll.get();
                // Same toggle, with the error state standing for the third dropdown (allItems).
                if (checked && viewModel.pageIndex == ReportListViewModel.STATE_ERROR) {
                    viewModel.checkAll.set(false);
                    viewModel.pageIndex = ReportListViewModel.STATE_IDLE;
                } else {
                    viewModel.pageIndex = ReportListViewModel.STATE_ERROR;
                    ReportListActivity.showFilterList(ReportListActivity.this.binding.reportListRecyclerList,
                            ReportListActivity.this.selectAdapter, viewModel.allItems);
                    if (!checked) {
                        viewModel.checkAll.set(true);
                    }
                }
            }
        }

        @Override
        public void onSelect(MenuItemObservable observable) {
            ReportListViewModel viewModel = ReportListActivity.this.viewModel;
            // Idle means no dropdown is open, so there is no list for the tapped option to belong
            // to.
            if (viewModel.pageIndex == ReportListViewModel.STATE_IDLE) {
                return;
            }
            List<MenuItemObservable> items = null;
            if (viewModel.pageIndex == ReportListViewModel.STATE_LOADING) {
                items = viewModel.items;
                // An option with an empty menuId clears this filter, so loadPage sends null for
                // it.
                viewModel.dataItems.set(StringUtils.isEmpty(observable.menuId) ? null : observable);
            }

            if (viewModel.pageIndex == ReportListViewModel.STATE_SUCCESS) {
                items = viewModel.selectedItems;
                viewModel.pickedItems.set(StringUtils.isEmpty(observable.menuId) ? null : observable);
            }

            if (viewModel.pageIndex == ReportListViewModel.STATE_ERROR) {
                items = viewModel.allItems;
                viewModel.filteredItems.set(StringUtils.isEmpty(observable.menuId) ? null : observable);
            }

            // Only the first selected option is cleared, which holds while at most one option per
            // list is selected, as this method keeps it.
            for (MenuItemObservable item : items) {
                if (item.selected.get()) {
                    item.selected.set(false);
                    break;
                }
            }
            // Marks the choice, closes the panel and reloads from page 1 with the new filter.
            observable.selected.set(true);
            viewModel.checkAll.set(false);
            viewModel.pageIndex = ReportListViewModel.STATE_IDLE;

            ReportListActivity.this.reloadData();
        }

        @Override
        public void onChange(FilterObservable observable) {
            // Opening a report needs a login; otherwise the detail screen gets the item's
            // selectedId and the entry key kept in viewModel.keyword.
            if (!UserSession.isLogin(ReportListActivity.this)) {
                ReportListActivity.openHomePage();
            } else {
                ReportDetailActivity.startWithType(ReportListActivity.this, observable.selectedId, ReportListActivity.this.viewModel.keyword);
            }
        }
    }
}
