/*
 * Searches companies within a city, page by page, and keeps a local keyword history. The city id
 * arrives as the "cityId" extra and is held in viewModel.message, while the typed keyword lives in
 * searchViewModel.name. loadPage builds the paged request and either replaces or appends adapter
 * data depending on the page index; pull-to-refresh and load-more drive it. Search submits and
 * history taps write to the records table, using the id column as a last-used timestamp so history
 * lists newest first. Tapping a result opens the command screen for members and bases, or a
 * membership hint for other units.
 */
package com.calvera.demonstration.ui;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.view.inputmethod.InputMethodManager;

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
import com.calvera.certificate.databinding.CompanySearchBinding;
import com.calvera.demonstration.adapter.CompanySearchHistoryAdapter;
import com.calvera.demonstration.adapter.CompanySearchResultAdapter;
import com.calvera.demonstration.api.ApiUrls;
import com.calvera.demonstration.model.entity.UnitDTO;
import com.calvera.demonstration.model.qo.DemonstrationBaseUtilsQO;
import com.calvera.demonstration.viewmodel.CompanyHistoryViewModel;
import com.calvera.demonstration.viewmodel.CompanyResultViewModel;
import com.calvera.demonstration.viewmodel.ContactViewModel;
import com.calvera.demonstration.viewmodel.DialogViewModel;
import com.calvera.demonstration.viewmodel.MemberViewModel;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 页面 - 公司搜索
 **/
public class CompanySearchActivity extends BaseLogicDataBindingActivity {

    CompanySearchResultAdapter resultAdapter;
    /**
     * Page last requested. It is set before the request is sent, and the success callback compares
     * it with 1 to choose between replacing and appending.
     */
    int pageIndex = 1;
    /**
     * First result index after a fresh first page: 0 when the page had any units, -1 when it was
     * empty or after a refresh.
     */
    int selectedPosition = -1;
    MemberViewModel searchViewModel;
    private int pageSize = 10;
    /**
     * False once the server reports the last page; loadPage(1) always resets it to true.
     */
    private boolean hasNextPage = true;
    private CompanySearchBinding binding;
    private DialogViewModel.Listener backListener;
    private DialogViewModel viewModel;
    private CompanySearchHistoryAdapter historyAdapter;
    private RecordsDbHelper databaseHelper = new RecordsDbHelper(CompanySearchActivity.this);
    private SQLiteDatabase database;
    private CompanyHistoryViewModel.Listener historyListener;
    private MemberViewModel.Listener searchListener;
    private ContactViewModel pageStateViewModel;
    private ResultClickListener resultListener;

