/*
 * Shows a paged, filterable list of medical experts. onCreate reads the office and keyword extras,
 * wires the views and list listeners, then asks for page 1. loadExperts builds a MedicalExpertQO
 * from the shared filter fields (selectedProvince, city, area, officeChild, searchKey,
 * selectedFilterText) and posts it. Its callback replaces the adapter items for page 1 or appends
 * them for later pages. onClick opens selector screens with request codes 32, 34 and 35, and
 * onActivityResult stores the returned choice and reloads from page 1, while pageNo, hasMore and
 * scrollPosition are shared by the pull listeners and the request callbacks.
 */
package com.calvera.expert.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.UserSession;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.AdministrativeOffice;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.user.entity.User;
import com.calvera.baselibrary.tools.StringUtils;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.AppRouteUris;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.common.activity.TextListSelectorActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.certificate.R;
import com.calvera.expert.adapter.ExpertSearchAdapter;
import com.calvera.expert.api.ExpertApi;
import com.calvera.expert.model.entity.MedicalExpert;
import com.calvera.expert.model.qo.MedicalExpertQO;
import mrouter.RouterHolder;

import java.util.ArrayList;
import java.util.List;

/**
 * 专家列表
 */
public class ExpertListActivity extends BaseActivity implements View.OnClickListener {

    /**
     * 管理科室【一级】
     */
    private AdministrativeOffice officeParent;
    /**
     * 管理科室【二级】
     */
    private AdministrativeOffice officeChild;
    /**
     * 当前搜索条件
     */
    private String selectedFilterText;
    /**
     * 搜索专家名称关键字
     */
    private String searchKey;
    /**
     * 专家选择列表
     */
    private List<String> filterOptions;

    /***********************
     * 页面视图
     ***********************/

    private ImageView backButton;

    private ImageView searchButton;

    /**
     * Refresh-and-load list; finishLoad(flag) ends the pending pull and tells the list whether a
     * further load-more is allowed.
     */
    IRecyclerView doctorList;

    ExpertSearchAdapter adapter;

    private TextView hospitalView;

    private TextView officeView;

    private TextView filterView;

    /**
     * Shown only while the first visible item is past position 0, and slid down or back by
     * vertical swipes on the list.
     */
    ImageButton toTopButton;

    /**
     * 维护搜索条件
     */
    private Province province;

    /**
     * Province returned by the region selector; unlike province it is sent as the query's province
     * id, and when set it is passed to that selector in place of province.
     */
    private Province selectedProvince;

    /**
     * Set together with area from the region selector result; each is added to the query only when
     * its id is non-empty.
     */
    private City city;

    private Area area;

    /**
     * Only shown in hospitalView and never put into the query; it is cleared when a region is
     * picked, and result 33 with no hospital replaces it with a placeholder named 所有单位.
     */
    private Hospital hospital;

    /**
     * 列表滚动位置
     */
    int scrollPosition = -1;
    /**
     * 搜索请求页
     */
    int pageNo = 1;

    /**
     * Sent with every request and also the threshold for hasMore: a response with fewer than 10
     * experts marks the last page.
     */
    private int pageSize = 10;

