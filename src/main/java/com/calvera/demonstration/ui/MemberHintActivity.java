/*
 * Lists medical-association organizations for one city, with a header row that carries a join link
 * for one organization. The city and organization ids arrive as intent extras. When an
 * organization id is given, a request first creates the join link. Only after that succeeds and a
 * city id is present is page 1 of the list loaded. Pull-to-refresh reloads page 1, and load-more
 * fetches the next page and appends it. The three loaders share pageNo, hasNextPage,
 * selectedPosition and headerItem. Tapping a row copies that row's homepage text to the clipboard.
 */
package com.calvera.demonstration.ui;

import android.content.Context;
import android.databinding.DataBindingUtil;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.text.ClipboardManager;
import android.text.TextUtils;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.EmAddress;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.base.BaseLogicDataBindingActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.certificate.R;
import com.calvera.certificate.databinding.ActivityMemberHintBinding;
import com.calvera.demonstration.api.ApiUrls;
import com.calvera.demonstration.adapter.MemberHintAdapter;
import com.calvera.demonstration.viewmodel.MemberApplyViewModel;
import com.calvera.demonstration.viewmodel.OrganizationViewModel;
import com.calvera.demonstration.model.command.CreateUrlJoinOrgCommand;
import com.calvera.demonstration.model.entity.Organization;
import com.calvera.demonstration.model.qo.DemonstrationBaseUtilsQO;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging state lives in fields shared by all request callbacks, so a reply that arrives late can
 * still see values changed by a newer request; load-more guards against this by comparing pageNo
 * with the page it asked for.
 */
public class MemberHintActivity extends            BaseLogicDataBindingActivity {

    /**
     * dataBinding
     */
    ActivityMemberHintBinding binding;

    /**
     * viewModel
     */
    MemberApplyViewModel viewModel;

    /**
     * listener
     */
    private MemberApplyViewModel.Listener backListener;

    /**
     * listener
     */
    private OrganizationViewModel.Listener itemListener;

    /**
     * adapter
     */
    MemberHintAdapter adapter;

    /**
     * 当前页
     */
    int pageNo = 1;

    /**
     *  分页大小
     */
    int pageSize = 10;

    /**
     *  是否有下一页
     */
    boolean hasNextPage = true;

    /**
     * 选中item
     */
    int selectedPosition = -1;

    /**
     * 列表头部项
     */
    OrganizationViewModel headerItem = new OrganizationViewModel();

    @Override
    protected final void initBinding() {
        // initViews and initListeners both use binding and viewModel, so this must run before
        // them.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_member_hint);
        viewModel = new MemberApplyViewModel();

        binding.setViewModel(viewModel);
        backListener = new BackClickHandler();
        // The item listener is not bound to the layout; initViews hands it to the adapter, and
        // only the back listener goes to the binding.
        itemListener = new CopyClickHandler();
        binding.setListener(backListener);
    }

