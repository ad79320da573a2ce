/*
 * Lets the user pick an organization and return it to the caller. It can come from a list loaded
 * for the current city or province, from name suggestions, or from a typed name. onCreate wires
 * the views and calls rebuildResultList, which picks a layout by city id and starts
 * loadOrganizations. That method zips an organization query with an area or city query and passes
 * the grouped result to cityAdapter on the main thread. Each load also keeps the full list in
 * organizations, which filterOrganizations searches as the text changes. Choosing another city
 * goes through DoctorCityActivity and onActivityResult, and every selection ends in returnResult.
 */
package com.calvera.user.ui.hospital;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Function;
import io.reactivex.functions.Predicate;
import io.reactivex.Observable;
import io.reactivex.Observer;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.base.qo.AreaQO;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.organization.entity.Organization;
import com.calvera.baselibrary.model.organization.qo.OrganizationQO;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.view.recyclerview.BaseRefreshAndLoadRecyclerView;
import com.calvera.baseresource.view.recyclerview.IRecyclerView;
import com.calvera.baseresource.view.recyclerview.adapter.IAdapter;
import com.calvera.baseresource.view.recyclerview.holder.IViewHolder;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;
import com.calvera.user.R;
import com.calvera.user.ui.hospital.adapter.AHAdapter;
import com.calvera.user.ui.hospital.adapter.OrgAdapter;
import com.calvera.user.ui.hospital.adapter.OrganizationAdapter;

import java.util.ArrayList;
import java.util.List;

public class OrganizationSearchActivity extends BaseActivity {

    private EditText searchEditText;
    private TextView submitButton;
    IRecyclerView resultRecyclerView;
    /**
     * Holds the grouped list for the current city or province; it is replaced on each rebuild and
     * filled by the load observer's onNext.
     */
    AHAdapter cityAdapter;
    IAdapter areaAdapter;
    /**
     * The county and village adapters are only created for city 410700; they stay null until that
     * layout has been built once, and the load pipeline checks countyAdapter for null to decide
     * whether to split the results.
     */
    IAdapter countyAdapter;
    IAdapter villageAdapter;
    ListView recommendList;

    OrganizationAdapter recommendAdapter;
    /**
     * Last suggestion result; null when nothing has been loaded yet, or when the search text is
     * empty.
     */
    List<Organization> searchResults;
    /**
     * Row selected in cityAdapter, toggled by cityClickListener; -1 means none. It starts at 0, so
     * the first tap on row 0 clears the selection instead of setting it.
     */
    private int selectedPosition = 0;

    /**
     * Current location used for queries and passed to the city picker; onActivityResult overwrites
     * all three from its result.
     */
    private Province province;
    private City city;
    private Area area;