    @Override
    protected final void initBinding() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_company_search);
        viewModel = new DialogViewModel();
        searchViewModel = new MemberViewModel();
        pageStateViewModel = new ContactViewModel();
        binding.setToolbarModel(viewModel);
        binding.setHistoryModel(searchViewModel);
        binding.setNoResultModel(pageStateViewModel);
        resultListener = new ResultClickListener();
        searchListener = new SearchListener();
        historyListener = new HistoryClickListener();
        // The same ResultClickListener instance backs the toolbar callback, the no-result callback
        // and, in initViews, the result rows.
        binding.setSearchListener(resultListener);
        binding.setCompanyModel(searchListener);
        binding.setNoResultListener(resultListener);
    }

    @Override
    protected final void initViews() {
        historyAdapter = new CompanySearchHistoryAdapter();
        // Listeners are normally created in initBinding; these null checks recreate them if not,
        // before the adapters are wired.
        if (historyListener == null) {
            historyListener = new HistoryClickListener();
        }
        historyAdapter.listener = historyListener;
        binding.searchHistoryList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.searchHistoryList.setAdapter(historyAdapter);
        resultAdapter = new CompanySearchResultAdapter();
        if (resultListener == null) {
            resultListener = new ResultClickListener();
        }
        resultAdapter.listener = resultListener;
        binding.companyList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.companyList.setAdapter(resultAdapter);

        // Refresh reloads page 1 and drops the selection; load-more asks for the page after
        // pageIndex, which loadPage refuses once hasNextPage is false.
        binding.companyList.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                String name = searchViewModel.name.get();
                loadPage(1);
                selectedPosition = -1;
            }

            @Override
            public void onLoadMore() {
                String name = searchViewModel.name.get();
                loadPage(pageIndex + 1);
            }
        });
    }

    @Override
    protected final void initListeners() {
        String cityId;
        Intent intent = getIntent();
        // Without a cityId extra, message keeps its existing value and the request goes out with
        // that as the city.
        cityId = intent.getStringExtra("cityId");
        if (cityId != null) {
            viewModel.message.set(cityId);
        }
        loadPage(1);
    }

    final void loadPage(final int pageIndex) {

        // A first-page request always retries paging, while for later pages a known last page just
        // ends the load-more spinner and sends no request. Example: after page 3 reports
        // isLastPage, loadPage(4) calls finishLoad(false) and returns, but loadPage(1) clears the
        // flag and queries again.
        if (pageIndex == 1) {
            hasNextPage = true;
        }
        if (!hasNextPage) {
            binding.companyList.finishLoad(false);
        } else {
            this.pageIndex = pageIndex;
            DemonstrationBaseUtilsQO demonstrationBaseUtilsQO = new DemonstrationBaseUtilsQO();
            demonstrationBaseUtilsQO.setProvinceId("370000");
            demonstrationBaseUtilsQO.setCityId(viewModel.message.get());
            // The name filter is added only for a non-empty keyword, and as a partial match;
            // otherwise no name filter is sent.
            if (searchViewModel.name.get() != null && !"".equals(searchViewModel.name.get())) {
                demonstrationBaseUtilsQO.setName(searchViewModel.name.get());
                demonstrationBaseUtilsQO.setNameLike(true);
            }
            // Asks for a paginated result, which onSuccess reads as PaginationO.
            demonstrationBaseUtilsQO.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            demonstrationBaseUtilsQO.setPageNo(pageIndex);
            demonstrationBaseUtilsQO.setPageSize(pageSize);
            PostEngine.requestObject(ApiUrls.unitsUrl, demonstrationBaseUtilsQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    PaginationO paginationO = resultO.getObject(PaginationO.class);
                    // The spinner is told whether more pages remain, so load-more stops after the
                    // last page.
                    hasNextPage = !paginationO.isLastPage();
                    binding.companyList.finishLoad(hasNextPage);
                    List<UnitDTO> unitDTOList = paginationO.getList(UnitDTO.class);
                    List<CompanyResultViewModel> companyResultViewModels = new ArrayList<>();
                    if (unitDTOList != null) {
                        for (UnitDTO unitDTO : unitDTOList) {
                            CompanyResultViewModel companyResultViewModel = null;
                            // Result row fields hold other data than their names suggest: name is
                            // the organization id, address the member id, phone the organization
                            // name and license the address detail. The click handler reads name
                            // and address as those ids.
                            if (unitDTO != null) {
                                companyResultViewModel = new CompanyResultViewModel();
                                if (unitDTO.getOrganization() != null) {
                                    companyResultViewModel.name.set(unitDTO.getOrganization().getId());
                                }
                                companyResultViewModel.address.set(unitDTO.getMemberId());

                                if (unitDTO.getOrganization() != null) {
                                    companyResultViewModel.phone.set(unitDTO.getOrganization().getName());
                                    if (unitDTO.getOrganization().getAddress() != null) {
                                        companyResultViewModel.license.set(unitDTO.getOrganization().getAddress().getDetail());
                                    }
                                    // Unit level sets the row flags: member sets selected only,
                                    // base sets selected and expanded, and common clears selected.
                                    // A selected row opens the command screen when tapped; an
                                    // unselected one opens the membership hint.
                                    switch (unitDTO.getUnitLevel()) {
                                        case member:
                                            companyResultViewModel.selected.set(true);
                                            break;

                                        case common:
                                            companyResultViewModel.selected.set(false);
                                            break;

                                        case base:
                                            companyResultViewModel.selected.set(true);
                                            companyResultViewModel.expanded.set(true);
                                            break;

                                    }
                                }
                            }
                            if (companyResultViewModel != null) {
                                companyResultViewModels.add(companyResultViewModel);
                            }
                        }
                    }
                    // loading is set true exactly when this page produced no rows, and false
                    // otherwise.
                    if (companyResultViewModels.size() > 0) {
                        viewModel.loading.set(false);
                    } else {
                        viewModel.loading.set(true);
                    }
                    // Uses the field, which was set before the request, not the parameter: page 1
                    // replaces the list and pages 2 and up append to it.
                    if (CompanySearchActivity.this.pageIndex > 1) {
                        resultAdapter.appendItems(companyResultViewModels);
                    } else {
                        resultAdapter.setItems(companyResultViewModels);
                        // Checks the raw unit list, not the built rows, when choosing 0 or -1.
                        if (unitDTOList != null && unitDTOList.size() > 0) {
                            selectedPosition = 0;
                        } else {
                            selectedPosition = -1;
                        }
                    }
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    ToastUtils.showToast(CompanySearchActivity.this, resultO.getMessage());
                    viewModel.loading.set(true);
                    if (pageIndex > 1 && CompanySearchActivity.this.pageIndex == pageIndex) {
                        CompanySearchActivity.this.pageIndex = pageIndex - 1;
                    }
                    binding.companyList.finishLoadWithMore();
                }
            });
        }
    }

    /**
     * Handles the search box: clearing it, submitting it, opening the history panel and
     * cancelling.
     */
    private final class SearchListener implements MemberViewModel.Listener{

        @Override
        public final void onSelect(MemberViewModel model) {
            // Only clears the keyword; no search runs until submit.
            model.name.set("");
        }

        @Override
        public final void onSubmit(MemberViewModel model) {
            // Submit hides the history panel and the keyboard before it records the keyword and
            // loads page 1.
            viewModel.visible.set(false);
            String keyWord = model.name.get();

            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            // 关键词不存在则插入，已存在则更新时间
            if (keyWord != null && !"".equals(keyWord)) {
                // Looks up the trimmed keyword. A first search inserts a row, while a repeat
                // search sets that row's id to the current time in milliseconds, which is higher
                // than any older stamp. That moves the keyword to the top of the six entries the
                // history query shows.
                Cursor query = databaseHelper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{keyWord.trim()});
                if (!query.moveToNext()) {
                    database = databaseHelper.getWritableDatabase();
                    database.execSQL("insert into records(name) values(?)", new Object[]{keyWord.trim()});
                    database.close();
                } else {
                    database = databaseHelper.getWritableDatabase();
                    long id = new Date().getTime();
                    database.execSQL("update records set id = " + id + " where name=?",
                            new Object[]{keyWord.trim()});
                    database.close();
                }
                query.close();
            }
            // Runs even for an empty keyword, which loads results without a name filter.
            loadPage(1);
        }

        @Override
        public final void onConfirm() {
            // Opens the history panel only if it is hidden, so repeated calls do not reload it.
            if (!viewModel.visible.get()) {
                viewModel.visible.set(true);
                String keyWord = "";
                // With an empty keyword the like pattern matches every non-null name; rows come
                // newest id first, at most six.
                Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(
                        "select id as _id,name from records where name like '%"
                                + keyWord + "%' order by id desc limit 6", null);
                List<CompanyHistoryViewModel> clubSearchHistoryViewModels = new ArrayList<>();
                // moveToFirst followed by isAfterLast handles an empty table: the loop body never
                // runs and the adapter gets an empty list.
                cursor.moveToFirst();
                while (!cursor.isAfterLast()) {
                    CompanyHistoryViewModel clubSearchHistoryViewModel = new CompanyHistoryViewModel();
                    clubSearchHistoryViewModel.name.set(cursor.getString(cursor
                            .getColumnIndex("name")));
                    clubSearchHistoryViewModels.add(clubSearchHistoryViewModel);
                    cursor.moveToNext();
                }
                cursor.close();

                historyAdapter.setItems(clubSearchHistoryViewModels);
                historyAdapter.notifyDataSetChanged();
            }
        }

        @Override
        public final void onCancel() {
            // Cancel leaves the screen through the normal back path.
            onBackPressed();
        }
    }


    /**
     * Reruns a past search: it fills the keyword from the tapped entry, bumps that entry's id to
     * the current time so it moves to the top of the history, and loads page 1.
     */
    private final class HistoryClickListener implements CompanyHistoryViewModel.Listener{

        @Override
        public final void onItemClick(CompanyHistoryViewModel model) {
            viewModel.visible.set(false);
            String notice = model.name.get();
            searchViewModel.name.set(notice);
            InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
            database = databaseHelper.getWritableDatabase();
            long id = new Date().getTime();
            database.execSQL("update records set id = " + id + " where name=?",
                    new Object[]{notice});
            database.close();
            loadPage(1);
        }
    }


    /**
     * Handles result taps and the clear-history action for the views it is bound to.
     */
    private final class ResultClickListener implements CompanyResultViewModel.Listener, ContactViewModel.Listener ,DialogViewModel.Listener{

        @Override
        public final void onItemClick(CompanyResultViewModel model) {
            // Selected rows, meaning member or base units, go to DemonstrationCommandActivity with
            // the member id as "unitId" and this screen closes. Other rows open MemberHintActivity
            // with the city id and organization id, and this screen stays.
            if (model.selected.get()) {
                Intent selectIntent = new Intent(CompanySearchActivity.this, DemonstrationCommandActivity.class);
                selectIntent.putExtra("unitId", model.address.get());
                startActivity(selectIntent);
                finish();
            } else {
                Intent hintIntent = new Intent(CompanySearchActivity.this, MemberHintActivity.class);
                hintIntent.putExtra("cityId", viewModel.message.get());
                hintIntent.putExtra("organizationId", model.name.get());
                startActivity(hintIntent);
            }
        }

        @Override
        public final void onAction() {
            // Deletes all history rows, then reruns the usual history query, which now returns
            // nothing, so the panel is emptied through the same path used to fill it.
            database = databaseHelper.getWritableDatabase();
            database.execSQL("delete from records");
            database.close();
            Cursor cursor = databaseHelper.getReadableDatabase().rawQuery(
                    "select id as _id,name from records where name like '%"
                            + "" + "%' order by id desc limit 6", null);
            List<CompanyHistoryViewModel> companyHistoryViewModels = new ArrayList<>();
            cursor.moveToFirst();
            while (!cursor.isAfterLast()) {
                CompanyHistoryViewModel companyHistoryViewModel = new CompanyHistoryViewModel();
                companyHistoryViewModel.name.set(cursor.getString(cursor
                        .getColumnIndex("name")));
                companyHistoryViewModels.add(companyHistoryViewModel);
                cursor.moveToNext();
            }
            cursor.close();
            historyAdapter.setItems(companyHistoryViewModels);
            historyAdapter.notifyDataSetChanged();
        }
    }
}
