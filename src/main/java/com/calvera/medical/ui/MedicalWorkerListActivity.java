/*
 * Shows a paginated, pull-to-refresh list of medical workers filtered by an optional search
 * keyword, an area (city or province), a hospital and a child office. The filters start from the
 * launching intent (office JSON and keyword) and the stored city, and each header label opens a
 * picker whose result, handled in onActivityResult, replaces one filter and reloads page 1.
 * loadPage turns the current filter fields into a MedicalWorkerQO and posts it; its callback
 * either replaces or appends adapter items, records hasMore, and finishRefresh then closes the
 * pull indicators. pageNo, hasMore and scrollPosition are shared between the refresh listener,
 * loadPage and the request callbacks.
 */
package com.calvera.medical.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.MedicalWorkerQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshBase;
import com.calvera.baseresource.view.pullrefresh.PullToRefreshListView;
import com.calvera.medical.MedicalUrls;
import com.calvera.medical.R;
import com.calvera.medical.adapter.MedicalWorkerAdapter;
import mrouter.RouterHolder;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 医务人员搜索列表
 */
public class MedicalWorkerListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 包含刷新的 列表视图
     */
    private PullToRefreshListView refreshListView;

    /**
     * 列表控件
     */
    ListView listView;

    /**
     * 适配器
     */
    MedicalWorkerAdapter doctorAdapter;

    /**
     * 回滚到顶部 按钮
     */
    ImageButton ibToTop;

    /**
     * 当前的城市名
     */
    private TextView tvDoctorArea;

    /**
     * 当前 医院
     */
    private TextView tvDoctorHospital;

    /**
     * 当前 科室
     */
    private TextView tvDoctorOffice;

    /**
     * 当前的 城市
     */
    private City currentCity;

    /**
     * 当前的 医院
     */
    private Hospital currentHospital;

    /**
     * 当前的 父级科室
     */
    private AdministrativeOffice parentOffice;

    /**
     * 当前的 子级科室
     */
    private AdministrativeOffice childOffice;

    /**
     * 搜索的 关键字
     */
    private String keyword;

    /**
     * 当前列表滚动的位置
     */
    int scrollPosition = -1;

    /**
     * 当前 页码下标
     */
    int pageNo = 1;

    /**
     * 每页的 数量
     */
    private int pageSize = 10;

    /**
     * 是否还有更多
     */
    private boolean hasMore = true;

    /**
     * 刷新时间
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("MM-dd HH:mm");

    /**
     * Reads the filters, wires the list, header labels and listeners, and shows the current
     * refresh time.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //布局
        setContentView(R.layout.medical_activity_list);
        //返回按钮
        showBackIcon();
        // 科室信息
        Intent intent = getIntent();
        // Either extra may be absent, so each office can end up null; only childOffice is used as
        // a query filter, while parentOffice is just handed back to the office picker.
        String parentJson = intent.getStringExtra("office_parent");
        String childJson = intent.getStringExtra("office_child");
        parentOffice = JsonUtils.fromJson(parentJson, AdministrativeOffice.class);
        childOffice = JsonUtils.fromJson(childJson, AdministrativeOffice.class);
        // 搜索关键字
        keyword = intent.getStringExtra("key");
        // With a keyword the title becomes, for example, 搜索"骨科"; without one the layout's default
        // title stays.
        if (!TextUtils.isEmpty(keyword)) {
            setTitle("搜索\"" + keyword + "\"");
        }
        // The city falls back to the one kept in ConfigStore; refreshCityLabel shows "全省" if it is
        // still null or unnamed.
        if (currentCity == null) {
            currentCity = ConfigStore.getCity(this);
        }
        // 顶部按钮
        ibToTop = (ImageButton) findViewById(R.id.iv_to_top);
        // Jumps the list back to its first row.
        ibToTop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                listView.setSelection(0);
            }
        });
        refreshListView = ((PullToRefreshListView) findViewById(R.id.list_doctor_search));
        // 上拉加载更多、下拉刷新
        refreshListView.setScrollLoadEnabled(true);
        // Both directions are enabled: pulling down calls onRefresh, and scrolling to the end
        // calls onLoadMore.
        refreshListView.setPullRefreshEnabled(true);
        listView = refreshListView.getRefreshableView();
        // Asks the list to show a pull refresh starting at once, with a 0L delay.
        if (doctorAdapter == null) {
            // 设置适配器
            doctorAdapter = new MedicalWorkerAdapter(this);
            refreshListView.doPullRefreshing(true, 0L);
        }
        // 监听发起会话事件
        doctorAdapter.chatListener = new MedicalWorkerAdapter.OnChatClickListener() {
            @Override
            public void onChat(User doctorUser) {
                try {
                    String sessionUserId = UserSession.getUser(MedicalWorkerListActivity.this).getId();
                    // 判断是否登录了
                    if (TextUtils.isEmpty(sessionUserId)) {
                        MedicalWorkerListActivity.openHomePage();
                    } else if (TextUtils.equals(doctorUser.getId(), sessionUserId)) {
                        // 当前的医生
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    ToastUtils.showToast(MedicalWorkerListActivity.this, "对不起！\n当前医务人员还未注册，您可以先咨询其他医务人员!");
                }
            }
        };
        listView.setAdapter(doctorAdapter);
        //是否设置当前滚动位置
        if (scrollPosition >= 0) {
            listView.setSelection(scrollPosition);
        }
        // 头部数据
        tvDoctorArea = (TextView) findViewById(R.id.tv_doctor_area);
        tvDoctorHospital = (TextView) findViewById(R.id.tv_doctor_hospital);
        tvDoctorOffice = (TextView) findViewById(R.id.tv_doctor_office);
        //头部监听
        tvDoctorArea.setOnClickListener(this);
        tvDoctorHospital.setOnClickListener(this);
        tvDoctorOffice.setOnClickListener(this);
        //刷新 城市布局
        refreshCityLabel();

        //不为空，设置 科室
        if (childOffice != null) {
            tvDoctorOffice.setText(childOffice.getName());
        }
        // 医院
        if (currentHospital != null) {
            tvDoctorHospital.setText(currentHospital.getName());
        }

        // Opens the detail screen for the tapped worker, passing only that worker's id.
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(MedicalWorkerListActivity.this, MedicalWorkerDetailActivity.class);
                intent.putExtra("medical_worker_id", doctorAdapter.getItem(position).getId());
                startActivity(intent);
            }
        });
        // 刷新监听
        refreshListView.setOnRefreshListener(new PullToRefreshBase.OnRefreshLoadListener<ListView>() {
            @Override
            public void onRefresh() {
                loadPage(1);
                scrollPosition = -1;
            }

            @Override
            public void onLoadMore() {
                pageNo++;
                loadPage(pageNo);
            }
        });
        // 是否展示回到顶部
        refreshListView.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem,
                                 int visibleItemCount, int totalItemCount) {
                if (firstVisibleItem > 0) {
                    ibToTop.setVisibility(View.VISIBLE);
                } else {
                    ibToTop.setVisibility(View.GONE);
                }
                scrollPosition = firstVisibleItem;
            }
        });
        // 更新时间
        updateRefreshTime();
    }

    /**
     * 头部 城市
     */
    private void refreshCityLabel() {
        // Falls back to "全省" when there is no city or its name is empty.
        String name = "全省";
        if (currentCity != null && !TextUtils.isEmpty(currentCity.getName())) {
            name = currentCity.getName();
        }
        tvDoctorArea.setText(name);
    }

    /**
     * 头部 医院
     */
    private void refreshHospitalLabel() {
        // A missing hospital is replaced by a placeholder named "所有单位" whose id this code never
        // sets; loadPage only filters by hospital when the id is non-null, so with the placeholder
        // the area filter comes from the city or province instead.
        if (currentHospital == null) {
            currentHospital = new Hospital();
            currentHospital.setName("所有单位");
        }
        tvDoctorHospital.setText(currentHospital.getName());
    }

    /**
     * 加载分页
     *
     * @param page 页码
     */
    private void loadPage(int page) {
        // Requesting page 1 resets hasMore, so a refresh retries even after an end-of-list or a
        // failed load.
        if (page == 1) {
            hasMore = true;
        }
        // With nothing more to fetch, no request is sent; the pull indicators are just closed.
        if (!hasMore) {
            finishRefresh();
        } else {
            // pageNo is overwritten here; onSuccess reads the page of its own request to know
            // whether to append or replace.
            pageNo = page;
            final int requestPage = page;
            MedicalWorkerQO qo = new MedicalWorkerQO();
            // Asks for a paginated result of pageSize (10) rows for pageNo, together with each
            // worker's online status.
            qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
            qo.setPageNo(pageNo);
            qo.setPageSize(pageSize);
            qo.setFetchOnlineStatus(true);
            // 关键字数据
            if (!TextUtils.isEmpty(keyword)) {
                qo.setEsSearchContent(keyword);
            }
            // 医院信息
            if (currentHospital != null && currentHospital.getId() != null) {
                qo.setHospitalId(currentHospital.getId());
            } else if (currentCity != null && !TextUtils.isEmpty(currentCity.getId())) {
                qo.setFetchCity(true);
                CityQO cityQO = new CityQO();
                cityQO.setId(currentCity.getId());
                qo.setCityQO(cityQO);
            } else if (currentCity != null && currentCity.getProvince() != null && !TextUtils.isEmpty(currentCity.getProvince().getId())) {
                qo.setFetchProvince(true);
                ProvinceQO provinceQO = new ProvinceQO();
                provinceQO.setId(currentCity.getProvince().getId());
                qo.setProvinceQO(provinceQO);
            }
            // 科室
            if (childOffice != null && childOffice.getId() != null) {
                qo.setAdministrativeOfficeId(childOffice.getId());
            }
            PostEngine.requestObject(MedicalUrls.operatingWorkerQueryPath, qo, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO jsonResultO) {
                    // A null list is treated as empty, so an empty first page still clears the
                    // adapter.
                    PaginationO paginationO = jsonResultO.getObject(PaginationO.class);
                    List<MedicalWorker> doctors = paginationO.getList(MedicalWorker.class);
                    if (null == doctors) {
                        doctors = new ArrayList<>();
                    }

                    // Pages after the first are appended; page 1 replaces the items and sets the
                    // scroll position to 0 when rows came back, or -1 when none did.
                    if (requestPage > 1) {
                        doctorAdapter.addItems(doctors);
                    } else {
                        doctorAdapter.setItems(doctors);
                        if (doctors.size() > 0) {
                            // get data to top
                            scrollPosition = 0;
                        } else {
                            scrollPosition = -1;
                        }
                    }
                    // hasMore follows the server's last-page flag; finishRefresh passes it on to
                    // the list.
                    boolean hasNextPage = !paginationO.isLastPage();
                    hasMore = hasNextPage;
                    finishRefresh();
                }

                @Override
                public void onFailed(JSONResultO jsonResultO) {
                    //加载 失败
                    hasMore = false;
                    finishRefresh();
                }
            });
        }
    }

    /**
     * The base class handles the click first; then each header label opens its own picker with its
     * own request code (17, 18, 406), which onActivityResult switches on.
     */
    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_doctor_area) {
            // 选择城市
            Intent cityIntent = new Intent();
            cityIntent.putExtra("city_data", JsonUtils.toJson(currentCity));
            // The current city goes to the location picker as JSON, with the action type asking it
            // to select a city.
            RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_LOCATION_CHANGE + "?action_type=select_city", 17, cityIntent);
        } else if (id == R.id.tv_doctor_hospital) {
            // 选择单位
            Intent hospitalIntent = new Intent();
            // The province and city extras are only added when they exist; the current hospital,
            // which may be the "所有单位" placeholder, is always sent.
            if (currentCity != null && currentCity.getProvince() != null) {
                hospitalIntent.putExtra("PROVINCE_KEY", JsonUtils.toJson(currentCity.getProvince()));
            }
            if (currentCity != null && !TextUtils.isEmpty(currentCity.getId())) {
                hospitalIntent.putExtra("city_data", JsonUtils.toJson(currentCity));
            }
            hospitalIntent.putExtra("hospital_data", JsonUtils.toJson(currentHospital));
            RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_HOSPITAL_DOCTOR, 18, hospitalIntent);
        } else if (id == R.id.tv_doctor_office) {
            // 跳转到科室选择
            Intent officeIntent = new Intent(this, MedicalWorkerOfficeActivity.class);
            officeIntent.putExtra("office_child", JsonUtils.toJson(childOffice));
            officeIntent.putExtra("office_parent", JsonUtils.toJson(parentOffice));
            startActivityForResult(officeIntent, 406);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Cancelled or empty results change nothing; an OK result with data for any request code
        // reaches the page-1 reload at the end.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                // A new city clears the hospital and shows the placeholder, so the next query
                // filters by the new city instead of a hospital from the old one.
                case 17:
                    // 切换城市
                    currentCity = JsonUtils.fromJson(data.getStringExtra("city_data"), City.class);
                    //刷新 城市布局
                    refreshCityLabel();
                    currentHospital = null;
                    //重置 头部信息
                    refreshHospitalLabel();
                    break;
                case 18:
                    // 切换单位
                    currentHospital = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Hospital.class);
                    refreshHospitalLabel();
                    break;
                // A null child office removes the office filter from the next query, but the label
                // keeps its previous text.
                case 406:
                    //切换 科室
                    childOffice = JsonUtils.fromJson(data.getStringExtra("office_child"), AdministrativeOffice.class);
                    parentOffice = JsonUtils.fromJson(data.getStringExtra("office_parent"), AdministrativeOffice.class);
                    if (childOffice != null) {
                        tvDoctorOffice.setText(childOffice.getName());
                    }
                    break;
            }
            //加载 分页信息
            loadPage(1);
        }
    }

    /**
     * Both pull-down and pull-up indicators are closed because either one may have started the
     * load; the list is then told whether load-more is still possible.
     */
    private void finishRefresh() {

        refreshListView.onPullDownRefreshComplete();
        refreshListView.onPullUpRefreshComplete();
        refreshListView.setHasMoreData(hasMore);
        updateRefreshTime();
    }

    /**
     * 更新刷新时间
     */
    private void updateRefreshTime() {
        // The label shows the current time as month-day hour:minute.
        long lastTime = System.currentTimeMillis();
        String refreshText = 0 == lastTime ? "" : dateFormat.format(new Date(lastTime));
        refreshListView.setLastUpdatedLabel(refreshText);
    }

}