    @Override
    protected final void initViews() {
        adapter = new MemberHintAdapter();
        // Recreates the item listener if initBinding has not set it, so the adapter never receives
        // a null listener.
        if(itemListener == null){
            itemListener = new CopyClickHandler();
        }
        adapter.listener = itemListener;
        // Vertical, non-reversed list.
        binding.recyclerMemberHint.setLayoutManager(new LinearLayoutManager(this, OrientationHelper.VERTICAL, false));
        binding.recyclerMemberHint.setAdapter(adapter);
        binding.recyclerMemberHint.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // A refresh always restarts at page 1 and marks more pages as available again, so
                // a list that reached its end can be reloaded.
                pageNo = 1;
                if(pageNo == 1){
                    hasNextPage = true;
                }
                if (!hasNextPage) {
                    binding.recyclerMemberHint.finishLoad(false);
                    return;
                }
                DemonstrationBaseUtilsQO qo = new DemonstrationBaseUtilsQO();
                // The province id and organization type are fixed values; the city comes from
                // viewModel.name, which initListeners fills from the "cityId" extra.
                qo.setProvinceId("370000");
                qo.setCityId(viewModel.name.get());
                qo.setOrgType("medical_association");
                qo.setPageNo(pageNo);
                qo.setPageSize(pageSize);
                qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                PostEngine.requestObject(ApiUrls.medicalAssociationUrl, qo, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        // The end-of-list flag comes from the server's page info, and finishLoad
                        // is told whether load-more may fire again.
                        hasNextPage = !paginationO.isLastPage();
                        binding.recyclerMemberHint.finishLoad(hasNextPage);
                        List<Organization> psMeetingLoginOrganizationAppInfoList = paginationO.getList(Organization.class);

                        List<OrganizationViewModel> itemList = new ArrayList<>();
                        if (psMeetingLoginOrganizationAppInfoList != null) {
                            OrganizationViewModel itemViewModel;
                            for (Organization psMeetingLoginOrganizationAppInfo : psMeetingLoginOrganizationAppInfoList) {
                                itemViewModel = null;
                                // Null entries in the returned list are skipped, so the list may
                                // hold fewer rows than the page size.
                                if (psMeetingLoginOrganizationAppInfo != null) {
                                    itemViewModel = new OrganizationViewModel();
                                    itemViewModel.name.set(psMeetingLoginOrganizationAppInfo.getName());
                                    if (psMeetingLoginOrganizationAppInfo.getAddress() != null) {
                                        if (psMeetingLoginOrganizationAppInfo.getAddress().getDetail() != null) {
                                            itemViewModel.address.set(psMeetingLoginOrganizationAppInfo.getAddress().getDetail());
                                        } else {
                                            // With no detail line, the address is built from
                                            // province, city and area names joined with no
                                            // separator, e.g. "A省" + "B市" + "C区" gives "A省B市C区".
                                            // A part that is missing is left out.
                                            itemViewModel.address.set(regionText(psMeetingLoginOrganizationAppInfo.getAddress()));
                                        }
                                        // Coordinates are copied only when present; otherwise the
                                        // fields keep the new item's defaults.
                                        if (psMeetingLoginOrganizationAppInfo.getAddress().getLatitude() != null) {
                                            itemViewModel.latitude.set(psMeetingLoginOrganizationAppInfo.getAddress().getLatitude());
                                        }
                                        if (psMeetingLoginOrganizationAppInfo.getAddress().getLongitude() != null) {
                                            itemViewModel.longitude.set(psMeetingLoginOrganizationAppInfo.getAddress().getLongitude());
                                        }
                                    }
                                    itemViewModel.phone.set(psMeetingLoginOrganizationAppInfo.getPhone());
                                }
                                if (itemViewModel != null) {
                                    itemList.add(itemViewModel);
                                }

                            }
                        }
                        // A refresh puts the shared header item at index 0 and replaces the whole
                        // list; later pages are appended after it.
                        itemList.add(0, headerItem);
                        adapter.setItems(itemList);
                        // selectedPosition is 0 when the page held at least one organization and
                        // -1 when it was empty or missing, even though the header row is always
                        // present.
                        if (psMeetingLoginOrganizationAppInfoList != null && psMeetingLoginOrganizationAppInfoList.size() > 0) {
                            selectedPosition = 0;
                        } else {
                            selectedPosition = -1;
                        }

                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(MemberHintActivity.this, jsonResultO.getMessage());
                        // On failure the list is told that more can still load, so the user can
                        // pull again.
                        binding.recyclerMemberHint.finishLoadWithMore();
                    }
                });

                // This runs as soon as the request is issued; if the success callback runs later,
                // it sets selectedPosition again.
                selectedPosition = -1;
            }

            @Override
            public void onLoadMore() {
                // The next page is worked out from the current one, e.g. pageNo 2 gives nextPage
                // 3.
                final int nextPage = pageNo + 1;
                if(nextPage == 1){
                    hasNextPage = true;
                }
                // Once the last page has been reached, load-more only closes the loading state and
                // sends nothing.
                if (!hasNextPage) {
                    binding.recyclerMemberHint.finishLoad(false);
                    return;
                }
                // pageNo moves forward before the request is sent, so the callbacks can tell
                // whether it still refers to this request.
                pageNo = nextPage;
                DemonstrationBaseUtilsQO qo = new DemonstrationBaseUtilsQO();
                qo.setProvinceId("370000");
                qo.setCityId(viewModel.name.get());
                qo.setOrgType("medical_association");
                qo.setPageNo(pageNo);
                qo.setPageSize(pageSize);
                qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                PostEngine.requestObject(ApiUrls.medicalAssociationUrl, qo, new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO jsonResultO) {
                        // Drops a stale reply: if page 3 was requested and a refresh has since set
                        // pageNo back to 1, the page-3 data is ignored and does not append to the
                        // fresh list.
                        if (pageNo != nextPage) {
                            return;
                        }
                        PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                        hasNextPage = !paginationO.isLastPage();
                        binding.recyclerMemberHint.finishLoad(hasNextPage);
                        List<Organization> psMeetingLoginOrganizationAppInfoList = paginationO.getList(Organization.class);

                        List<OrganizationViewModel> itemList = new ArrayList<>();
                        if (psMeetingLoginOrganizationAppInfoList != null) {
                            OrganizationViewModel itemViewModel;
                            for (Organization psMeetingLoginOrganizationAppInfo : psMeetingLoginOrganizationAppInfoList) {
                                itemViewModel = null;
                                if (psMeetingLoginOrganizationAppInfo != null) {
                                    itemViewModel = new OrganizationViewModel();
                                    itemViewModel.name.set(psMeetingLoginOrganizationAppInfo.getName());
                                    if (psMeetingLoginOrganizationAppInfo.getAddress() != null) {
                                        if (psMeetingLoginOrganizationAppInfo.getAddress().getDetail() != null) {
                                            itemViewModel.address.set(psMeetingLoginOrganizationAppInfo.getAddress().getDetail());
                                        } else {
                                            itemViewModel.address.set(regionText(psMeetingLoginOrganizationAppInfo.getAddress()));
                                        }
                                        if (psMeetingLoginOrganizationAppInfo.getAddress().getLatitude() != null) {
                                            itemViewModel.latitude.set(psMeetingLoginOrganizationAppInfo.getAddress().getLatitude());
                                        }
                                        if (psMeetingLoginOrganizationAppInfo.getAddress().getLongitude() != null) {
                                            itemViewModel.longitude.set(psMeetingLoginOrganizationAppInfo.getAddress().getLongitude());
                                        }
                                    }
                                    itemViewModel.phone.set(psMeetingLoginOrganizationAppInfo.getPhone());
                                }
                                if (itemViewModel != null) {
                                    itemList.add(itemViewModel);
                                }

                            }
                        }

                        // Later pages are appended after the rows already shown, keeping the
                        // header at the top.
                        if (pageNo > 1) {
                            adapter.appendItems(itemList);
                        } else {
                            itemList.add(0, headerItem);
                            adapter.setItems(itemList);
                            if (psMeetingLoginOrganizationAppInfoList != null && psMeetingLoginOrganizationAppInfoList.size() > 0) {
                                selectedPosition = 0;
                            } else {
                                selectedPosition = -1;
                            }
                        }
                    }

                    @Override
                    public void onFailed(JSONResultO jsonResultO) {
                        ToastUtils.showToast(MemberHintActivity.this, jsonResultO.getMessage());
                        // A failed page is rolled back so the next load-more asks for it again,
                        // e.g. page 3 failing sets pageNo back to 2; if a refresh has moved pageNo
                        // in the meantime, it is left alone.
                        if (pageNo == nextPage) {
                            pageNo = nextPage - 1;
                        }
                        binding.recyclerMemberHint.finishLoadWithMore();
                    }
                });
            }
        });
    }

    @Override
    protected final void initListeners() {
        // viewModel.name holds the city id, and every list request reads it from here.
        viewModel.name.set(getIntent().getStringExtra("cityId"));
        // viewModel.error holds the organization id that the join link is created for.
        viewModel.error.set(getIntent().getStringExtra("organizationId"));
        // Without an organization id no request is made here, so the list stays empty until the
        // user pulls to refresh.
        if (!TextUtils.isEmpty(viewModel.error.get())) {
            CreateUrlJoinOrgCommand command = new CreateUrlJoinOrgCommand();
            command.setOrganizationId(viewModel.error.get());
            PostEngine.requestObject(ApiUrls.createMemberUrl, command, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // Success also requires result code "0" and non-empty data; any other reply
                    // leaves the header empty and does not load the list.
                    if(jsonResultO != null && jsonResultO.getCode().equals("0") && !TextUtils.isEmpty(jsonResultO.getData().toString())){
                        headerItem.homepage.set(jsonResultO.getData().toString());
                        // Finds the first ".com" in the returned link text.
                        int comIndex = jsonResultO.getData().toString().indexOf(".com");
                        headerItem.website.set(comIndex >= 0 ? jsonResultO.getData().toString().substring(0, comIndex + 4) : jsonResultO.getData().toString());
                        // The first page loads only after the join link is set, so the header row
                        // shows the link from the start; an empty city id skips the load.
                        if(viewModel.name.get() != null && !"".equals(viewModel.name.get())){
                            //初始化数据
                            pageNo = 1;
                            // As in refresh, page 1 always clears the end-of-list flag, so the
                            // return below is not taken on this path.
                            if(pageNo == 1){
                                hasNextPage = true;
                            }
                            if (!hasNextPage) {
                                binding.recyclerMemberHint.finishLoad(false);
                                return;
                            }
                            DemonstrationBaseUtilsQO qo = new DemonstrationBaseUtilsQO();
                            qo.setProvinceId("370000");
                            qo.setCityId(viewModel.name.get());
                            qo.setOrgType("medical_association");
                            qo.setPageNo(pageNo);
                            qo.setPageSize(pageSize);
                            qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
                            PostEngine.requestObject(ApiUrls.medicalAssociationUrl, qo, new NetResponseListener() {
                                @Override
                                public void onSuccess(JSONResultO jsonResultO) {
                                    PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                                    hasNextPage = !paginationO.isLastPage();
                                    binding.recyclerMemberHint.finishLoad(hasNextPage);
                                    List<Organization> psMeetingLoginOrganizationAppInfoList = paginationO.getList(Organization.class);

                                    List<OrganizationViewModel> itemList = new ArrayList<>();
                                    if (psMeetingLoginOrganizationAppInfoList != null) {
                                        OrganizationViewModel itemViewModel;
                                        for (Organization psMeetingLoginOrganizationAppInfo : psMeetingLoginOrganizationAppInfoList) {
                                            itemViewModel = null;
                                            if (psMeetingLoginOrganizationAppInfo != null) {
                                                itemViewModel = new OrganizationViewModel();
                                                itemViewModel.name.set(psMeetingLoginOrganizationAppInfo.getName());
                                                if (psMeetingLoginOrganizationAppInfo.getAddress() != null) {
                                                    if (psMeetingLoginOrganizationAppInfo.getAddress().getDetail() != null) {
                                                        itemViewModel.address.set(psMeetingLoginOrganizationAppInfo.getAddress().getDetail());
                                                    } else {
                                                        itemViewModel.address.set(regionText(psMeetingLoginOrganizationAppInfo.getAddress()));
                                                    }
                                                    if (psMeetingLoginOrganizationAppInfo.getAddress().getLatitude() != null) {
                                                        itemViewModel.latitude.set(psMeetingLoginOrganizationAppInfo.getAddress().getLatitude());
                                                    }
                                                    if (psMeetingLoginOrganizationAppInfo.getAddress().getLongitude() != null) {
                                                        itemViewModel.longitude.set(psMeetingLoginOrganizationAppInfo.getAddress().getLongitude());
                                                    }
                                                }
                                                itemViewModel.phone.set(psMeetingLoginOrganizationAppInfo.getPhone());
                                            }
                                            if (itemViewModel != null) {
                                                itemList.add(itemViewModel);
                                            }

                                        }
                                    }
                                    // As in refresh, the header sits at index 0 and the whole
                                    // adapter list is replaced.
                                    itemList.add(0, headerItem);
                                    adapter.setItems(itemList);
                                    if (psMeetingLoginOrganizationAppInfoList != null && psMeetingLoginOrganizationAppInfoList.size() > 0) {
                                        selectedPosition = 0;
                                    } else {
                                        selectedPosition = -1;
                                    }
                                }

                                @Override
                                public void onFailed(JSONResultO jsonResultO) {
                                    ToastUtils.showToast(MemberHintActivity.this, jsonResultO.getMessage());
                                    // Keeps load-more available after a failed first load, as
                                    // refresh does.
                                    binding.recyclerMemberHint.finishLoadWithMore();
                                }
                            });
                        }
                    }
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    // A failed link request shows the server's message, and the list is not
                    // loaded.
                    ToastUtils.showToast(MemberHintActivity.this, jsonResultO.getMessage());
                }
            });
        }
    }

    /**
     * The province, city and area names joined; a part that is missing is left out.
     */
    private static String regionText(EmAddress address) {
        // An address with no province, city or area yields an empty string rather than null.
        return (address.getProvince() != null ? address.getProvince().getName() : "")
                + (address.getCity() != null ? address.getCity().getName() : "")
                + (address.getArea() != null ? address.getArea().getName() : "");
    }

    private final class BackClickHandler implements MemberApplyViewModel.Listener{
        @Override
        public void onAction() {
            // The back control in the layout leaves the screen as the back button would.
            onBackPressed();
        }
    }

    private final class CopyClickHandler implements OrganizationViewModel.Listener{
        @Override
        public void onItemClick(OrganizationViewModel viewModel) {
            // Uses the text-only clipboard service, so only plain text is copied.
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(viewModel.homepage.get());
            // The confirmation shows after every tap, whatever homepage held.
            ToastUtils.showToast(MemberHintActivity.this, "复制成功");
        }
    }

}
