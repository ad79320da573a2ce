/*
 * Lists healthcare organizations for one area and offers a name search. onCreate requires area and
 * city JSON extras, then builds a fixed tree of organization-type groups for the nearby list.
 * Tapping a group row or a child type calls searchOrganizations with that type's id, and only when
 * no organizations are attached yet. Typing a keyword swaps the nearby list for the search list
 * through updateKeyword, and searches run on both submit and debounced input. The response
 * callback sends results to the list its request was made for. Picking an organization
 * opens either the hospital detail or the organization detail route.
 */
package com.calvera.user.ui.hospital;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.model.organization.qo.OrganizationQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseSearchActivity;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.user.R;
import com.calvera.user.ui.hospital.adapter.AHAdapter;
import com.calvera.user.ui.hospital.adapter.OrgAdapter;
import mrouter.RouterHolder;

import java.util.ArrayList;
import java.util.List;

public class OrganizationNearbyActivity extends BaseSearchActivity implements AHAdapter.OnOrganizationSelectedListener {
    /**
     * Parsed from the "area_data" and "city_data" extras; the activity finishes if either is
     * missing.
     */
    private Area area;

    private City city;

    // 附近-组织列表
    private IRecyclerView nearbyRecycler;

    // 机构类型树adapter
    AHAdapter orgTypeAdapter;

    // 机构类型树的数据
    private List<AHAdapter.AreaGroup> orgTypes = new ArrayList<>();

    // 搜索结果
    private IRecyclerView searchRecycler;

    OrgAdapter orgAdapter;

    // 附近，搜索按钮
    private TextView organizationSearchText;


    // 当前已选中的机构类型位置
    int selectedPosition = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 获取地区
        area = JsonUtils.fromJson(getIntent().getStringExtra("area_data"), Area.class);
        // 获取城市
        city = JsonUtils.fromJson(getIntent().getStringExtra("city_data"), City.class);

        // Both values are needed before any layout is set, so a missing one toasts and finishes
        // straight away.
        if (area == null || city == null) {
            ToastUtils.showToast(this, "需指定地区");
            finish();
            return;
        }

        setContentView(R.layout.activity_organization_nearby);
        initToolbar();
        // This title is kept only if building the name from the area throws.
        String title = "市直医院";
        try {
            title = area.getName() + "医院";
        } catch (Exception e) {
        }
        setTitle(title);

        setWhiteBackground();

        nearbyRecycler = (IRecyclerView) findViewById(R.id.loc_recycler_organization);
        // The type tree is built locally and never paged or reloaded, so load-more and
        // pull-to-refresh are switched off.
        nearbyRecycler.setEnableLoadMore(false);
        nearbyRecycler.setEnableRefresh(false);

