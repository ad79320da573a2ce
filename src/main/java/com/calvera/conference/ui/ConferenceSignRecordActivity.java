/*
 * Shows a paged list of sign-in records for one conference, filtered by three drop-down menus:
 * unit, profession and major type. initView creates the view model, the listener, the binding and
 * the repository. initData wires the list and its pull-to-refresh and load-more actions. loadData
 * reads the conference id, requests the option lists, attaches the menu adapters and loads page 1.
 * filterModel is the shared state: menu choices write names into it, loadSignRecords reads them
 * into a ConferenceSignInRecordQO, and the page observer writes back the page index the next
 * load-more builds on.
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
import com.calvera.conference.databinding.ConferenceSignRecordBinding;
import com.calvera.conference.model.qo.ConferenceSignInRecordQO;
import com.calvera.conference.repository.ConferenceRepository;
import com.calvera.conference.repository.SignRecordPageMapper;
import com.calvera.conference.data.api.ApplyEditFirstContract;
import com.calvera.conference.ui.adapter.DropDownMenuAdapter;
import com.calvera.conference.ui.adapter.ItemConfMemberAdapter;
import com.calvera.conference.ui.viewmodel.DropDownMenuItem;
import com.calvera.conference.ui.viewmodel.PersonnelViewModel;
import com.calvera.conference.ui.viewmodel.UserInfoViewModel;
import com.calvera.conference.widget.dropdownmenu.linker.MenuLinker;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 会议签到记录查看
 *
 * @Description 签到信息查看
 */
public class ConferenceSignRecordActivity extends BaseBindToolbarActivity {

    private ConferenceSignRecordBinding binding;

    /**
     * 筛选条件数据模型
     */
    PersonnelViewModel filterModel;

    /**
     * 筛选条件变换监听器
     */
    private FilterChangeListener filterListener;

    /**
     * 与会人员列表适配器
     */
    private ItemConfMemberAdapter memberAdapter;


    /**
     * 筛选菜单单位适配器
     */
    private DropDownMenuAdapter unitAdapter;

    /**
     * 筛选菜单专业适配器
     */
    private DropDownMenuAdapter professionAdapter;

    /**
     * 筛选菜单职业适配器
     */
    private DropDownMenuAdapter majorTypeAdapter;

    /**
     * The repository is used for the option queries and is also passed to the result mapper in
     * loadSignRecords.
     */
    private ConferenceRepository conferenceService;


    @Override
    protected final void initView() {
        // The model and listener are created before the binding so they can be assigned to its
        // variables right after inflation.
        filterModel = new PersonnelViewModel();
        filterListener = new FilterChangeListener();

        binding = (ConferenceSignRecordBinding) inflate4(R.layout.activity_conference_sign_record);
        binding.viewModel = filterModel;
        binding.handler = filterListener;

        conferenceService = new ConferenceRepository();
    }


    @Override
    protected final void initData() {
        memberAdapter = new ItemConfMemberAdapter();
        // This adapter's events go to filterListener, whose onUserInfo is empty, so those events
        // have no effect.
        memberAdapter.listener = filterListener;

        //签到记录列表
        binding.recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        binding.recyclerView.setAdapter(memberAdapter);
        binding.recyclerView.setEnableRefresh(true);
        binding.recyclerView.setEnableLoadMore(true);
        binding.recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // Refresh always restarts at page 1. Load more adds one to the index of the last
                // page that loaded; for example, after page 2 loads, pageNumber is 2 and the
                // request asks for page 3.
                loadSignRecords(1, filterModel.pageSize);
            }

