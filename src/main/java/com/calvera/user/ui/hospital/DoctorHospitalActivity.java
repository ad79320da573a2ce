/*
 * Shows a paged, pull-to-refresh list of hospitals filtered by the province, city and district ids
 * passed in as JSON extras, and returns the chosen hospital as a JSON extra. Pulling down reloads
 * page 1, which rebuilds the list with an id-less 所有单位 entry at position 0 and reselects the
 * earlier hospital by id. Pulling up appends the next page. pageIndex, pageCount and hasMore are
 * shared by loadPage and the refresh listener, and they decide which page is requested next and
 * whether more can load.
 */
package com.calvera.user.ui.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calvera.baselibrary.data.HospitalQuery;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.user.R;
import com.calvera.user.ui.hospital.adapter.HospitalAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class DoctorHospitalActivity extends BaseActivity {

    /**
     * The current choice starts as the passed-in hospital or as an id-less 所有单位 entry, and it is
     * what onRightClick returns.
     */
    Hospital hospital;
    List<Hospital> hospitals;
    HospitalAdapter hospitalAdapter;
    PullToRefreshListView refreshListView;
    ListView listView;
    /**
     * Each id stays null for any level not passed in, and it is handed to the query as null.
     */
    String provinceId, cityId, areaId;
    private Province province;
    private City city;
    private Area area;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_hospital);
        showBackIcon();
        setTitle("单位");
        setTitleText("确定");

        Intent intent = getIntent();
        province = JsonUtils.fromJson(intent.getStringExtra("PROVINCE_KEY"), Province.class);
        city = JsonUtils.fromJson(intent.getStringExtra("city_data"), City.class);
        area = JsonUtils.fromJson(intent.getStringExtra("area_data"), Area.class);
        hospital = JsonUtils.fromJson(intent.getStringExtra("hospital_data"), Hospital.class);
        if (hospital == null) {
            hospital = new Hospital();
            hospital.setName("所有单位");
        }
        if (province != null) {
            provinceId = province.getId();
        }
        if (city != null) {
            cityId = city.getId();
        }
        if (area != null) {
            areaId = area.getId();
        }

        refreshListView = (PullToRefreshListView) findViewById(R.id.list_hospital);
        refreshListView.setScrollLoadEnabled(true);
        refreshListView.setPullRefreshEnabled(true);

        listView = refreshListView.getRefreshableView();
        // The adapter field is null on every new instance, so the first refresh always starts here
        // once the adapter exists.
        if (hospitalAdapter == null) {
            hospitalAdapter = new HospitalAdapter(this);
            refreshListView.doPullRefreshing(true, 0L);
        }
        listView.setAdapter(hospitalAdapter);

        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Reads the list built for page 1, which the adapter holds as its items, so rows
                // of later pages are added to it too.
                hospital = hospitals.get(position);
                listView.setSelection(position);
                hospitalAdapter.setSelectedPosition(position);
            }
        });

        refreshListView.setOnRefreshListener(
                new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
                    @Override
                    public void onPullDownToRefresh() {
                        // hasMore is reset so a list that had reached its end can page again after
                        // reloading.
                        hasMore = true;
                        loadPage(1);
                    }

                    @Override
                    public void onPullUpToRefresh() {
                        // Requests the page after the last one asked for; loadPage stops once this
                        // passes pageCount.
                        loadPage(pageIndex + 1);
                    }
                }
        );

        updateRefreshTimeLabel();
    }

    @Override
    protected final void onRightClick() {
        Intent intent = new Intent();
        // Sent even when the 所有单位 entry is chosen, and that entry has no id.
        intent.putExtra("hospital_data", JsonUtils.toJson(hospital));
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    /**
     * 页码
     */
    int pageIndex = 1;
    /**
     * 默认页面大小
     */
    private int defaultPageSize = 10;
    /**
     * 总页数
     */
    int pageCount = 20;
    /**
     * 是否有更多数据
     */
    boolean hasMore = true;

    /**
     * pageIndex is set before the request so later pull-ups count from it. A page past pageCount
     * sends no request and clamps pageIndex back; for example, page 21 with pageCount 20 leaves
     * pageIndex at 20 and only closes the indicators. Page 1 empties the adapter before its
     * request.
     */
    private void loadPage(final int page) {
        this.pageIndex = page;
        if (page > pageCount) {
            pageIndex = pageCount;
            finishRefresh();
            return;
        } else if (page == 1) {
            hospitalAdapter.clearItems();
        }
        HospitalQuery.queryHospitals(
                page, provinceId, cityId, areaId,
                new NetResponseListener() {
                    @Override
                    public void onSuccess(JSONResultO resultBean) {
                        PaginationO pagination = resultBean.getObject(PaginationO.class);
                        // 更新页码上限
                        pageCount = pagination.getPageSize();
                        List<Hospital> pageHospitals = (List<Hospital>) pagination.getList(Hospital.class);
                        if (pageHospitals == null) {
                            pageHospitals = new ArrayList<>();
                        }
                        // Later pages are appended as they arrive, with no reselection.
                        if (page > 1) {
                            hospitalAdapter.addItems(pageHospitals);
                        } else {
                            hospitals = new ArrayList<>();
                            Hospital hospital = new Hospital();
                            hospital.setName("所有单位");
                            hospitals.add(hospital);
                            hospitals.addAll(pageHospitals);
                            hospitalAdapter.setItems(hospitals);
                            //手动选中单位
                            int selected = 0;
                            // Starts at 1, past the 所有单位 entry; with no matching id that entry at
                            // 0 stays chosen and becomes the current hospital.
                            for (int i = 1; i < hospitals.size(); i++) {
                                if (DoctorHospitalActivity.this.hospital != null && DoctorHospitalActivity.this.hospital.getId() != null) {
                                    if (DoctorHospitalActivity.this.hospital.getId().equals(hospitals.get(i).getId())) {
                                        selected = i;
                                    }
                                }

                            }
                            listView.setSelection(selected);
                            hospitalAdapter.setSelectedPosition(selected);
                            DoctorHospitalActivity.this.hospital = hospitals.get(selected);
                        }
                        // 更新分页参数
                        hasMore = !pagination.isLastPage();
                        finishRefresh();
                    }

                    @Override
                    public void onFailed(JSONResultO resultBean) {
                        // Stepping back makes the next pull-up retry the same page. Example: page
                        // 3 fails, pageIndex becomes 2, and the next pull-up asks for page 3
                        // again.
                        pageIndex = page - 1;
                        finishRefresh();
                    }
                }
        );
    }

    /**
     * 结束底部加载图标和head数据
     */
    private void finishRefresh() {
        // Both indicators are closed because loadPage serves pull-down and pull-up alike.
        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMore);
        updateRefreshTimeLabel();
    }

    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * The label is empty only when the clock reads exactly zero; otherwise it shows the current
     * month, day, hour and minute.
     */
    final void updateRefreshTimeLabel() {
        long currentTimeMillis = System.currentTimeMillis();
        String label = 0L == currentTimeMillis ? "" : dateFormat.format(new Date(currentTimeMillis));
        refreshListView.setLastUpdatedLabel(label);
    }
}