        // adapter初始化
        if (orgTypeAdapter == null) {
            orgTypeAdapter = new AHAdapter(this, this);
            //一级医疗机构
            AHAdapter.AreaGroup AreaGroup = new AHAdapter.AreaGroup();
            // Groups that have children carry no id, while leaf entries carry an id that is sent
            // as the orgType filter. Tapping a parent group therefore passes a null type, and with
            // no name searchOrganizations returns without sending a request.
            AreaGroup.setType("一级医疗机构");
            List<AHAdapter.AreaGroup> orgItemList = new ArrayList<>();
            AHAdapter.AreaGroup AreaGroup1 = new AHAdapter.AreaGroup();
            AreaGroup1.setType("一级医院");
            AreaGroup1.setId("1");
            orgItemList.add(AreaGroup1);
            AHAdapter.AreaGroup AreaGroup2 = new AHAdapter.AreaGroup();
            AreaGroup2.setType("社区服务中心");
            AreaGroup2.setId("community_service_center");
            orgItemList.add(AreaGroup2);
            AHAdapter.AreaGroup AreaGroup3 = new AHAdapter.AreaGroup();
            AreaGroup3.setType("乡镇卫生院");
            AreaGroup3.setId("town_hospital");
            orgItemList.add(AreaGroup3);
            AreaGroup.setOrgItemList(orgItemList);
            orgTypes.add(AreaGroup);
            //二级医疗机构
            AHAdapter.AreaGroup twoGroup = new AHAdapter.AreaGroup();
            twoGroup.setType("二级医疗机构");
            twoGroup.setId("2");
            orgTypes.add(twoGroup);
            //三级医疗机构
            AHAdapter.AreaGroup threeGroup = new AHAdapter.AreaGroup();
            threeGroup.setId("3");
            threeGroup.setType("三级医疗机构");
            orgTypes.add(threeGroup);
            //其他医疗机构
            AHAdapter.AreaGroup otherAHAdapter = new AHAdapter.AreaGroup();
            otherAHAdapter.setType("其他医疗机构");
            List<AHAdapter.AreaGroup> otherList = new ArrayList<>();
            AHAdapter.AreaGroup AreaGroup4 = new AHAdapter.AreaGroup();
            AreaGroup4.setType("社区卫生服务站");
            AreaGroup4.setId("community_service_station");
            otherList.add(AreaGroup4);
            AHAdapter.AreaGroup AreaGroup5 = new AHAdapter.AreaGroup();
            AreaGroup5.setType("村卫生室");
            AreaGroup5.setId("village_clinic");
            otherList.add(AreaGroup5);
            otherAHAdapter.setOrgItemList(otherList);
            orgTypes.add(otherAHAdapter);

            //疾病预防控制机构
            AHAdapter.AreaGroup diseaseGroup = new AHAdapter.AreaGroup();
            diseaseGroup.setType("疾病预防控制机构");
            diseaseGroup.setId("disease_control_prevention");
            orgTypes.add(diseaseGroup);
            //卫生计生监督机构
            AHAdapter.AreaGroup monitorGroup = new AHAdapter.AreaGroup();
            monitorGroup.setType("卫生计生监督机构");
            monitorGroup.setId("regulator");
            orgTypes.add(monitorGroup);
            //其他卫生计生单位
            AHAdapter.AreaGroup otherGroup = new AHAdapter.AreaGroup();
            otherGroup.setType("其他卫生计生单位");
            otherGroup.setId("other");
            orgTypes.add(otherGroup);

            //设置数据
            orgTypeAdapter.setItems(orgTypes);
        }