    /**
     * Request code matched in onActivityResult to tell the city picker's result from any other.
     */
    public static final int REQUEST_CITY_SELECT = 0x0111;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_hospital_search);
        setTitleText("切换城市");
        setTitle("单位");
        showBackIcon();
        // City comes from stored config, while province and area start null; loadOrganizations
        // falls back from city id to province id, and to a prompt when neither is present.
        city = ConfigStore.getCity(this);
        searchEditText = (EditText) findViewById(R.id.edt_hospital_name);
        clearButton = (ImageView) findViewById(R.id.img_hospital_name_clear);
        submitButton = (TextView) findViewById(R.id.tv_hospital_submit);
        clearButton.setOnClickListener(this);
        submitButton.setOnClickListener(this);
        resultRecyclerView = (IRecyclerView) findViewById(R.id.list_hospital_search);
        searchEditText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            // Each edit resets to the grouped list and then, if the text matches any loaded
            // organization, swaps in the suggestion list. With no load finished yet,
            // filterOrganizations returns null and the grouped list stays shown.
            @Override
            public void afterTextChanged(Editable s) {
                recommendList.setVisibility(View.GONE);
                resultRecyclerView.setVisibility(View.VISIBLE);
                recommendAdapter.clearItems();
                if (s.toString().length() > 0) {
                    clearButton.setVisibility(View.VISIBLE);
                    searchResults = filterOrganizations(s.toString());
                    if (null != searchResults && searchResults.size() > 0) {
                        recommendList.setVisibility(View.VISIBLE);
                        resultRecyclerView.setVisibility(View.GONE);
                        recommendAdapter.setItems(searchResults);
                    }
                } else {
                    clearButton.setVisibility(View.GONE);
                }
            }
        });

        // Runs before recommendList is looked up; this is fine because the text watcher that uses
        // it only fires on later edits.
        rebuildResultList();
        recommendList = (ListView) findViewById(R.id.list_hospital_recommend);
        if (null == recommendAdapter) {
            recommendAdapter = new OrganizationAdapter(this);
        }
        recommendList.setAdapter(recommendAdapter);
        recommendList.setVisibility(View.GONE);
        recommendList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            // Tapping a suggestion returns that organization right away.
            @Override
            public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Organization organization = recommendAdapter.getItem(position);
                returnResult(organization);
            }
        });
    }

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent(this, DoctorCityActivity.class);
        intent.putExtra("PROVINCE_KEY", JsonUtils.toJson(province));
        intent.putExtra("city_data", JsonUtils.toJson(city));
        intent.putExtra("area_data", JsonUtils.toJson(area));
        startActivityForResult(intent, REQUEST_CITY_SELECT);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick or missing data leaves the current location and list as they are.
        if (resultCode == RESULT_OK && data != null) {
            switch (requestCode) {
                case REQUEST_CITY_SELECT:
                    // Any of the three may come back null, and loadOrganizations handles a null
                    // city through its guarded lookups.
                    province = JsonUtils.fromJson(data.getStringExtra("PROVINCE_KEY"), Province.class);
                    city = JsonUtils.fromJson(data.getStringExtra("city_data"), City.class);
                    area = JsonUtils.fromJson(data.getStringExtra("area_data"), Area.class);
                    rebuildResultList();
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Shown only while the search box has text; tapping it empties the box, which the text watcher
     * turns back into the grouped list.
     */
    ImageView clearButton;

    /**
     * Rebuilds the adapters for the current city and starts a load. This runs again after each
     * city choice, replacing the old adapters. A null city gives a null cityId here, and
     * loadOrganizations also tolerates a null city.
     */
    private void rebuildResultList() {
        // loadOrganizations is started before the adapters below are assigned. This works because
        // its observer delivers through the main thread's scheduler, so onNext cannot run until
        // this method has returned and cityAdapter exists.
        final String cityId = city == null ? null : city.getId();
        loadOrganizations();
        if (TextUtils.equals(cityId, "410700")) {
            cityAdapter = new AHAdapter(this, new AHAdapter.OnOrganizationSelectedListener() {
                @Override
                public void onOrganizationSelected(Organization organization) {
                    returnResult(organization);
                }
            });
            countyAdapter = new OrgAdapter(this);
            villageAdapter = new OrgAdapter(this);
            // Three fixed rows, each a header plus a nested list: row 0 shows the grouped
            // cityAdapter, row 1 county hospitals and row 2 village hospitals. Only the row equal
            // to expandedPosition shows its nested list.
            areaAdapter = new IAdapter() {
                @Override
                public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                    return IViewHolder.inflate2(OrganizationSearchActivity.this, parent, R.layout.item_list_area_hospital);
                }

                @Override
                public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
                    IViewHolder holder = (IViewHolder) viewHolder;
                    TextView cityName = (TextView) holder.findView(R.id.tv_area_name);
                    IRecyclerView hospitalList = (IRecyclerView) holder.findView(R.id.lv_area_hospital);
                    hospitalList.setLayoutManager(new LinearLayoutManager(OrganizationSearchActivity.this));
                    hospitalList.setEnableRefresh(false);
                    hospitalList.setEnableLoadMore(false);
                    // Default header label; it is kept only for positions past 2, which
                    // getItemCount never produces.
                    String groupName = "新乡区";
                    switch (position) {
                        case 0:
                            groupName = "新乡市";
                            hospitalList.setAdapter(cityAdapter);
                            hospitalList.setOnDataItemClickListener(cityClickListener);
                            break;
                        case 1:
                            groupName = "县级医院";
                            hospitalList.setAdapter(countyAdapter);
                            hospitalList.setOnDataItemClickListener(organizationClickListener);
                            break;
                        case 2:
                            groupName = "村级医院";
                            hospitalList.setAdapter(villageAdapter);
                            hospitalList.setOnDataItemClickListener(organizationClickListener);
                            break;
                        default:
                            break;
                    }
                    cityName.setText(groupName);
                    cityName.setTextColor(ContextCompat.getColor(OrganizationSearchActivity.this, R.color.colorPrimary));
                    if (expandedPosition == position) {
                        hospitalList.setVisibility(View.VISIBLE);
                    } else {
                        hospitalList.setVisibility(View.GONE);
                    }
                }

                // Returning the position gives each of the three rows its own view type, so a
                // holder bound with one nested adapter is never rebound to another row.
                @Override
                public int getItemViewType(int position) {
                    return position;
                }

                @Override
                public int getItemCount() {
                    return 3;
                }
            };

            resultRecyclerView.setAdapter(areaAdapter);
            resultRecyclerView.setLayoutManager(new LinearLayoutManager(OrganizationSearchActivity.this));
            resultRecyclerView.setEnableRefresh(false);
            resultRecyclerView.setEnableLoadMore(false);
            // Tapping a header toggles it: tapping the open row sets expandedPosition to -1, and
            // tapping another row opens that one. Example: with row 1 open, tapping row 2
            // refreshes row 1, sets expandedPosition to 2 and refreshes row 2, so only row 2 stays
            // expanded.
            resultRecyclerView.setOnDataItemClickListener(new OnItemBindListener() {
                @Override
                public void onItemBind(RecyclerView.Adapter adapter, int position) {
                    int oldExpandedPosition = expandedPosition;
                    areaAdapter.refreshItem(oldExpandedPosition);
                    if (expandedPosition == position) {
                        expandedPosition = -1;
                    } else {
                        expandedPosition = position;
                        areaAdapter.refreshItem(expandedPosition);
                    }
                }
            });
        } else {
            // For every other city the grouped list is the only content, with no county or village
            // rows.
            cityAdapter = new AHAdapter(this, new AHAdapter.OnOrganizationSelectedListener() {
                @Override
                public void onOrganizationSelected(Organization organization) {
                    returnResult(organization);
                }
            });
            resultRecyclerView.setAdapter(cityAdapter);
            resultRecyclerView.setLayoutManager(new LinearLayoutManager(OrganizationSearchActivity.this));
            resultRecyclerView.setEnableLoadMore(false);
            resultRecyclerView.setOnDataItemClickListener(cityClickListener);
        }
        // Pull-to-refresh and load-more both call the same full reload; there is no paging.
        resultRecyclerView.setOnPullActionListener(new BaseRefreshAndLoadRecyclerView.PullActionListener() {
            @Override
            public void onRefresh() {
                loadOrganizations();
            }

            @Override
            public void onLoadMore() {
                loadOrganizations();
            }
        });
    }

    /**
     * Tracks the selected group row in cityAdapter; a second tap on the same row deselects it.
     * Organizations are returned through the AHAdapter callback, not through this listener.
     */
    OnItemBindListener cityClickListener = new OnItemBindListener() {
        @Override
        public final void onItemBind(RecyclerView.Adapter adapter, int position) {
            if (position == selectedPosition) {
                selectedPosition = -1;
                cityAdapter.setSelectedPosition(-1);
            } else {
                cityAdapter.setSelectedPosition(position);
                selectedPosition = position;
            }
        }
    };

    /**
     * Used only by the county and village lists; the instanceof check means a click from any other
     * adapter type is ignored.
     */
    OnItemBindListener organizationClickListener = new OnItemBindListener() {
        @Override
        public final void onItemBind(RecyclerView.Adapter adapter, int position) {
            if (adapter instanceof OrgAdapter) {
                OrgAdapter orgAdapter = (OrgAdapter) adapter;
                Organization organization = (Organization) orgAdapter.getItem(position);
                returnResult(organization);
            }
        }
    };

    /**
     * Row of areaAdapter whose nested list is open; -1 means all rows are collapsed.
     */
    int expandedPosition = -1;

    /**
     * Full result of the last organization query, set on the main thread inside the load pipeline
     * and read by filterOrganizations.
     */
    List<Organization> organizations;

    /**
     * Subscription of the load in progress, set in the observer's onSubscribe; disposed before
     * each new load and in onDestroy.
     */
    private Disposable loadDisposable;

    @Override
    protected void onDestroy() {
        // Disposing stops a pending load from reaching views and adapters after the activity is
        // gone.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        super.onDestroy();
    }

    private void loadOrganizations() {
        // Cancels any earlier load, so a slow older response cannot overwrite the result for a
        // newly chosen city.
        if (loadDisposable != null) {
            loadDisposable.dispose();
        }
        String querryCityId = null;
        String queryProvinceId = null;

        ProvinceQO provinceQO = null;
        CityQO cityQO = null;

        // Either lookup throws when city or its province is null; the exception is swallowed so
        // the id just stays null.
        try {
            querryCityId = city.getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        try {
            queryProvinceId = city.getProvince().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (TextUtils.isEmpty(queryProvinceId) && province != null) {
            queryProvinceId = province.getId();
        }
        // Query scope is chosen by preference: city id, then province id. The organization query
        // always carries exactly one of cityQO or provinceQO, and the other is null. With neither
        // id present, the user gets a prompt and the refresh is ended without a request.
        if (!TextUtils.isEmpty(querryCityId)) {
            cityQO = new CityQO();
            cityQO.setId(querryCityId);
        } else if (!TextUtils.isEmpty(queryProvinceId)) {
            provinceQO = new ProvinceQO();
            provinceQO.setId(queryProvinceId);
        } else {
            ToastUtils.showToast(this, "请选择您所在的城市!");
            resultRecyclerView.finishLoad(true);
            return;
        }

        OrganizationQO organizationQO = new OrganizationQO();
        organizationQO.setResultType(BaseQO.RESULT_TYPE_LIST);
        organizationQO.setSearchAllOrg(true);
        organizationQO.setProvinceQO(provinceQO);
        organizationQO.setCityQO(cityQO);
        organizationQO.setHead(PostEngine.getRequestHead());
        // The raw list type means each stage casts its input. Parsing runs on the computation
        // scheduler, and the second map runs on the main thread because it writes the
        // organizations field and the county and village adapters.
        Observable orgResult = PostEngine.getNetPOSTResultObservable("/organization/query", JsonUtils.toJson(organizationQO))
                .observeOn(io.reactivex.schedulers.Schedulers.computation())
                .map(new Function() {
                    @Override
                    public List<Organization> apply(Object object) {
                        JSONResultO jsonResultO = (JSONResultO) object;
                        return jsonResultO.getList(Organization.class);
                    }
                })
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .map(new Function() {
                    @Override
                    public List<Organization> apply(Object object) {
                        List<Organization> organizationList = (List<Organization>) object;
                        organizations = organizationList;
                        // Only the 410700 layout creates countyAdapter, so for other cities the
                        // list passes through unsplit.
                        if (null == countyAdapter) {
                            return organizations;
                        }
                        // Splits results for the nested rows. An organization flagged as both goes
                        // only to the county list, and one flagged as neither goes to no list. A
                        // flag call that throws skips just that organization.
                        if (TextUtils.equals(city.getId(), "410700")) {
                            ArrayList<Organization> countyHospitals = new ArrayList<>();
                            ArrayList<Organization> villageHospitals = new ArrayList<>();
                            for (int i = 0; i < organizations.size(); i++) {
                                Organization organization = organizations.get(i);
                                try {
                                    if (organization.getAreaHospital()) {
                                        countyHospitals.add(organization);
                                    } else if (organization.getCountryHospital()) {
                                        villageHospitals.add(organization);
                                    }
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }
                            countyAdapter.setItems(countyHospitals);
                            villageAdapter.setItems(villageHospitals);
                        }
                        return organizations;
                    }
                })
                .observeOn(io.reactivex.schedulers.Schedulers.io());
        // onNext replaces cityAdapter's groups and onComplete ends the refresh.
        Observer observer = new Observer() {
            @Override
            public final void onSubscribe(Disposable d) {
                loadDisposable = d;
            }

            @Override
            public final void onNext(Object item) {
                List<AHAdapter.AreaGroup> areaGroups = (List<AHAdapter.AreaGroup>) item;
                cityAdapter.setItems(areaGroups);
            }

            @Override
            public final void onError(Throwable t) {
                // On failure the refresh ends and the error message is shown. cityAdapter keeps
                // whatever groups it had before.
                resultRecyclerView.finishLoadWithMore();
                ToastUtils.showToast(OrganizationSearchActivity.this, t.getMessage());
            }

            @Override
            public final void onComplete() {
                // If the area or city list comes back empty, the filter drops it, and zip then
                // completes without emitting, so only this runs and the old groups remain.
                resultRecyclerView.finishLoad(false);
            }
        };
        // With a city in scope, organizations are grouped by the city's areas; otherwise, below,
        // by the province's cities. zip pairs one list with one organization result, so the
        // grouped list is only built once both requests have answered.
        if (null != cityQO) {
            AreaQO areaQO = new AreaQO();
            areaQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            areaQO.setCityQO(cityQO);
            areaQO.setHead(PostEngine.getRequestHead());
            Observable.zip(
                    PostEngine.getNetPOSTResultObservable("/address/area/query", JsonUtils.toJson(areaQO))
                            .observeOn(io.reactivex.schedulers.Schedulers.computation())
                            .map(new Function() {
                                @Override
                                public List<Area> apply(Object object) {
                                    JSONResultO jsonResultO = (JSONResultO) object;
                                    return jsonResultO.getList(Area.class);
                                }
                            })
                            .filter(new Predicate() {
                                @Override
                                public boolean test(Object item) {
                                    List<Area> areas = (List<Area>) item;
                                    return areas.size() > 0;
                                }
                            })
                            .map(new Function() {
                                @Override
                                public List<Area> apply(Object object) {
                                    List<Area> areas = (List<Area>) object;
                                    Area area = areas.get(0);
                                    // A synthetic area with no id but the first area's city is put
                                    // in front. buildAreaGroups treats an id-less area as a
                                    // catch-all for organizations in that city that have no area.
                                    // Its label is a fixed name for 410700 and the city name
                                    // otherwise.
                                    Area cityWideArea = new Area();
                                    cityWideArea.setCity(area.getCity());
                                    new StringBuilder("first area==").append(JsonUtils.toJson(area));
                                    if (TextUtils.equals(area.getCity().getId(), "410700")) {
                                        cityWideArea.setName("市直");
                                    } else {
                                        cityWideArea.setName(area.getCity().getName());
                                    }
                                    areas.add(0, cityWideArea);
                                    return areas;
                                }
                            }),
                    orgResult, new BiFunction() {
                        @Override
                        public List<AHAdapter.AreaGroup> apply(Object areas, Object organizations) {
                            return buildAreaGroups((List<Area>) areas, (List<Organization>) organizations);
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
        } else {
            CityQO cityListQO = new CityQO();
            cityListQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            cityListQO.setProvinceQO(provinceQO);
            cityListQO.setHead(PostEngine.getRequestHead());
            Observable.zip(
                    PostEngine.getNetPOSTResultObservable("/address/city/query", JsonUtils.toJson(cityListQO))
                            .observeOn(io.reactivex.schedulers.Schedulers.computation())
                            .map(new Function() {
                                @Override
                                public List<City> apply(Object object) {
                                    JSONResultO jsonResultO = (JSONResultO) object;
                                    return jsonResultO.getList(City.class);
                                }
                            })
                            .filter(new Predicate() {
                                @Override
                                public boolean test(Object item) {
                                    List<City> cities = (List<City>) item;
                                    return cities.size() > 0;
                                }
                            })
                            .map(new Function() {
                                @Override
                                public List<City> apply(Object object) {
                                    List<City> cities = (List<City>) object;
                                    City city = cities.get(0);
                                    // Same idea one level up: an id-less city carrying the
                                    // province, named after the province. It collects
                                    // organizations with no city id in buildCityGroups.
                                    City provinceWideCity = new City();
                                    provinceWideCity.setProvince(city.getProvince());
                                    provinceWideCity.setName(city.getProvince().getName());
                                    provinceWideCity.setBdName(city.getProvince().getName());
                                    cities.add(0, provinceWideCity);
                                    return cities;
                                }
                            }),
                    orgResult, new BiFunction() {
                        @Override
                        public List<AHAdapter.AreaGroup> apply(Object cities, Object organizations) {
                            return buildCityGroups((List<City>) cities, (List<Organization>) organizations);
                        }
                    })
                    .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                    .subscribe(observer);
        }
    }

    /**
     * Groups organizations by city, one group per city, keeping the input order. A city without an
     * id matches organizations in the same province whose address has no city id. A city with an
     * id matches by address city id. An organization whose address lacks a province or city is
     * skipped, since each lookup is guarded.
     */
    private static List<AHAdapter.AreaGroup> buildCityGroups(List<City> citys, List<Organization> organizations) {
        List<AHAdapter.AreaGroup> areaGroups = new ArrayList<>();
        for (City city : citys) {
            AHAdapter.AreaGroup cityGroup = new AHAdapter.AreaGroup();
            /*将该城市下的机构合并*/
            String cityId = city.getId();
            List<Organization> areaOrganizations = new ArrayList<>();
            for (Organization organization : organizations) {
                try {
                    // Id-less entry: an organization matches when it has the same non-empty
                    // province id and no city id. Example: if the province has id p, an
                    // organization with province p and a null address city matches here and goes
                    // into the province-named group.
                    if (TextUtils.isEmpty(cityId)) {
                        String provinceId = city.getProvince().getId();
                        String provinceOrgId = organization.getAddress().getProvince().getId();
                        String cityOrgId = null;
                        try {
                            cityOrgId = organization.getAddress().getCity().getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (TextUtils.equals(provinceId, provinceOrgId) && !TextUtils.isEmpty(provinceId) && TextUtils.isEmpty(cityOrgId)) {
                            areaOrganizations.add(organization);
                        }
                    } else if (TextUtils.equals(organization.getAddress().getCity().getId(), cityId) && !TextUtils.isEmpty(cityId)) {
                        areaOrganizations.add(organization);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            try {
                // The province name labels the id-less group and the city name labels the rest. A
                // failure here drops only this group.
                cityGroup.setType(TextUtils.isEmpty(cityId) ? city.getProvince().getName() : city.getName());
                cityGroup.setOrganizationList(areaOrganizations);
                areaGroups.add(cityGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return areaGroups;
    }

    /**
     * Groups organizations by area in the same way. An area with no id collects organizations in
     * its city that have no area id. As in the city version, every lookup is guarded, so an
     * organization with a partial address is skipped rather than failing the whole build.
     */
    private static List<AHAdapter.AreaGroup> buildAreaGroups(List<Area> areas, List<Organization> organizations) {
        List<AHAdapter.AreaGroup> areaGroups = new ArrayList<>();
        for (int i = 0; i < areas.size(); i++) {
            Area area = areas.get(i);
            AHAdapter.AreaGroup areaGroup = new AHAdapter.AreaGroup();
            String areaId = area.getId();
            List<Organization> areaOrganizations = new ArrayList<>();
            for (Organization organization : organizations) {
                // Example: for areas [city-wide (no id), A] and organizations X in area A and Y in
                // the same city with no area, the result is [city-wide: Y], [A: X].
                if (TextUtils.isEmpty(areaId)) {
                    try {
                        String city = area.getCity().getId();
                        String cityOrg = organization.getAddress().getCity().getId();
                        String areaOrg = null;
                        try {
                            areaOrg = organization.getAddress().getArea().getId();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The city id must be non-empty to match, so a synthetic area whose city
                        // has no id collects nothing.
                        if (TextUtils.equals(city, cityOrg) && !TextUtils.isEmpty(city) && TextUtils.isEmpty(areaOrg)) {
                            areaOrganizations.add(organization);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    try {
                        if (TextUtils.equals(organization.getAddress().getArea().getId(), areaId) && !TextUtils.isEmpty(areaId)) {
                            areaOrganizations.add(organization);
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            try {
                areaGroup.setType(area.getName());
                areaGroup.setOrganizationList(areaOrganizations);
                areaGroups.add(areaGroup);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return areaGroups;
    }

    /**
     * Single exit for every selection path: the organization goes back as JSON under hospital_data
     * with RESULT_OK, and the activity finishes.
     */
    private void returnResult(Organization organization) {
        Intent intent = new Intent();
        intent.putExtra("hospital_data", JsonUtils.toJson(organization));
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onClick(View v) {
        super.onClick(v);
        int i = v.getId();
        if (i == R.id.img_hospital_name_clear) {
            searchEditText.setText("");
        } else if (i == R.id.tv_hospital_submit) {
            String hospitalName = searchEditText.getText().toString();
            if (TextUtils.isEmpty(hospitalName)) {
                ToastUtils.showToast(this, "请输入您所在的单位名称!");
            } else {
                Organization organization = new Organization();
                organization.setName(hospitalName);
                returnResult(organization);
            }
        }
    }

    private List<Organization> filterOrganizations(String searchString) {
        // Returns null, not an empty list, when nothing has loaded or the text is empty; the text
        // watcher checks for null as well as size.
        if (null == organizations || organizations.size() == 0 || TextUtils.isEmpty(searchString)) {
            return null;
        }
        List<Organization> organizationList = new ArrayList<>();
        // Tries shrinking prefixes and suffixes of the search text until some name matches. A name
        // matches when it contains the piece or the piece contains it. Example for "abc": round 0
        // tries "abc", round 1 "ab" and "bc", round 2 "a" and "c".
        for (int i = 0; i < searchString.length(); i++) {
            String firstString = searchString.substring(0, searchString.length() - i);
            String lastString = searchString.substring(i, searchString.length());
            for (int j = 0; j < organizations.size(); j++) {
                Organization organization = organizations.get(j);
                String orgName = organization.getName();
                if (TextUtils.isEmpty(orgName)) {
                    continue;
                }
                // The if/else-if adds each organization at most once per round, and only the round
                // with the first hits counts, so the result has no duplicates.
                if (orgName.contains(firstString) || firstString.contains(orgName)) {
                    organizationList.add(organization);
                } else if (orgName.contains(lastString) || lastString.contains(orgName)) {
                    organizationList.add(organization);
                }
            }
            // Setting i to the length ends the loop after this round, so the longest pieces that
            // match anything decide the result.
            if (organizationList.size() > 0) {
                i = searchString.length();
            }
        }
        return organizationList;
    }
}
