/*
 * Shows a paged list of medical workers that the user can filter by region, hospital and office,
 * and sort. onCreate reads the office and keyword extras and the stored city, then fills region
 * placeholders without ids. It wires the list callbacks and requests page 1. Each filter label
 * opens a picker for a result. onActivityResult writes the returned choice into the shared filter
 * fields and calls loadDoctors(1), which builds a fresh MedicalWorkerQO from those fields on every
 * call. The pull callbacks, the scroll listener and the network response all share pageNo,
 * hasNextPage and firstVisiblePosition.
 */
package com.calvera.doctor.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.user.entity.MedicalWorker;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.model.user.qo.MedicalWorkerQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.doctor.DoctorApiPaths;
import com.calvera.doctor.R;
import com.calvera.doctor.ui.adapter.DoctorSearchAdapter;
import mrouter.RouterHolder;

import android.support.v7.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查找医生主页面
 */
public class DoctorListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Refresh and load-more requests from this list reach loadDoctors through the pull listener,
     * and its scroll events update firstVisiblePosition.
     */
    IRecyclerView recyclerView;
    DoctorSearchAdapter adapter;
    ImageButton toTopButton;

    private TextView areaView;
    private TextView hospitalView;
    private TextView officeView;
    private TextView sortView;

    /**
     * Index of the first visible row from the last scroll event, or -1 when unknown or the list is
     * empty. onCreate uses it to scroll back only when the adapter already holds that row.
     */
    int firstVisiblePosition = -1;
    // 查询省份
    private Province province;
    // 查询城市
    private City city;
    // 查询地区
    private Area area;
    // 选中的医院
    private Hospital hospital;
    /**
     * Sort label returned by DoctorSortActivity. loadDoctors only recognises "评价最高" and "最近回复";
     * any other value, including null, adds no ordering to the query.
     */
    private String sortText;
    // 父科室数据
    private AdministrativeOffice parentOffice;
    // 子科室数据
    private AdministrativeOffice childOffice;
    /**
     * 搜索关键字
     */
    private String searchKeyword;
    /**
     * The page most recently requested. loadDoctors sets it before sending, and the success
     * callback reads this field, not the page argument, to decide between appending and replacing
     * rows.
     */
    int pageNo = 1;
    private int pageSize = 10;
    /**
     * Set from the last-page flag of each response. loadDoctors(1) resets it to true, so a refresh
     * always queries even after the end was reached.
     */
    private boolean hasNextPage = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_doctor_list);

        showBackIcon();

        Intent intent = getIntent();
        // Both offices arrive as JSON strings. A missing extra can leave the field null, and the
        // office label then keeps its layout text.
        parentOffice = JsonUtils.fromJson(intent.getStringExtra("office_parent"), AdministrativeOffice.class);
        childOffice = JsonUtils.fromJson(intent.getStringExtra("office_child"), AdministrativeOffice.class);
        searchKeyword = intent.getStringExtra("key");

        if (!TextUtils.isEmpty(searchKeyword)) {
            setTitle("搜索" + "\"" + searchKeyword + "\"");
        }

        // Without a stored city, a placeholder named "全省" with no id is used, so the city never
        // restricts the query.
        city = ConfigStore.getCity(this);
        if (city == null) {
            city = new City();
            city.setName("全省");
        }
        // A city with no id stands for a whole province. Its province, if present, takes the
        // city's getBdName as display name. With a city id set, province stays null here and
        // becomes the "全国" placeholder below.
        if (TextUtils.isEmpty(city.getId())) {
            province = city.getProvince();
            if (province != null) {
                province.setName(city.getBdName());
            }
        }
        // Placeholders have names but no ids. updateAreaText and loadDoctors ignore any region
        // without an id, so these mean "no restriction".
        if (province == null) {
            province = new Province();
            province.setName("全国");
        }
        if (area == null) {
            area = new Area();
            area.setName("全市");
        }

        toTopButton = (ImageButton) findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                recyclerView.scrollToPosition(0);
            }
        });

        recyclerView = (IRecyclerView) findViewById(R.id.list_doctor_search);

        areaView = (TextView) findViewById(R.id.tv_doctor_area);
        hospitalView = (TextView) findViewById(R.id.tv_doctor_hospital);
        officeView = (TextView) findViewById(R.id.tv_doctor_office);
        sortView = (TextView) findViewById(R.id.tv_doctor_sort);

        areaView.setOnClickListener(this);
        hospitalView.setOnClickListener(this);
        officeView.setOnClickListener(this);
        sortView.setOnClickListener(this);

        // On a fresh start sortText and hospital are still null. Only the area label and, when an
        // office extra was given, the office label change.
        updateAreaText();
        if (!TextUtils.isEmpty(sortText)) {
            sortView.setText(sortText);
        }
        if (childOffice != null) {
            officeView.setText(childOffice.getName());
        }
        if (hospital != null) {
            hospitalView.setText(hospital.getName());
        }

        // A reused adapter already holds rows, so the footer is told whether more pages remain to
        // match the last response.
        if (adapter == null) {
            adapter = new DoctorSearchAdapter(this);
        } else{
            recyclerView.finishLoad(hasNextPage);
        }
        recyclerView.setAdapter(adapter);
        // Scrolls back only to a row that exists. For example, firstVisiblePosition 12 with 10
        // rows is skipped.
        if (firstVisiblePosition >= 0 && adapter.getItemCount() > firstVisiblePosition) {
            recyclerView.scrollToPosition(firstVisiblePosition);
        }

        // Chat requires a logged-in user id and goes to login when it is empty. Tapping one's own
        // entry does nothing. Any exception while reading the doctor's name or mobile ends in the
        // "not registered" toast.
        adapter.listener = new DoctorSearchAdapter.ChatListener() {
            @Override
            public void onChatClick(User u) {
                try {
                    String userId = UserSession.getUser(DoctorListActivity.this).getId();
                    if (TextUtils.isEmpty(userId)) {
                        openHomePage();
                        return;
                    }
                    if (TextUtils.equals(u.getId(), userId)) {
                        return;
                    }
                    String doctorName = u.getBaseInfo().getName().trim();
                    String mobile = u.getContactInfo().getMobile();
                    if (!TextUtils.isEmpty(doctorName)) {
                    }
                    StringUtils.checkMobile(mobile);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(DoctorListActivity.this, "对不起！\n当前医生还未注册，您可以先咨询其他医生!");
                }
            }
        };

        recyclerView.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // Opens the detail screen with the tapped worker's id. The cast assumes every
                // adapter item is a MedicalWorker.
                Intent detailIntent = new Intent(DoctorListActivity.this, DoctorDetailActivity.class);
                detailIntent.putExtra("doctor_id", ((MedicalWorker) DoctorListActivity.this.adapter.getItem(position)).getId());
                startActivity(detailIntent);
            }
        });

        recyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads page 1 and forgets the saved scroll row. Load-more asks for
                // pageNo + 1, which loadDoctors turns down when hasNextPage is false.
                loadDoctors(1);
                firstVisiblePosition = -1;
            }

            @Override
            public void onLoadMore() {
                loadDoctors(pageNo + 1);
            }
        });

        recyclerView.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int firstVisibleItemPosition, int lastVisiblePosition, int totalItem) {
                firstVisiblePosition = firstVisibleItemPosition;
                // The back-to-top button is visible only when the first visible row is past the
                // top.
                if (firstVisibleItemPosition > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });

        // Measures the gesture from down to up. Only a mostly vertical swipe moves the button. A
        // downward swipe slides it back to its place, and an upward swipe pushes it down by the
        // gap between its top and the list's bottom. For example, button top 900 and list bottom
        // 1000 move it 100 px down, to the list's edge. Returning false leaves scrolling to the
        // list.
        recyclerView.setOnTouchListener(new View.OnTouchListener() {
            float deltaX = 0.0f;
            float deltaY = 0.0f;
            float downX = 0.0f;
            float downY = 0.0f;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                int topDistance = toTopButton.getTop();
                int bottomDistance = recyclerView.getBottom();
                int distance = bottomDistance - topDistance;

                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        downX = event.getX();
                        downY = event.getY();
                        break;
                    case MotionEvent.ACTION_MOVE:
                        break;
                    case MotionEvent.ACTION_UP:
                        deltaX = event.getX() - downX;
                        deltaY = event.getY() - downY;
                        if (Math.abs(deltaY) > Math.abs(deltaX)) {
                            // 向下滑动，显示一键回顶组件
                            if (deltaY > 0) {
                                toTopButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                // 向上滑动，隐藏一键回顶组件
                                toTopButton.animate().setDuration(300).translationY(distance).start();
                            }
                        }
                        break;
                    case MotionEvent.ACTION_CANCEL:
                        break;
                    default:
                        break;
                }
                return false;
            }
        });

        loadDoctors(1);
    }

    /**
     * Shows the most specific region that has an id: area over city over province, else "全国".
     * Example: province and city with ids and the area placeholder show the city name.
     */
    private void updateAreaText() {
        String area_text = "全国";
        if (province != null) {
            if (!TextUtils.isEmpty(province.getId())) {
                area_text = province.getName();
            }
        }
        if (city != null) {
            if (!TextUtils.isEmpty(city.getId())) {
                area_text = city.getName();
            }
        }
        if (area != null) {
            if (!TextUtils.isEmpty(area.getId())) {
                area_text = area.getName();
            }
        }
        areaView.setText(area_text);
    }

    /**
     * A null hospital is replaced by a placeholder "所有单位" without an id. loadDoctors treats that
     * as no hospital filter, and afterwards the field is never null.
     */
    private void updateHospitalText() {
        if (hospital == null) {
            hospital = new Hospital();
            hospital.setName("所有单位");
        }
        hospitalView.setText(hospital.getName());
    }

    /**
     * Builds the query from the current filter fields, so callers only choose the page.
     */
    private void loadDoctors(int page) {
        if (page == 1) {
            hasNextPage = true;
        }

        // At the end of the data the footer is closed and no request is sent.
        if (!hasNextPage) {
            recyclerView.finishLoad(false);
            return;
        }

        pageNo = page;
        final int requestPage = page;
        MedicalWorkerQO qo = new MedicalWorkerQO();
        qo.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        qo.setPageNo(pageNo);
        qo.setPageSize(pageSize);
        qo.setFetchOnlineStatus(true);
        if (!TextUtils.isEmpty(searchKeyword)) {
            qo.setEsSearchContent(searchKeyword);
        }

        // Only one location filter is sent: the most specific with an id, checked as hospital,
        // area, city, then province. For example, a hospital placeholder plus a city with an id
        // sends the city filter.
        if (hospital != null && !TextUtils.isEmpty(hospital.getId())) {
            qo.setHospitalId(hospital.getId());
        } else if (area != null && !TextUtils.isEmpty(area.getId())) {
            qo.setFetchArea(true);
            AreaQO areaQO = new AreaQO();
            areaQO.setId(area.getId());
            qo.setAreaQO(areaQO);
        } else if (city != null && !TextUtils.isEmpty(city.getId())) {
            qo.setFetchCity(true);
            CityQO cityQO = new CityQO();
            cityQO.setId(city.getId());
            qo.setCityQO(cityQO);
        } else if (province != null && !TextUtils.isEmpty(province.getId())) {
            qo.setFetchProvince(true);
            ProvinceQO provinceQO = new ProvinceQO();
            provinceQO.setId(province.getId());
            qo.setProvinceQO(provinceQO);
        }
        if (TextUtils.equals(sortText, "评价最高")) {
            qo.setOrderByAvgScore(BaseQO.ORDER_DESC);
        } else if (TextUtils.equals(sortText, "最近回复")) {
            qo.setOrderByLastReplyDate(BaseQO.ORDER_DESC);
        }

        // 子科室信息
        if (childOffice != null && !TextUtils.isEmpty(childOffice.getId())) {
            // Only the child office filters the query; the parent office is just passed on to the
            // office picker.
            qo.setAdministrativeOfficeId(childOffice.getId());
        }

        PostEngine.requestObject(DoctorApiPaths.medicalWorkerQuery, qo, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                if (requestPage != pageNo) {
                    return;
                }

                PaginationO paginationO = resultO.getObject(PaginationO.class);
                // The footer is told whether another page exists, so load-more stops after the
                // last page.
                hasNextPage = !paginationO.isLastPage();
                recyclerView.finishLoad(hasNextPage);
                List<MedicalWorker> list = paginationO.getList(MedicalWorker.class);
                if (null == list) {
                    list = new ArrayList<>();
                }
                // Later pages are appended. Page 1 replaces the list and resets the saved scroll
                // row to 0, or to -1 when empty.
                if (pageNo > 1) {
                    adapter.appendItems(list);
                } else {
                    adapter.setItems(list);
                    if (list.size() > 0) {
                        firstVisiblePosition = 0;
                    } else {
                        firstVisiblePosition = -1;
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                // The server message is shown, and the footer stays ready for another load-more
                // attempt.
                ToastUtils.showToast(DoctorListActivity.this, resultO.getMessage());
                if (requestPage == pageNo && requestPage > 1) {
                    pageNo = requestPage - 1;
                }
                recyclerView.finishLoadWithMore();
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Each picker gets the current selection as JSON extras. The request codes 17, 18, 406 and
        // 407 match the cases in onActivityResult.
        super.onClick(view);
        int id = view.getId();
        if (id == R.id.tv_doctor_area) {
            Intent areaIntent = new Intent();
            areaIntent.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
            areaIntent.putExtra("city_data", JsonUtils.toJson(city));
            areaIntent.putExtra("area_data", JsonUtils.toJson(area));
            RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_HOSPITAL_CITY, 17, areaIntent);
        } else if (id == R.id.tv_doctor_hospital) {
            Intent intent = new Intent();
            intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
            intent.putExtra("city_data", JsonUtils.toJson(city));
            intent.putExtra("area_data", JsonUtils.toJson(area));
            intent.putExtra("hospital_data", JsonUtils.toJson(hospital));
            RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_HOSPITAL_DOCTOR, 18, intent);
        } else if (id == R.id.tv_doctor_office) {
            Intent officeIntent = new Intent(this, DoctorOfficeActivity.class);
            officeIntent.putExtra("office_child", JsonUtils.toJson(childOffice));
            officeIntent.putExtra("office_parent", JsonUtils.toJson(parentOffice));
            startActivityForResult(officeIntent, 406);
        } else if (id == R.id.tv_doctor_sort) {
            Intent sortIntent = new Intent(this, DoctorSortActivity.class);
            sortIntent.putExtra("sort", sortText);
            startActivityForResult(sortIntent, 407);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only an OK result with data is applied. Any applied result, even an unmatched request
        // code, reloads page 1 with the new filters.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case 17:
                    // Missing extras can leave province, city or area null. updateAreaText and
                    // loadDoctors null-check each one.
                    province = JsonUtils.fromJson(data.getStringExtra("PROVINCE_KEY"), Province.class);
                    city = JsonUtils.fromJson(data.getStringExtra("city_data"), City.class);
                    area = JsonUtils.fromJson(data.getStringExtra("area_data"), Area.class);
                    updateAreaText();
                    // 地点改变则默认选择"所有单位"
                    hospital = null;
                    updateHospitalText();
                    break;
                case 18:
                    // A null hospital returned here becomes the "所有单位" placeholder in
                    // updateHospitalText.
                    hospital = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Hospital.class);
                    updateHospitalText();
                    break;
                case 406:
                    childOffice = JsonUtils.fromJson(data.getStringExtra("office_child"), AdministrativeOffice.class);
                    parentOffice = JsonUtils.fromJson(data.getStringExtra("office_parent"), AdministrativeOffice.class);
                    // A null child office removes the office filter but leaves the previous label
                    // text.
                    if (childOffice != null) {
                        officeView.setText(childOffice.getName());
                    }
                    break;
                case 407:
                    // An empty sort result keeps the old label, but the empty value still reaches
                    // the query and drops any ordering.
                    sortText = data.getStringExtra("sort");
                    // 排序文本
                    if (!TextUtils.isEmpty(sortText)) {
                        sortView.setText(sortText);
                    }
                default:
                    break;
            }
            loadDoctors(1);
        }
    }
}