        // Row taps toggle selection. selectedPosition starts at -1, as the adapter's does, so the
        // first tap on any row selects it and a second tap clears it. The new index is also the
        // slot that later results fill.
        nearbyRecycler.setAdapter(orgTypeAdapter);
        nearbyRecycler.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public final void onItemBind(RecyclerView.Adapter adapter, int position) {
                if (position == selectedPosition) {
                    selectedPosition = -1;
                    orgTypeAdapter.setSelectedPosition(-1);
                } else {
                    selectedPosition = position;
                    orgTypeAdapter.setSelectedPosition(position);
                    AHAdapter.AreaGroup HIIType = (AHAdapter.AreaGroup) orgTypeAdapter.getItem(position);
                    List<Organization> organizationList = HIIType.getOrganizationList();
                    String typeId = HIIType.getId();
                    // The server is asked only when this group has no organization list yet, so
                    // reopening a group reuses the list already attached to it.
                    if (organizationList == null || organizationList.size() == 0) {
                        searchOrganizations(typeId, null);
                    }
                }
            }
        });

        // 组织类型,选择事件
        orgTypeAdapter.setOnOrgTypeSelected(new AHAdapter.OnOrgTypeSelectedListener() {
            @Override
            public final void onTypeSelected(AHAdapter.AreaGroup AreaGroup) {
                // Child types inside an expanded group follow the same rule as row taps and fetch
                // only when their list is empty.
                List<Organization> organizationList = AreaGroup.getOrganizationList();
                String typeId = AreaGroup.getId();
                if (organizationList == null || organizationList.size() == 0) {
                    searchOrganizations(typeId, null);
                }
            }
        });

        searchRecycler = (IRecyclerView) findViewById(R.id.loc_recycler_organization_search);
        if (orgAdapter == null) {
            orgAdapter = new OrgAdapter(this);
        }
        searchRecycler.setAdapter(orgAdapter);
        searchRecycler.setEnableRefresh(false);
        searchRecycler.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public final void onItemBind(RecyclerView.Adapter adapter, int position) {
                // A tapped search result goes through the same routing as a selection made from
                // the type tree.
                Organization organization = (Organization) orgAdapter.getItem(position);
                onOrganizationSelected(organization);
            }
        });

        organizationSearchText = (TextView) findViewById(R.id.loc_tv_organization_search);
        organizationSearchText.setOnClickListener(this);
    }


    @Override
    protected final View getSearchView() {
        // The toolbar search container is looked up, and given its rounded background, only on the
        // first call; later calls return the cached view.
        if (searchView == null) {
            searchView = findViewById(R.id.toolbar_search_container);
            searchView.setBackgroundResource(R.drawable.base_bg_corner_light);
        }
        return searchView;
    }

    @Override
    protected final boolean isSearchInputEnabled() {
        return true;
    }

    @Override
    protected final void onSearch(String keyword) {
        // Blank keywords are ignored, so clearing the box never sends a request.
        if (!TextUtils.isEmpty(keyword)) {
            searchOrganizations(null, keyword);
        }
    }

    @Override
    protected final void onDebouncedKeyword(String debouncedKeyword) {
        super.onDebouncedKeyword(debouncedKeyword);
        // Runs the same name search once the debounced keyword settles, again skipping blank
        // input.
        if (!TextUtils.isEmpty(debouncedKeyword)) {
            searchOrganizations(null, debouncedKeyword);
        }
    }

    @Override
    protected final void updateKeyword(String keyword) {
        super.updateKeyword(keyword);
        // Which list is visible follows the keyword; a failed search checks it to end the search
        // list's loading state.
        if (!TextUtils.isEmpty(keyword)) {
            nearbyRecycler.setVisibility(View.GONE);
            searchRecycler.setVisibility(View.VISIBLE);
        } else {
            nearbyRecycler.setVisibility(View.VISIBLE);
            searchRecycler.setVisibility(View.GONE);
        }
    }


    /**
     * Left empty; the keyword is typed straight into the search bar, so tapping it does nothing
     * more.
     */
    @Override
    protected final void onSearchClick() {

    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int id = v.getId();
        if (id == R.id.loc_tv_organization_search) {
            // Re-runs the search with the current keyword held by the base class. Empty keywords
            // are dropped inside onSearch.
            onSearch(keyword);
        }
    }

    @Override
    public final void onOrganizationSelected(Organization organization) {
        // Organizations whose type is "hospital" open the hospital detail route with hospital_id.
        // All others open the organization detail route with the organization_id extra that
        // OrganizationDetailActivity reads.
        if (TextUtils.equals(organization.getOrgType(), "hospital")) {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_HOSPITAL_DETAIL + "?hospital_id=" + organization.getId());
        } else {
            RouterHolder.Router.getInstance().navigate(AppRouteUris.USER_ORGANIZATION_DETAIL + "?organization_id=" + organization.getId());
        }

    }

    /**
     * 机构搜索
     *
     * @param orgType :机构类型
     */
    final void searchOrganizations(String orgType, String name) {
        // Filters by area when one is set and by city otherwise, then by type or name.
        OrganizationQO qo = new OrganizationQO();
        qo.setResultType(BaseQO.RESULT_TYPE_LIST);
        if (area != null) {
            AreaQO areaQO = new AreaQO();
            areaQO.setId(area.getId());
            qo.setAreaQO(areaQO);
        } else {
            CityQO cityQO = new CityQO();
            cityQO.setId(city.getId());
            qo.setCityQO(cityQO);
        }

        // A type takes precedence over a name, so a call with both searches by type only. If both
        // are empty the method returns before any loading indicator is shown.
        if (!TextUtils.isEmpty(orgType)) {
            qo.setOrgType(orgType);
        } else if (!TextUtils.isEmpty(name)) {
            qo.setName(name);
            qo.setNameLike(true);
        } else {
            return;
        }

        final boolean toSearchList = TextUtils.isEmpty(orgType);
        final int targetPosition = selectedPosition;
        showDefaultLoading();
        PostEngine.requestObject("/organization/org/query", qo, new NetResponseListener() {
            @Override
            public final void onSuccess(JSONResultO jsonResultO) {
                dismissLoading();
                // 搜索结果
                List<Organization> organizations = jsonResultO.getList(Organization.class);
                // The target list is chosen when the request is sent: name searches fill the
                // search list, and type results go to the tree row selected at that time.
                if (toSearchList) {
                    orgAdapter.setItems(organizations);
                    searchRecycler.finishLoad(false);
                } else {
                    // 树结果
                    orgTypeAdapter.updateOrganizations(targetPosition, organizations);
                }
            }

            @Override
            public final void onFailed(JSONResultO jsonResultO) {
                dismissLoading();
                // Only the search list's loading state is ended here. The tree has no loading
                // state of its own, so it gets just the toast.
                if (searchRecycler.getVisibility() == View.VISIBLE) {
                    searchRecycler.finishLoad(false);
                }
                ToastUtils.showToast(OrganizationNearbyActivity.this, jsonResultO.getMessage());
            }
        });
    }
}
