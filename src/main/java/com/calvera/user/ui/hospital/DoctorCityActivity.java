/*
 * Lets the user pick a province, then a city, then a district from three side-by-side lists, and
 * returns the three choices as JSON extras. Earlier choices arrive as JSON extras. Each level is
 * fetched from the server after the level above it is chosen: the province reply leads to
 * loadCities, and its reply leads to loadAreas. Each fetched list gets an entry with no id at
 * position 0 that stands for the whole parent region, and choosing it hides the lower panels
 * through updateCityPanel and updateAreaPanel. A reply is dropped when the selected province or
 * city object has changed since its request was sent, so only the latest choice fills a list.
 */
package com.calvera.user.ui.hospital;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.calvera.baselibrary.data.AreaQuery;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.Area;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.entity.Province;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.user.R;
import com.calvera.user.ui.hospital.adapter.AreaAdapter;
import com.calvera.user.ui.hospital.adapter.CityAdapter;
import com.calvera.user.ui.hospital.adapter.ProvinceAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The selected* fields hold the current choice at each level and are compared by reference in the
 * reply handlers, so a new choice must replace the object rather than change it.
 */
public class DoctorCityActivity extends BaseActivity {

    private FrameLayout provinceLayout, cityLayout, areaLayout;
    ListView provinceListView, cityListView, areaListView;
    /**
     * Each list is the last server reply for its level with the id-less entry inserted at index 0;
     * click handlers read it by row position, so it must stay in step with the adapter's items.
     */
    List<Province> provinceList;
    List<City> cityList;
    List<Area> areaList;
    Province selectedProvince;
    City selectedCity;
    Area selectedArea;
    ProvinceAdapter provinceAdapter;
    CityAdapter cityAdapter;
    AreaAdapter areaAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_city);
        setTitle("区域");
        showBackIcon();
        setTitleText("确定");

        Intent intent = getIntent();
        // When true and a province was passed in, the province panel is hidden and only that
        // province's cities and districts are offered.
        fixProvince = intent.getBooleanExtra("fix_province", false);
        // These keys are the ones onRightClick writes, so a returned result can be passed back in
        // to reopen the picker at the same choice.
        selectedProvince = JsonUtils.fromJson(intent.getStringExtra("PROVINCE_KEY"), Province.class);
        selectedCity = JsonUtils.fromJson(intent.getStringExtra("city_data"), City.class);
        selectedArea = JsonUtils.fromJson(intent.getStringExtra("area_data"), Area.class);

        provinceLayout = (FrameLayout) findViewById(R.id.flayout_province);
        cityLayout = (FrameLayout) findViewById(R.id.flayout_city);
        areaLayout = (FrameLayout) findViewById(R.id.flayout_area);
        provinceListView = (ListView) findViewById(R.id.list_province);
        cityListView = (ListView) findViewById(R.id.list_city);
        areaListView = (ListView) findViewById(R.id.list_area);

        cityAdapter = new CityAdapter(this);
        provinceAdapter = new ProvinceAdapter(this);
        areaAdapter = new AreaAdapter(this);

        provinceListView.setAdapter(provinceAdapter);
        cityListView.setAdapter(cityAdapter);
        areaListView.setAdapter(areaAdapter);

        provinceListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                selectedProvince = provinceList.get(position);
                provinceListView.setSelection(position);
                provinceAdapter.setSelectedPosition(position);
                // Clicking the 全国 entry, which has no id, hides both lower panels:
                // updateCityPanel(false) sets selectedCity to an entry named 全国, because that name
                // already starts with 全, and updateAreaPanel(false) copies that name into
                // selectedArea.
                if (selectedProvince==null||selectedProvince.getId()==null){
                    updateCityPanel(false);
                    updateAreaPanel(false);
                }else {
                    // updateCityPanel(true) clears the adapter at once, so no city rows of the old
                    // province stay shown while the request is pending.
                    updateCityPanel(true);
                    loadCities(selectedProvince);
                }
            }
        });

        cityListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                cityListView.setSelection(position);
                cityAdapter.setSelectedPosition(position);
                selectedCity = cityList.get(position);
                loadAreas(selectedCity);
                // A city without an id is the entry for the whole province; it hides the district
                // panel and sets selectedArea to an entry named after it.
                if (selectedCity==null||selectedCity.getId() == null){
                    updateAreaPanel(false);
                }else {
                    updateAreaPanel(true);
                    loadAreas(selectedCity);
                }
            }
        });

        areaListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // Only the district choice changes here; there is no lower level to load.
                selectedArea = areaList.get(position);
                areaListView.setSelection(position);
                areaAdapter.setSelectedPosition(position);
            }
        });
        // With a fixed province the province list is never fetched, so provinceList stays null and
        // its panel is hidden from clicks.
        if (fixProvince && selectedProvince != null) {
            loadCities(selectedProvince);
            provinceLayout.setVisibility(View.GONE);
        } else {
            ProvinceQO provinceQO = new ProvinceQO();
            provinceQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            AreaQuery.queryProvinces(provinceQO, new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultBean) {
                    provinceList = resultBean.getList(Province.class);
                    if (provinceList == null) {
                        provinceList = new ArrayList<>();
                    }
                    // This entry has no id, so selecting it means the whole country and makes
                    // loadCities hide the city panel.
                    Province custom = new Province();
                    custom.setName("全国");
                    provinceList.add(0, custom);

                    provinceAdapter.setItems(provinceList);//填充省

                    // The loop starts at 1 to skip the whole-country entry, and index 0 stays
                    // chosen when no id matches. Example: a passed-in province whose id equals
                    // that of the fourth server entry gives selected = 4, because the inserted
                    // entry shifts it by one.
                    int selected = 0;
                    for (int i = 1; i < provinceList.size(); i++) {
                        if (selectedProvince != null && selectedProvince.getId() != null && selectedProvince.getId().equals(provinceList.get(i).getId())) {
                            selected = i;
                        }
                    }
                    provinceListView.setSelection(selected);
                    provinceAdapter.setSelectedPosition(selected);
                    // selectedProvince is replaced by the list's own object so the reference check
                    // in the loadCities reply handler matches this request.
                    selectedProvince = provinceList.get(selected);

                    loadCities(provinceList.get(selected));
                }

                @Override
                public void onFailed(JSONResultO resultBean) {

                }
            });
        }
    }
    private boolean fixProvince = false;//是否固定省份（固定时隐藏省级菜单）

    @Override
    protected final void onRightClick() {
        super.onRightClick();
        Intent intent = new Intent();
        intent.putExtra("PROVINCE_KEY",JsonUtils.toJson(selectedProvince) );
        intent.putExtra("city_data", JsonUtils.toJson(selectedCity));
        intent.putExtra("area_data", JsonUtils.toJson(selectedArea));
        setResult(Activity.RESULT_OK,intent);
        finish();
    }
    /**
     * 加载省下的市，并选中之前选择的市
     *
     * @param province 所选省份
     */
    private void loadCities(final Province province) {
        // A province without an id is the whole-country entry, which has no cities to fetch.
        if (province==null||province.getId()==null){
            updateCityPanel(false);
        }else{
            updateCityPanel(true);
            String provinceId = province.getId();
            NetResponseListener listener = new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultBean) {
                    // Compared by reference: a click on another province replaces
                    // selectedProvince, so this older reply cannot overwrite the newer list.
                    if (province != selectedProvince) {
                        return;
                    }
                    cityList = resultBean.getList(City.class);
                    if (cityList == null) {
                        cityList = new ArrayList<>();
                    }
                    City customCity = new City();
                    // selectedProvince is the province argument here, as a reply for an earlier
                    // province returns above.
                    String name = selectedProvince.getName();
                    // Example: a province named X gives a whole-province city named 全X, while a
                    // name already beginning with 全 is kept as is.
                    name = name.startsWith("全") ? name : "全" + name;
                    customCity.setName(name);
                    cityList.add(0, customCity);

                    cityAdapter.setItems(cityList);
                    //手动选中默认城市
                    if (cityList.size() > 0) {
                        int selected = 0;
                        // After a province change the previous city's id matches nothing in the
                        // new list, so the whole-province entry at 0 is chosen.
                        for (int i = 1; i < cityList.size(); i++) {
                            if (selectedCity != null && selectedCity.getId() != null) {
                                if (selectedCity.getId().equals(cityList.get(i).getId())) {
                                    selected = i;
                                }
                            }
                        }
                        cityListView.setSelection(selected);
                        cityAdapter.setSelectedPosition(selected);
                        // Replacing selectedCity with the list's object lets the reply check in
                        // loadAreas match, and the districts of that city are then fetched.
                        selectedCity = cityList.get(selected);
                        loadAreas(selectedCity);
                    }
                }

                @Override
                public void onFailed(JSONResultO resultBean) {
                    // Only a failure for the current province hides the lower panels; a failure
                    // for an older one is ignored.
                    if (province == selectedProvince) {
                        updateCityPanel(false);
                        updateAreaPanel(false);
                    }
                }
            };
            ProvinceQO provinceQO = new ProvinceQO();
            provinceQO.setId(provinceId);
            CityQO cityQO = new CityQO();
            cityQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            cityQO.setProvinceQO(provinceQO);
            // The city query names its province through a nested ProvinceQO that holds only the
            // id.
            PostEngine.requestObject("/address/city/query", cityQO, listener);
        }
    }

    /**
     * Both branches clear the city adapter. Hiding also hides the district panel and turns
     * selectedCity into an id-less entry named after selectedProvince, so selectedProvince and its
     * name must be non-null here.
     */
    private void updateCityPanel(boolean validData) {
        cityAdapter.clearItems();
        if (validData){
            cityLayout.setVisibility(View.VISIBLE);
        }else {
            cityLayout.setVisibility(View.GONE);
            areaLayout.setVisibility(View.GONE);

            // 创建无效City并设置到selectedCity

            selectedCity = new City();
            String name = selectedProvince.getName();
            name = name.startsWith("全") ? name : "全" + selectedProvince.getName();
            selectedCity.setName(name);
        }
    }


    /**
     * Weight 1 is used for equal panels and weight 2 for the province panel while the district
     * panel is hidden; the same instances are shared by several views.
     */
    LinearLayout.LayoutParams fillParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 1);
    LinearLayout.LayoutParams weightedParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, 2);

    /**
     * 设置区/县级列表是否显示
     *
     * @param showCityPanel true 显示区/县级列表
     */
    final void updateAreaPanel(boolean showCityPanel) {
        areaAdapter.clearItems();
        if (showCityPanel){
            areaLayout.setVisibility(View.VISIBLE);

            //恢复控件尺寸（将所有尺寸设置为均分）
            cityLayout.setLayoutParams(fillParams);
            areaLayout.setLayoutParams(fillParams);
            provinceLayout.setLayoutParams(fillParams);
        }else{
            areaLayout.setVisibility(View.GONE);

            //设置控件尺寸（向左均分）
            cityLayout.setLayoutParams(fillParams);
            provinceLayout.setLayoutParams(weightedParams);
            // 创建无效区并设置到selectedArea
            selectedArea = new Area();
            String name = selectedCity.getName();
            name = name.startsWith("全") ? name : "全" + selectedCity.getName();
            selectedArea.setName(name);
        }
    }


    private void loadAreas(final City city) {
        // A city without an id stands for the whole province, so no districts are fetched.
        if (city==null||city.getId()==null){
            updateAreaPanel(false);
        }else {
            CityQO cityQO = new CityQO();
            String id = city.getId();
            cityQO.setId(id);

            updateAreaPanel(true);

            AreaQuery.queryAreas(city.getId(), new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultBean) {
                    // Dropped by reference when another city was picked after this request was
                    // sent.
                    if (city != selectedCity) {
                        return;
                    }
                    areaList = resultBean.getList(Area.class);
                    if (areaList == null) {
                        areaList = new ArrayList<>();
                    }

                    Area customArea = new Area();
                    String name = selectedCity.getName();
                    name = name.startsWith("全") ? name : "全" + name;
                    customArea.setName(name);
                    areaList.add(0, customArea);

                    areaAdapter.setItems(areaList);
                    //手动选中默认区
                    int selected = 0;
                    for (int i = 1; i < areaList.size(); i++) {
                        if (selectedArea != null && selectedArea.getId() != null) {
                            if (selectedArea.getId().equals(areaList.get(i).getId())) {
                                selected = i;
                            }
                        }
                    }
                    areaListView.setSelection(selected);
                    areaAdapter.setSelectedPosition(selected);
                    selectedArea = areaList.get(selected);
                }

                // On failure the district panel stays visible and empty, since
                // updateAreaPanel(true) cleared it before the request.
                @Override
                public void onFailed(JSONResultO resultBean) {

                }
            });
        }
    }
}
