/*
 * Lists masters page by page, either with region, hospital and apply-status filters or, in search
 * mode, with the filter bar hidden. The filter buttons open pickers for results. onActivityResult
 * stores the chosen province, city, area, hospital or sort index, refreshes the labels through
 * updateFilterLabels and reloads. buildQuery turns this state into the MasterQO posted to getUrl's
 * path, and parsePage reads the masters from each page. Tapping a row opens that master's detail.
 */
package com.calvera.master.mvp.master.list;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.fragment.BaseDataPageViewFragment;
import com.calvera.baseresource.common.activity.FilterListActivity;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.master.R;
import com.calvera.master.model.entity.Master;
import com.calvera.master.model.qo.MasterQO;
import com.calvera.master.mvp.master.detail.InheritDetailActivity;
import com.calvera.master.mvp.master.list.adapter.MasterAdapter;
import mrouter.RouterHolder;

import java.util.List;

/**
 * 导师列表界面 搜索导师列表界面
 */

public class MasterListFragment extends BaseDataPageViewFragment {
    private TextView cityView;
    private TextView hospitalView;
    private TextView filterView;
    // 省级默认城市
    private Province defaultProvince;
    // true-搜索正文字样：需要隐藏筛选
    private boolean searchMode = false;
    // 筛选条件：请选择类型
    private Province province;
    private City city;
    private Area area;
    private Hospital hospital;

    /**
     * Parallel to applyStatuses by index: sortIndex picks a label here and a status there, and
     * index 0 maps to null, meaning no status filter. Example: index 2 shows the third label and
     * filters by ApplyStatus.apply.
     */
    private String[] sortOptions = {"默认排序", "已满", "可申请", "申请中", "预约中"};
    private Master.ApplyStatus[] applyStatuses = {null, Master.ApplyStatus.full, Master.ApplyStatus.apply,
            Master.ApplyStatus.waiting, Master.ApplyStatus.checking};
    private String filterText;
    /**
     * Index into both sortOptions and applyStatuses, so it must stay within 0 to 4.
     */
    private int sortIndex = 0;

    @Override
    protected final void onItemClick(int index, Object o) {
        // The item is cast to Master; rows come from parsePage, which yields Master objects.
        InheritDetailActivity.startForMaster(this, ((Master) o).getId());
    }

    @NonNull
    @Override
    protected final Object createAdapter() {
        // The adapter is created once and reused across calls.
        if (null == adapter) {
            adapter = new MasterAdapter(getContext());
        }
        return (IAdapter) adapter;
    }

    public static MasterListFragment newInstance(boolean searchView) {
        Bundle bundle = new Bundle();
        bundle.putBoolean("search_view", searchView);
        MasterListFragment listFragment = new MasterListFragment();
        listFragment.setArguments(bundle);
        return listFragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        if (null != getArguments()) {
            // Search mode stays false when there are no arguments or no flag.
            searchMode = getArguments().getBoolean("search_view", false);
        }
        // The stored city's province is the fallback sent to the region pickers until the user
        // picks a province.
        defaultProvince = ConfigStore.getCity(context).getProvince();
        if (defaultProvince != null && TextUtils.isEmpty(defaultProvince.getName())) {
            // An unnamed default province is given a fixed display name.
            defaultProvince.setName("全省");
        }
    }