    /**
     * Goes false once a short page arrives; loadExperts then refuses further pages until a request
     * for page 1 resets it.
     */
    private boolean hasMore = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_expert_list);

        //获取传递过来的参数
        Intent intent = getIntent();
        // Office extras arrive as JSON; only the child office's id is sent as the office filter,
        // and both offices are handed back to the office selector.
        officeParent = JsonUtils.fromJson(intent.getStringExtra("office_parent"), AdministrativeOffice.class);
        officeChild = JsonUtils.fromJson(intent.getStringExtra("office_child"), AdministrativeOffice.class);

        // A non-empty key turns on a name-like search and is shown in the title, e.g. key 王 gives
        // the title 搜索"王".
        searchKey = intent.getStringExtra("key");
        if(!TextUtils.isEmpty(searchKey)){
            setTitle("搜索\"" + searchKey + "\"");
        }

        backButton = (ImageView) findViewById(R.id.back);
        searchButton = (ImageView) findViewById(R.id.search);
        backButton.setOnClickListener(this);
        searchButton.setOnClickListener(this);

        toTopButton = (ImageButton) findViewById(R.id.iv_to_top);
        toTopButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                doctorList.scrollToPosition(0);
            }
        });

        doctorList = (IRecyclerView) findViewById(R.id.list_doctor_search);

        hospitalView = (TextView) findViewById(R.id.tv_doctor_hospital);
        officeView = (TextView) findViewById(R.id.tv_doctor_office);
        filterView = (TextView) findViewById(R.id.tv_doctor_filter);

        hospitalView.setOnClickListener(this);
        officeView.setOnClickListener(this);
        filterView.setOnClickListener(this);

        //更新选择项显示
        if (!TextUtils.isEmpty(selectedFilterText)) {
            filterView.setText(selectedFilterText);
        }

        if (officeChild != null) {
            officeView.setText(officeChild.getName());
        }

        if (hospital != null) {
            hospitalView.setText(hospital.getName());
        }

        //构造列表信息
        if (adapter == null) {
            // On a fresh activity the adapter is null and gets created; otherwise the pending pull
            // is closed with the current hasMore.
            adapter = new ExpertSearchAdapter(this);
        } else {
            doctorList.finishLoad(hasMore);
        }
        doctorList.setAdapter(adapter);

        //滑动到指定位置
        if (scrollPosition >= 0 && adapter.getItemCount() > scrollPosition) {
            // Restores the remembered first visible item, but only when that index still exists in
            // the adapter.
            doctorList.scrollToPosition(scrollPosition);
        }

        /**
         * 用户列表操作响应
         */
        adapter.userClickListener = new ExpertSearchAdapter.UserClickListener() {
            @Override
            public void onUserClick(User user) {
                try {
                    // A user whose session id is empty is treated as a visitor and sent to the
                    // home page, and clicking your own entry does nothing; any exception while
                    // reading the session or the clicked user's base or contact info lands in the
                    // catch and shows the not-registered toast.
                    String currentUserId = UserSession.getUser(ExpertListActivity.this).getId();
                    //当前用户是游客，提示登录
                    if (TextUtils.isEmpty(currentUserId)) {
                        ExpertListActivity.openHomePage();
                    } else {
                        if (TextUtils.equals(user.getId(), currentUserId)) {
                            //当前用户
                        } else {
                            /**当前用户不是自己*/
                            //用户名
                            String name = user.getBaseInfo().getName().trim();
                            TextUtils.isEmpty(name);

                            String mobile = user.getContactInfo().getMobile();
                            StringUtils.checkMobile(mobile);
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtils.showToast(ExpertListActivity.this, "对不起！\n当前专家还未注册，您可以先咨询其他专家!");
                }
            }
        };

        doctorList.setOnDataItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                Intent intent = new Intent(ExpertListActivity.this, ExpertDetailActivity.class);
                // Reads from the activity's adapter field through ExpertListActivity.this, because
                // the callback parameter named adapter shadows it; the item is cast to
                // MedicalExpert and its id goes out as expert_id.
                intent.putExtra("expert_id", ((MedicalExpert) ExpertListActivity.this.adapter.getItem(position)).getId());
                startActivity(intent);
            }
        });

        //下拉刷新
        doctorList.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                // Page 1 resets hasMore inside loadExperts, and the saved scroll position is
                // dropped so a refreshed list is not scrolled back.
                loadExperts(1);
                scrollPosition = -1;
            }

            @Override
            public void onLoadMore() {
                // Asks for the page after the last requested one; if hasMore is already false,
                // loadExperts just ends the pull with finishLoad(false).
                loadExperts(pageNo + 1);
            }
        });

        //显示滑动返回顶部按钮
        doctorList.addOnScrollItemListener(new BaseRefreshAndLoadRecyclerView.ScrollItemListener() {
            @Override
            public void onScrolled(int firstVisibleItem, int lastVisibleItem, int centerItem) {
                // Remembered so that onCreate can scroll back to it.
                scrollPosition = firstVisibleItem;
                if (firstVisibleItem > 0) {
                    toTopButton.setVisibility(View.VISIBLE);
                } else {
                    toTopButton.setVisibility(View.GONE);
                }
            }
        });

        //根据上下滑动方向移入或移出返回顶部按钮
        doctorList.setOnTouchListener(new View.OnTouchListener() {
            // deltaX and deltaY hold the touch-down coordinates; downX and downY hold the
            // displacement measured when the finger lifts.
            float downX = 0, downY = 0, deltaX = 0, deltaY = 0;
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // Distance from the button's top to the list's bottom edge, so translating by it
                // pushes the button's top down to that edge, e.g. list bottom 1800 and button top
                // 1650 give 150 px.
                int bottomY = doctorList.getBottom() - toTopButton.getTop();
                switch (motionEvent.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        deltaX = motionEvent.getX();
                        deltaY = motionEvent.getY();
                        break;
                    case MotionEvent.ACTION_UP:
                        downX = motionEvent.getX() - deltaX;
                        downY = motionEvent.getY() - deltaY;
                        // Only mostly vertical swipes count: down at (100,500) and up at (120,300)
                        // give downX 20 and downY -200, so the upward finger motion hides the
                        // button, while a downward motion (positive downY) slides it back to
                        // translation 0.
                        if (Math.abs(downY) > Math.abs(downX)) {
                            //上下滑
                            if (downY > 0) {
                                toTopButton.animate().setDuration(300).translationY(0).start();
                            } else {
                                toTopButton.animate().setDuration(300).translationY(bottomY).start();
                            }
                        }
                        break;
                }
                // Returning false leaves the touch to the list, so scrolling and pull actions
                // still work.
                return false;
            }
        });

        //构造专家选择列表
        filterOptions = new ArrayList<>();
        // These texts must match the strings loadExperts compares: 在线 sends online true, 离线 sends
        // false, and 全部状态 adds no status filter.
        filterOptions.add("全部状态");
        filterOptions.add("在线");
        filterOptions.add("离线");

        // The stored city's province is only the default PROVINCE_KEY for the region selector and
        // is never sent in the query; an empty name is labelled 全省.
        province = ConfigStore.getCity(this).getProvince();
        if (province != null && TextUtils.isEmpty(province.getName())) {
            province.setName("全省");
        }

        loadExperts(1);
    }

    private void loadExperts(int pageNo) {
        // Page 1 starts a fresh list, so the end-of-data flag from earlier pages must not block
        // it.
        if (pageNo == 1) {
            hasMore = true;
        }
        if (!hasMore) {
            doctorList.finishLoad(false);
            return;
        }

        // Kept so that onFailed can restore it, letting a retried load-more ask for the same page
        // again.
        final int previousPageNo = this.pageNo;
        // onSuccess reads the page of its own request to tell a first page (replace) from a later
        // one (append).
        this.pageNo = pageNo;
        final int requestPage = pageNo;
        MedicalExpertQO medicalExpertQO = new MedicalExpertQO();
        // The list result type returns no paging info, so hasMore is inferred from the size of
        // each page in onSuccess.
        medicalExpertQO.setUnitId(null);
        medicalExpertQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        medicalExpertQO.setPageNo(this.pageNo);
        medicalExpertQO.setPageSize(pageSize);

        /**动态构造参数*/
        if (selectedProvince != null && !TextUtils.isEmpty(selectedProvince.getId())) {
            medicalExpertQO.setProvinceId(selectedProvince.getId());
        }

        if (city != null && !TextUtils.isEmpty(city.getId())) {
            medicalExpertQO.setCityId(city.getId());
        }

        if (area != null && !TextUtils.isEmpty(area.getId())) {
            medicalExpertQO.setAreaId(area.getId());
        }

        if (officeChild != null && !TextUtils.isEmpty(officeChild.getId())) {
            medicalExpertQO.setAdministrativeOfficeId(officeChild.getId());
        }

        if (!TextUtils.isEmpty(searchKey)) {
            medicalExpertQO.setName(searchKey);
            medicalExpertQO.setNameLike(true);
        }

        // Any other text, including 全部状态 or null, leaves online status unset so both states are
        // returned.
        if (TextUtils.equals(selectedFilterText, "在线")) {
            medicalExpertQO.setOnlineStatus(true);
        } else if (TextUtils.equals(selectedFilterText, "离线")) {
            medicalExpertQO.setOnlineStatus(false);
        }

        NetResponseListener netResponseListener = new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                // A null list is treated as an empty page: hasMore becomes false and, for page 1,
                // the adapter is cleared.
                List<MedicalExpert> expertList = resultO.getList(MedicalExpert.class);
                if (expertList == null) {
                    expertList = new ArrayList<>();
                }
                // More pages are expected only while a full page comes back.
                hasMore = expertList.size() >= pageSize;
                // E.g. a page of 10 keeps load-more open; a page of 7 closes it.
                doctorList.finishLoad(hasMore);

                // Later pages append; page 1 replaces the list and sets scrollPosition to 0, or -1
                // when nothing came back.
                if (requestPage > 1) {
                    adapter.appendItems(expertList);
                } else {
                    adapter.setItems(expertList);
                    if (expertList.size() > 0) {
                        scrollPosition = 0;
                    } else {
                        scrollPosition = -1;
                    }
                }
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                ToastUtils.showToast(ExpertListActivity.this, resultO.getMessage());
                // Rolls pageNo back and keeps load-more available so the same page can be
                // requested again.
                ExpertListActivity.this.pageNo = previousPageNo;
                doctorList.finishLoadWithMore();
            }
        };

        //执行请求
        PostEngine.requestObject(ExpertApi.expertQueryPath, medicalExpertQO, netResponseListener);
    }

    @Override
    public void onClick(View view) {
        super.onClick(view);
        int id = view.getId();
        // The region selector receives the chosen province (or the default one), city, area and
        // fix_province true, and returns under request code 32.
        if (id == R.id.tv_doctor_hospital) {
            Intent intent = new Intent();
            if (selectedProvince != null) {
                intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(selectedProvince));
            } else {
                intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
            }
            intent.putExtra("city_data", JsonUtils.toJson(city));
            intent.putExtra("area_data", JsonUtils.toJson(area));
            intent.putExtra("fix_province", true);
            RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.USER_HOSPITAL_CITY, 32, intent);
        } else if (id == R.id.tv_doctor_office) {
            Intent intent = new Intent();
            intent.putExtra("office_child", JsonUtils.toJson(officeChild));
            intent.putExtra("office_parent", JsonUtils.toJson(officeParent));
            // The office selector receives both current offices and returns under request code 34.
            RouterHolder.Router.getInstance().openForResult(this, AppRouteUris.DOCTOR_FILTER_OFFICE, 34, intent);
        } else if (id == R.id.tv_doctor_filter) {
            Intent intent = new Intent(this, TextListSelectorActivity.class);
            // The status selector gets the current label and the option list, and returns under
            // request code 35.
            intent.putExtra("filter_key", JsonUtils.toJson(filterView.getText()));
            intent.putExtra("text_list", JsonUtils.toJson(filterOptions));
            startActivityForResult(intent, 35);
        } else if (id == R.id.back) {
            onBackPressed();
        } else if (id == R.id.search) {
            startActivity(new Intent(this, ExpertActivity.class));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled selector or missing data leaves every filter unchanged and triggers no
        // reload.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                //省市区
                case 32:
                    // The label concatenates the names whose ids are non-empty, e.g. a province
                    // and city with ids but an area without one show province name followed by
                    // city name; if all are empty the old label stays.
                    selectedProvince = JsonUtils.fromJson(data.getStringExtra("PROVINCE_KEY"), Province.class);
                    city = JsonUtils.fromJson(data.getStringExtra("city_data"), City.class);
                    area = JsonUtils.fromJson(data.getStringExtra("area_data"), Area.class);
                    // Any shown hospital is cleared because it belonged to the previous region.
                    hospital = null;
                    //更新选择项显示
                    String location = "";
                    if (selectedProvince != null && !TextUtils.isEmpty(selectedProvince.getId())) {
                        location = selectedProvince.getName();
                    }
                    if (city != null && !TextUtils.isEmpty(city.getId())) {
                        location += city.getName();
                    }
                    if (area != null && !TextUtils.isEmpty(area.getId())) {
                        location += area.getName();
                    }
                    if (!TextUtils.isEmpty(location)) {
                        hospitalView.setText(location);
                    }
                    break;
                //单位
                case 33:
                    hospital = JsonUtils.fromJson(data.getStringExtra("hospital_data"), Hospital.class);

                    if (hospital == null) {
                        hospital = new Hospital();
                        hospital.setName("所有单位");
                    }

                    hospitalView.setText(hospital.getName());
                    break;
                //科室
                case 34:
                    // A null office keeps the old label, but the next query carries no office
                    // filter.
                    officeChild = JsonUtils.fromJson(data.getStringExtra("office_child"), AdministrativeOffice.class);
                    officeParent = JsonUtils.fromJson(data.getStringExtra("office_parent"), AdministrativeOffice.class);

                    if (officeChild != null) {
                        officeView.setText(officeChild.getName());
                    }
                    break;
                //筛选
                case 35:
                    // A null result keeps the old label, and the next query then has no status
                    // filter.
                    selectedFilterText = data.getStringExtra("selected_text");
                    if (selectedFilterText != null) {
                        filterView.setText(selectedFilterText);
                    }
                    break;
            }

            //重新加载列表
            loadExperts(1);
        }
    }
}