            @Override
            public void onLoadMore() {
                loadSignRecords(filterModel.pageNumber + 1, filterModel.pageSize);
            }
        });
    }

    @Override
    protected final void loadData() {
        Intent intent = getIntent();
        // The conference id must be set first, because both queryJoinUnitNames and loadSignRecords
        // read it from the model.
        filterModel.conferenceId.set(intent.getStringExtra("conference_id"));
        // The three option queries are asynchronous. Their observers addAll into the same option
        // lists that the menu adapters below are built over.
        conferenceService.queryJoinUnitNames(new UnitOptionsObserver(), filterModel.conferenceId.get());
        conferenceService.queryProfessions(new ProfessionOptionsObserver());
        conferenceService.queryMajorTypes(new MajorTypeOptionsObserver());

        unitAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, filterModel.unitItems, filterListener);
        binding.companyMenu.setAdapter(unitAdapter);
        professionAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, filterModel.specialtyItems, filterListener);
        binding.professionMenu.setAdapter(professionAdapter);
        majorTypeAdapter = new DropDownMenuAdapter(this, R.layout.item_dropdown, filterModel.occupationItems, filterListener);
        binding.majorMenu.setAdapter(majorTypeAdapter);

        MenuLinker.linkMenus(binding.companyMenu, binding.professionMenu, binding.majorMenu);
        loadSignRecords(1, filterModel.pageSize);
    }


    /**
     * 加载与会代表列表数据
     *
     * @param pageNumber - 第几页，从1开始
     * @param pageSize    - 页大小，或每页容量，每次请求的数据量
     */
    void loadSignRecords(long pageNumber, int pageSize) {
        SignRecordPageObserver observer = new SignRecordPageObserver();
        String conferenceId = filterModel.conferenceId.get();
        String professionName = filterModel.specialty.get();
        String majorTypeName = filterModel.occupation.get();
        String unitName = filterModel.unit.get();
        ConferenceSignInRecordQO qo = new ConferenceSignInRecordQO();
        // The long page number is narrowed to int with intValue, because the query takes an int.
        qo.setPageNo(Long.valueOf(pageNumber).intValue());
        qo.setPageSize(pageSize);
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setConferenceId(conferenceId);
        // 菜单默认标题与"全部"不作为筛选条件
        if (!TextUtils.isEmpty(professionName) && !TextUtils.equals("全部", professionName) && !TextUtils.equals("专业", professionName)) {
            qo.setProfessionName(professionName);
        }
        if (!TextUtils.isEmpty(majorTypeName) && !TextUtils.equals("全部", majorTypeName) && !TextUtils.equals("职业", majorTypeName)) {
            qo.setMajorTypeName(majorTypeName);
        }
        // For example, a unitName of "单位", the menu's default title, leaves the unit filter unset,
        // so the records are not limited by unit.
        if (!TextUtils.isEmpty(unitName) && !TextUtils.equals("全部", unitName) && !TextUtils.equals("单位", unitName)) {
            qo.setUnitName(unitName);
        }
        // Two mapper objects turn the raw response into a Page. Results are delivered on the main
        // thread because the observer updates the adapter and the list view.
        PostEngine.getNetPOSTResultObservable(ConferenceUrls.signedInListPath, qo)
                .map(new ApplyEditFirstContract.SignRecordDtoPageMapper())
                .map(new SignRecordPageMapper(conferenceService))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(observer);
    }

    @Override
    protected final ToolbarStyle createToolbarConfig() {
        ToolbarStyle styleCfg = super.createToolbarConfig();
        styleCfg.title.set("签到记录");
        return styleCfg;
    }


    // 绑定事件
    private final class FilterChangeListener implements
            PersonnelViewModel.Listener,
            UserInfoViewModel.UserInfoListener,
            DropDownMenuItem.DropDownMenuItemListener {


        @Override
        public final void onUserInfo(UserInfoViewModel userInfoViewModel) {
        }


        /**
         * Each menu's item list is checked with contains, so an option found in more than one list
         * updates every matching menu. For the matched menu, the chosen title is stored, shown on
         * the menu and the menu is closed. Then every item in that list is deselected.
         */
        @Override
        public final void onItemSelected(DropDownMenuItem selectedOption) {
            List<DropDownMenuItem> unitList = unitAdapter.items;
            if (unitList.contains(selectedOption)) {
                // 用户选择单位类型
                filterModel.unit.set(selectedOption.getTitle());
                binding.companyMenu.setTitle(filterModel.unit.get());
                binding.companyMenu.dismissPopup();
                if (unitList != null && unitList.size() > 0) {
                    for (DropDownMenuItem item : unitList) {
                        item.selected.set(false);
                    }
                }
            }

            List<DropDownMenuItem> professionList = professionAdapter.items;
            if (professionList.contains(selectedOption)) {
                // 用户选择专业类型
                filterModel.specialty.set(selectedOption.getTitle());
                binding.professionMenu.setTitle(filterModel.specialty.get());
                binding.professionMenu.dismissPopup();
                if (professionList != null && professionList.size() > 0) {
                    for (DropDownMenuItem item : professionList) {
                        item.selected.set(false);
                    }
                }
            }

            List<DropDownMenuItem> majorTypeList = majorTypeAdapter.items;
            if (majorTypeList.contains(selectedOption)) {
                // 用户选择职业类型
                filterModel.occupation.set(selectedOption.getTitle());
                binding.majorMenu.setTitle(filterModel.occupation.get());
                binding.majorMenu.dismissPopup();
                if (majorTypeList != null && majorTypeList.size() > 0) {
                    for (DropDownMenuItem item : majorTypeList) {
                        item.selected.set(false);
                    }
                }
            }

            // This runs after the lists are cleared, so only the chosen item stays marked; the
            // list then reloads from page 1 with the new filter.
            selectedOption.selected.set(true);
            // 重新加载数据
            loadSignRecords(1, filterModel.pageSize);
        }
    }


    private final class UnitOptionsObserver extends BaseDataObserver<List<DropDownMenuItem>> {
        @Override
        public final void onNext(List<DropDownMenuItem> data) {
            // Results are appended, not replaced, so every response adds its items to the existing
            // options.
            filterModel.unitItems.addAll(data);
        }

        @Override
        protected final void onDataError(DataException error) {
            ToastUtils.showToast(ConferenceSignRecordActivity.this, error.getMsg());
        }
    }

    private final class ProfessionOptionsObserver extends BaseDataObserver<List<DropDownMenuItem>> {
        @Override
        public final void onNext(List<DropDownMenuItem> data) {
            filterModel.specialtyItems.addAll(data);
        }

        @Override
        protected final void onDataError(DataException error) {
            ToastUtils.showToast(ConferenceSignRecordActivity.this, error.getMsg());
        }
    }

    private final class MajorTypeOptionsObserver extends BaseDataObserver<List<DropDownMenuItem>> {
        @Override
        public final void onNext(List<DropDownMenuItem> data) {
            filterModel.occupationItems.addAll(data);
        }

        @Override
        protected final void onDataError(DataException error) {
            ToastUtils.showToast(ConferenceSignRecordActivity.this, error.getMsg());
        }
    }

    private final class SignRecordPageObserver extends BaseDataObserver<Page> {
        @Override
        public final void onNext(Page data) {
            // The first page replaces the list and later pages are appended; pageNumber takes the
            // server's page index so the next load-more continues from it.
            if (data.isFirst()) {
                memberAdapter.setItems(data.getList());
            } else {
                memberAdapter.appendItems(data.getList());
            }
            filterModel.pageNumber = data.getIndex();
            // The hasMore flag tells the list whether further load-more pulls are allowed.
            binding.recyclerView.finishLoad(data.isHasMore());
        }

        @Override
        protected final void onDataError(DataException error) {
            ToastUtils.showToast(ConferenceSignRecordActivity.this, error.getMsg());
            // The pending pull is ended, and pageNumber is left unchanged, so the next load-more
            // asks for the same page again.
            binding.recyclerView.finishLoadWithMore();
        }
    }
}