    @Override
    protected final View createView(LayoutInflater inflater) {
        // 顶部筛选框区域
        View rootView = inflater.inflate(R.layout.master_fragment_list, null);
        cityView = (TextView) rootView.findViewById(R.id.master_tv_list_filter_city);
        hospitalView = (TextView) rootView.findViewById(R.id.master_tv_list_filter_hospital);
        filterView = (TextView) rootView.findViewById(R.id.master_tv_list_filter_filter);

        rootView.findViewById(R.id.master_btn_list_filter_city).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent();
                // The picker receives the user's province or, before any choice, the default one,
                // plus the current city and area, with fix_province set.
                if (null != province) {
                    intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
                } else {
                    intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(defaultProvince));
                }
                intent.putExtra("city_data", JsonUtils.toJson(city));
                intent.putExtra("area_data", JsonUtils.toJson(area));
                intent.putExtra("fix_province", true);
                // The choice returns under request code 17, handled in onActivityResult.
                RouterHolder.Router.getInstance().openForResult(MasterListFragment.this, AppRouteUris.USER_HOSPITAL_CITY,
                        17, intent);
            }
        });
        rootView.findViewById(R.id.master_btn_list_filter_hospital).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                Intent intent = new Intent();
                if (null != province) {
                    intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
                } else {
                    intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(defaultProvince));
                }
                intent.putExtra("city_data", JsonUtils.toJson(city));
                intent.putExtra("area_data", JsonUtils.toJson(area));
                intent.putExtra("hospital_data", JsonUtils.toJson(hospital));
                // The hospital picker gets the same region context plus the current hospital; its
                // result returns under 18.
                RouterHolder.Router.getInstance().openForResult(MasterListFragment.this, AppRouteUris.USER_HOSPITAL_DOCTOR,
                        18, intent);

            }
        });
        rootView.findViewById(R.id.master_btn_list_filter_filter).setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                // The current sortIndex is passed along, and the choice returns under 407 as
                // selected_position.
                FilterListActivity.startForResult(MasterListFragment.this,
                        sortOptions, sortIndex, 407);
            }
        });
        // 过滤
        View filterContainer = rootView.findViewById(R.id.master_list_filter_container);
        // Search mode hides the whole bar, so region, hospital and sort keep their initial values
        // and only the keyword narrows the query.
        if (searchMode) {
            filterContainer.setVisibility(View.GONE);
        } else {
            filterContainer.setVisibility(View.VISIBLE);
        }
        return rootView;
    }

    @Override
    protected final List<Master> parsePage(PaginationO jsonResultObject) {
        return jsonResultObject.getList(Master.class);
    }

    @Override
    protected final String getUrl() {
        return "/inherit/master/query";
    }

    @Override
    protected final BaseQO buildQuery(String filterQO) {
        MasterQO masterQO = new MasterQO();
        // A non-empty keyword becomes a fuzzy match on the user name; an empty one adds no name
        // filter.
        if (!TextUtils.isEmpty(filterQO)) {
            masterQO.setUserNameLike(true);
            masterQO.setUserName(filterQO);
        }
        // Only the most specific region with an id is sent: area takes precedence over city, which
        // takes precedence over province. Example: with both a city id and an area id, only areaId
        // is set.
        if (null != area && !TextUtils.isEmpty(area.getId())) {
            masterQO.setAreaId(area.getId());
        } else if (null != city && !TextUtils.isEmpty(city.getId())) {
            masterQO.setCityId(city.getId());
        } else if (null != province && !TextUtils.isEmpty(province.getId())) {
            masterQO.setProvinceId(province.getId());
        }
        if (hospital != null && !TextUtils.isEmpty(hospital.getId())) {
            masterQO.setHospitalId(hospital.getId());
        }
        // Index 0 maps to null, so the default sort adds no apply-status filter.
        if (applyStatuses[sortIndex] != null) {
            masterQO.setApplyStatus(applyStatuses[sortIndex]);
        }

        if (!TextUtils.isEmpty(filterQO)) {
            masterQO.setUserName(filterQO);
            masterQO.setUserNameLike(true);
        }
        return masterQO;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // An OK for request 11 closes the host activity with OK and skips the filter handling
        // below.
        if (requestCode == 11 && resultCode == Activity.RESULT_OK) {
            // 申请成功：关闭当前页面
            getActivity().setResult(Activity.RESULT_OK);
            getActivity().finish();
            return;
        }
        // A cancelled picker or missing data leaves every filter unchanged.
        if (resultCode != Activity.RESULT_OK || null == data) {
            return;
        }
        switch (requestCode) {
            case 17:// 选城市
                province = JsonUtils.fromJson(data.getStringExtra("PROVINCE_KEY"), Province.class);
                city = JsonUtils.fromJson(data.getStringExtra("city_data"), City.class);
                area = JsonUtils.fromJson(data.getStringExtra("area_data"), Area.class);
                // The stored region is narrowed the same way buildQuery reads it: a valid area
                // clears city and province, and a valid city clears province. Example: picking an
                // area keeps only the area, so the label and the query both use it.
                if (null != area && !TextUtils.isEmpty(area.getId())) {
                    city = null;
                    province = null;
                } else if (null != city && !TextUtils.isEmpty(city.getId())) {
                    province = null;
                }
                updateFilterLabels();
                refresh();// 自动刷新
                break;
            case 18:// 选医院
                hospital = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Hospital.class);
                updateFilterLabels();
                this.refresh();// 自动刷新
                break;
            case 407:
                // A missing extra falls back to the current index, which counts as no change.
                int index = data.getIntExtra("selected_position", sortIndex);
                // Only a different choice updates the label and reloads; picking the same option
                // again does nothing.
                if (sortIndex != index) {
                    sortIndex = index;
                    filterText = sortOptions[sortIndex];
                    updateFilterLabels();
                    this.refresh();// 自动刷新
                }
                break;
            default:
        }

    }

    private void updateFilterLabels() {
        // The region label falls back from area to city to province, skipping null objects and
        // empty names, and ends at a fixed default. Example: with no area and a city whose name is
        // set, the city name is shown.
        String areaName = null != area ? area.getName() : null;
        areaName = TextUtils.isEmpty(areaName) && null != city ? city.getName() : areaName;
        areaName = TextUtils.isEmpty(areaName) && null != province ? province.getName() : areaName;
        areaName = TextUtils.isEmpty(areaName) ? "地区" : areaName;
        cityView.setText(areaName);
        // The hospital name is shown only when both its name and its id are non-empty; otherwise
        // the default label is used.
        String hospitalName = null != hospital && !TextUtils.isEmpty(hospital.getName()) && !TextUtils.isEmpty(hospital.getId()) ? hospital.getName() : "单位";
        hospitalView.setText(hospitalName);
        // filterText is recomputed from sortIndex on every update.
        filterText = sortOptions[sortIndex];
        filterView.setText(filterText);
    }
}
