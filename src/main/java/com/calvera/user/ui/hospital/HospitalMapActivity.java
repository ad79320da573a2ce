/*
 * Shows a map of hospitals around the user's city and lists them in a bottom popup. onCreate does
 * this in order: it quits if there is no network, centres the map on the location the application
 * already holds, and starts the application's shared location client, whose updates go to
 * showLocation. It then posts a hospital query for the stored or located city, and the results go
 * to showHospitals. showLocation and the fallback branch set currentLatLng, which distanceText
 * reads, and showHospitals creates hospitalPopup, which the marker listener and the count-row
 * toggle reuse.
 */
package com.calvera.user.ui.hospital;

import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.base.qo.CityQO;
import com.calvera.baselibrary.model.base.qo.ProvinceQO;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baselibrary.model.hospital.qo.HospitalQO;
import com.calvera.baselibrary.tools.NetworkUtil;
import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.calvera.baseresource.base.BaseActivity;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.baseresource.common.SearchActivity;
import com.calvera.user.R;
import com.calvera.user.ui.hospital.adapter.HospitalResultAdapter;
import com.calvera.user.ui.hospital.model.HospitalItem;
import com.calvera.user.ui.hospital.overlay.HospitalOverlayManager;
import com.calvera.user.ui.hospital.query.HospitalQueryPopup;

import java.util.ArrayList;
import java.util.List;

/**
 * 地图找医院
 */
public class HospitalMapActivity extends BaseActivity implements View.OnClickListener {

    // 返回图标
    private ImageView backButton;
    // 搜索条的显示
    private LinearLayout searchLayout;

    /**
     * 地图相关=========start
     */
    // 地图显示
    private MapView mapView;
    // 百度地图
    BaiduMap baiduMap;
    // BDLocation
    private BDLocation location;
    // LatLng
    LatLng currentLatLng;
    // 默认经纬度
    private LatLng defaultLatLng = new LatLng(31.496704, 120.318954);
    // location client
    private LocationClientOption locationOption;
    // overlay list
    List<OverlayOptions> overlays = new ArrayList<>();
    // 显示医院的list
    List<Hospital> hospitals = new ArrayList<>();
    // 用户当前城市
    private City currentCity;
    List<HospitalItem> hospitalItems = new ArrayList<>();
    /**
     * 地图相关========end
     */

    /**
     * 点击popup
     */
    HospitalQueryPopup hospitalPopup;

    private BaseApplicationRes app;

    @Override
    protected final boolean usesToolbar() {
        return false;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The application object owns the location client and listener slot used later in onCreate
        // and released in onDestroy.
        app = (BaseApplicationRes) getApplication();
        if (!NetworkUtil.isNetworkAvailable(this)) {
            // Returning before setContentView leaves mapView null, which is why onDestroy checks
            // it; a finish inside onCreate goes straight to onDestroy without onResume or onPause.
            finish();
            return;
        }
        setContentView(R.layout.activity_map);

        // 返回按钮，监听
        backButton = (ImageView) findViewById(R.id.iv_map_back);
        backButton.setOnClickListener(this);

        searchLayout = (LinearLayout) findViewById(R.id.ll_map_search);
        searchLayout.setOnClickListener(this);

        // 获取地图控件引用

        mapView = (MapView) findViewById(R.id.bdMapView);

        // 读取当前城市与已有的定位结果
        currentCity = ConfigStore.getCity(this);
        if (currentCity != null) {
            currentCity.getName();
        }
        // Reuses a fix the application already holds so the map can be centred at once, before
        // this activity's own location request answers.
        location = BaseApplicationRes.getInstance().location;
        if (location != null) {
            currentLatLng = new LatLng(location.getLatitude(), location.getLongitude());
        }
        // Without a held fix currentLatLng is still null here, so distanceText returns empty
        // strings until a later fix arrives.
        if (currentLatLng == null) {
            ToastUtils.showToast(HospitalMapActivity.this, "网络缓慢，暂未获得定位，请稍等");
        }
        baiduMap = mapView.getMap();
        // 普通地图
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        // 设置地图中心，缩放比例
        MapStatusUpdate initialStatusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(currentLatLng).zoom(12).build());
        // The initial view uses zoom 12; the fallback branch below animates to zoom 18, and
        // showLocation keeps whatever zoom is current.
        baiduMap.setMapStatus(initialStatusUpdate);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(Marker marker) {
                // Only hospital markers built in showHospitals carry an extra-info Bundle, so
                // markers from showLocation and the fallback branch stop at the null check.
                Bundle extraInfo = marker.getExtraInfo();
                // 当前位置的标注不带医院信息
                if (extraInfo == null) {
                    return false;
                }
                // Reads back the Serializable stored under the same "hospital" key in
                // showHospitals.
                Hospital hospital = (Hospital) (extraInfo.get("hospital"));
                // 在listview中显示点击的医院
                // The tapped hospital gets a list of its own, so hospitalItems keeps all of them.
                List<HospitalItem> markerItems = new ArrayList<>();
                HospitalItem hospitalItem = new HospitalItem();
                // The list row's type field holds the hospital id, the same as in showHospitals.
                hospitalItem.type = hospital.getId();
                hospitalItem.name = hospital.getName();
                hospitalItem.address = hospital.getAddress().getDetail();
                // Uses the latest currentLatLng, so the distance reflects the fix at tap time
                // rather than at query time.
                hospitalItem.distance = distanceText(hospital);
                markerItems.add(hospitalItem);
                // The count row is hidden for the single-hospital view, and the list is shown even
                // if the count row folded it before.
                hospitalPopup.countText.setVisibility(View.GONE);
                hospitalPopup.listView.setVisibility(View.VISIBLE);
                HospitalResultAdapter adapter = hospitalPopup.adapter;
                adapter.items = markerItems;
                adapter.notifyDataSetChanged();
                hospitalPopup.setHeight(210);
                hospitalPopup.showAtLocation((View) findViewById(R.id.layout_map_hospital), Gravity.BOTTOM, 0, 0);
                return false;
            }
        });
        // 初始化定位服务
        locationOption = new LocationClientOption();
        // 打开GPS
        locationOption.setOpenGps(true);
        // 设置坐标类型(坐标系)
        locationOption.setCoorType("bd09ll");
        // interval of request
        locationOption.setScanSpan(10000);
        // set if return address
        locationOption.setIsNeedAddress(true);
        // 设置是否需要位置描述
        locationOption.setIsNeedLocationDescribe(true);
        // 设置是否需要周边poi
        locationOption.setIsNeedLocationPoiList(true);
        // 高精度
        locationOption.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        // 设置定位参数并启动定位
        app.getLocationClient().setLocOption(locationOption);
        // Location requests use GPS, the bd09ll coordinate type and a 10000 ms scan span, so the
        // listener below is called again about every ten seconds while the client runs.
        app.getLocationClient().start();
        // Each update recentres the map on the new fix and adds another position marker with its
        // info window through showLocation.
        app.setOnLocationChangeListener(new BaseApplicationRes.LocationChangeListener() {
            @Override
            public void onLocationChanged(BDLocation location) {
                new StringBuilder("address== ").append(location.getAddrStr());
                showLocation(location);
            }
        });
        // This branch runs only when the application had no fix at start-up.
        if (location == null) {
            // 判断是否开了定位计划
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
            boolean network = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);
            ConnectivityManager conn = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo gprs = conn.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
            // Passes when GPS or network location is enabled or Wi-Fi is connected; showLocation
            // returns at once for a null location, so in that case the map keeps its initial
            // status and waits for the listener.
            if (gps || network || gprs.isConnected()) {
                showLocation(location);
            } else {
                Toast.makeText(HospitalMapActivity.this, "获取地理位置失败，默认定位至镇江", Toast.LENGTH_SHORT).show();
                // 地图定位至镇江
                // 开启定位图层
                baiduMap.setMyLocationEnabled(true);
                // 方向角
                MyLocationData myLocationData = new MyLocationData.Builder()
                        .direction(100)
                        .latitude(32.195688)
                        .longitude(119.431494)
                        .build();
                baiduMap.setMyLocationData(myLocationData);
                // Fixed fallback coordinates replace currentLatLng, so distances in the hospital
                // list are measured from this point.
                currentLatLng = new LatLng(32.195688, 119.431494);
                // 更新地图到当前位置
                MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(new MapStatus.Builder().target(currentLatLng).zoom(18).build());
                baiduMap.animateMapStatus(statusUpdate);
                // 添加覆盖物，指定当前位置
                // 创建视图
                View markView = new View(this);
                // 指定视图宽高
                markView.setLayoutParams(new ViewGroup.LayoutParams(60, 60));
                markView.setBackgroundResource(R.drawable.icon_map_location);
                Hospital hospital = new Hospital();
                hospital.setName("默认位置");
                // The tag stays on this throwaway view; the marker gets no extra info, so tapping
                // it hits the early return in the marker listener.
                markView.setTag(hospital);
                // 从视图创建图标
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markView);
                // An anchor of 0.5, 0.5 centres the icon on the point instead of placing its
                // bottom edge there.
                MarkerOptions options = new MarkerOptions().position(currentLatLng).alpha(0).anchor(0.5f, 0.5f)
                        .animateType(MarkerOptions.MarkerAnimateType.grow).icon(descriptor);
                // 添加覆盖物
                baiduMap.addOverlay(options);
                TextView textView = new TextView(this);
                textView.setText("当前位置");
                textView.setPadding(10, 10, 10, 10);
                InfoWindow mInfoWindow = new InfoWindow(textView, currentLatLng, 0);
                baiduMap.showInfoWindow(mInfoWindow);
                mapView.refreshDrawableState();
            }
        } else {
            showLocation(location);
        }
        // Falls back from the stored city to the city saved from location when no stored city
        // exists.
        if (currentCity == null) {
            currentCity = ConfigStore.getLocationCity(this);
        }
        if (currentCity != null) {
            String cityId = null;
            String provinceId = null;
            // The two reads are separate so that a city without a province still keeps its id: if
            // getProvince() fails, cityId is set, provinceId stays null and the city branch below
            // is taken.
            try {
                cityId = currentCity.getId();
                provinceId = currentCity.getProvince().getId();

            } catch (Exception e) {
                e.printStackTrace();
            }
            // 删除记录
            hospitals.clear();
            NetResponseListener listener = new NetResponseListener() {
                @Override
                public void onSuccess(JSONResultO resultO) {
                    // The field is replaced by the parsed list, which may be null; showHospitals
                    // then skips the list, markers and popup, though it still clears overlays.
                    hospitals = resultO.getList(Hospital.class);
                    showHospitals();
                    if (hospitals != null) {
                        new StringBuilder().append(hospitals.size()).append("医院长度");
                    }
                }

                @Override
                public void onFailed(JSONResultO resultO) {
                    new StringBuilder("hospital error==").append(JsonUtils.getErrorMessage(resultO));
                    ToastUtils.showToast(HospitalMapActivity.this, JsonUtils.getErrorMessage(resultO));
                }
            };
            HospitalQO hospitalQO = new HospitalQO();
            hospitalQO.setResultType(BaseQO.RESULT_TYPE_LIST);
            // fetch images
            hospitalQO.setFetchImages(true);
            // order by level
            hospitalQO.setOrderByLevel(BaseQO.ORDER_DESC);
            hospitalQO.setFromDataBase(false);
            hospitalQO.setRemove(false);
            // TextUtils.isEmpty covers both null and "", so a city without an id queries by its
            // province instead of by city.
            if (TextUtils.isEmpty(cityId)) {
                ProvinceQO provinceQO = new ProvinceQO();
                provinceQO.setId(provinceId);
                hospitalQO.setProvinceQO(provinceQO);
                hospitalQO.setFetchProvince(true);
            } else {
                CityQO cityQO = new CityQO();
                cityQO.setId(cityId);
                hospitalQO.setCityQO(cityQO);
                hospitalQO.setFetchCity(true);
            }
            // The listener runs when the response arrives, so showHospitals can run after later
            // location updates have moved currentLatLng.
            PostEngine.requestObject("/hospital/query", hospitalQO, listener);
        }
    }

    /**
     * 定位到用户当前位置
     *
     * @param location
     */
    private void showLocation(BDLocation location) {
        // Null location is expected here, from the fallback branch above, and is ignored; mapView
        // is null only if onCreate returned early.
        if (location != null && mapView != null) {
            // 开启定位图层
            baiduMap.setMyLocationEnabled(true);
            MyLocationData myLocationData = new MyLocationData.Builder()
                    .accuracy(location.getRadius())
                    .direction(100)
                    .latitude(location.getLatitude())
                    .longitude(location.getLongitude())
                    .build();
            baiduMap.setMyLocationData(myLocationData);
            // 当前位置点
            LatLng point = new LatLng(location.getLatitude(), location.getLongitude());
            // Stored before drawing so that distanceText measures from this fix.
            currentLatLng = point;// 记录当前位置
            // 刷新地图状态
            MapStatusUpdate statusUpdate = MapStatusUpdateFactory.newMapStatus(
                    new MapStatus.Builder().target(point).build());
            baiduMap.animateMapStatus(statusUpdate);
            // 添加覆盖物，指定当前位置
            // 创建视图
            View markView = new View(this);
            // 指定视图宽高
            markView.setLayoutParams(new ViewGroup.LayoutParams(60, 60));
            markView.setBackgroundResource(R.drawable.icon_map_location);
            Hospital hospital = new Hospital();
            hospital.setName("一个医院");
            // As in the fallback branch, the tag does not reach the marker, which carries no extra
            // info and is ignored by the marker listener.
            markView.setTag(hospital);
            // 从视图创建图标
            BitmapDescriptor descriptor = BitmapDescriptorFactory.fromView(markView);
            MarkerOptions options = new MarkerOptions().position(point).alpha(0).anchor(0.5f, 0.5f)
                    .animateType(MarkerOptions.MarkerAnimateType.grow).icon(descriptor);
            // 添加覆盖物
            baiduMap.addOverlay(options);
            // 添加信息窗口
            TextView textView = new TextView(this);
            textView.setText("当前位置");
            textView.setPadding(10, 10, 10, 10);
            InfoWindow mInfoWindow = new InfoWindow(textView, point, 0);
            baiduMap.showInfoWindow(mInfoWindow);
            mapView.refreshDrawableState();
        }
    }

    /**
     * The distance from the current location to the hospital. Zero and anything from 1000 up fall
     * into the kilometre branch: 850.7 gives "850米", 1234 gives "1.2千米" and 0 gives "0.0千米".
     * Without a location fix or without both coordinates it is empty.
     */
    private String distanceText(Hospital hospital) {
        Double latitude = hospital.getAddress().getLatitude();
        Double longitude = hospital.getAddress().getLongitude();
        if (latitude == null || longitude == null || currentLatLng == null) {
            return "";
        }
        double distance = DistanceUtil.getDistance(currentLatLng, new LatLng(latitude, longitude));
        if (distance > 0 && distance < 1000) {
            return String.valueOf((int) distance) + "米";
        }
        return String.format("%.1f", distance / 1000) + "千米";
    }

    /**
     * 执行显示医院标注，并在popup中列出医院
     */
    private void showHospitals() {
        // Overlays are rebuilt from scratch on each call, but hospitalItems is cleared only when a
        // new list exists.
        overlays.clear();
        if (hospitals != null) {
            hospitalItems.clear();
            // Every hospital gets a list row, but only those with both coordinates get a marker;
            // for 5 hospitals with 2 lacking coordinates the popup lists 5 and the map shows 3
            // markers.
            for (Hospital hospital : hospitals) {
                HospitalItem hospitalItem = new HospitalItem();
                hospitalItem.type = hospital.getId();
                hospitalItem.name = hospital.getName();
                hospitalItem.address = hospital.getAddress().getDetail();
                Double latitude = hospital.getAddress().getLatitude();
                Double longitude = hospital.getAddress().getLongitude();
                new StringBuilder("纬度-").append(latitude).append(":经度-").append(longitude);
                hospitalItem.distance = distanceText(hospital);
                hospitalItems.add(hospitalItem);
                // The null check must precede the LatLng constructor, which takes primitive
                // doubles and would fail on unboxing a null.
                if (hospital.getAddress().getLongitude() != null && hospital.getAddress().getLatitude() != null) {
                    LatLng point = new LatLng(hospital.getAddress().getLatitude(), hospital.getAddress().getLongitude());
                    BitmapDescriptor descriptor = BitmapDescriptorFactory.fromResource(R.drawable.icon_markh);
                    // 标注中带上医院信息，点击时取出
                    Bundle bundle = new Bundle();
                    // The whole Hospital is stored on the marker so the marker listener can
                    // rebuild a row without searching the list.
                    bundle.putSerializable("hospital", hospital);
                    MarkerOptions options = new MarkerOptions().position(point).icon(descriptor).zIndex(9)
                            .draggable(false).title(hospital.getId()).extraInfo(bundle);
                    overlays.add(options);
                }
            }
            // Supplies the shared overlays list to the overlay manager; its own click handlers
            // return false, and hospital taps are handled by the map listener set in onCreate.
            new HospitalOverlayManager(baiduMap) {
                @Override
                public List<OverlayOptions> buildOverlayOptions() {
                    return overlays;
                }

                @Override
                public boolean onMarkerClick(Marker marker) {
                    return false;
                }

                @Override
                public boolean onPolylineClick(Polyline polyline) {
                    return false;
                }
            }.redraw();
            // A new popup is built on each call and replaces the field that the marker listener
            // and popupClickListener use.
            hospitalPopup = new HospitalQueryPopup(this, hospitalItems, popupClickListener);
            // Multiplying before dividing keeps integer math exact: a 1920 px display gives 1920 *
            // 6 / 10 = 1152, while 6 / 10 alone would be 0.
            hospitalPopup.setHeight(getWindowManager().getDefaultDisplay().getHeight() * 6 / 10);
            hospitalPopup.showAtLocation((View) findViewById(R.id.layout_map_hospital), Gravity.BOTTOM, 0, 0);
            // The popup opens with its list showing, so the first tap on the count row collapses
            // it.
            popupExpanded = true;
        }
    }

    /**
     * 点击事件
     *
     * @param v
     */
    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.iv_map_back) {
            onBackPressed();
        } else if (id == R.id.ll_map_search) {
            // 跳到搜索页面
            Intent intent = new Intent(this, SearchActivity.class);
            // Tells SearchActivity which history key to use and which activity class to open with
            // the results.
            intent.putExtra("SP_HISTORY_KEY", "HISTORY_HOSPITAL_KEYWORD_KEY");
            intent.putExtra("CLASS_TYPE_KEY", HospitalListActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 生命周期
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // 退出时销毁定位
        if (mapView != null) {
            mapView.onDestroy();
        }
        // The location client belongs to the application and was started in onCreate, so it is
        // stopped here and the listener is cleared so updates no longer reach this destroyed
        // activity.
        app.getLocationClient().stop();
        app.setOnLocationChangeListener(null);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The map view must follow the activity lifecycle; this is reached only when onCreate got
        // past the network check, so mapView is set.
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * True while the popup shows its list, false while it is folded to the count row; set in
     * showHospitals and flipped only by popupClickListener.
     */
    boolean popupExpanded;
    // 点击view，是否展开
    View.OnClickListener popupClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Only the count row toggles; other views handed this listener by the popup are
            // ignored.
            if (v.getId() == R.id.tv_map_hospital_num) {
                if (popupExpanded) {
                    popupExpanded = !popupExpanded;
                    hospitalPopup.listView.setVisibility(View.GONE);
                    // The folded height equals the count row's measured height, so only that row
                    // stays visible.
                    hospitalPopup.setHeight(hospitalPopup.countText.getHeight());
                    // Dismissing and showing again makes the popup open with the height just set.
                    hospitalPopup.dismiss();
                    hospitalPopup.showAtLocation((View) findViewById(R.id.layout_map_hospital), Gravity.BOTTOM, 0, 0);
                } else {
                    popupExpanded = !popupExpanded;
                    hospitalPopup.listView.setVisibility(View.VISIBLE);
                    // Uses the same 6/10-of-display height as showHospitals, so expanding restores
                    // the original size.
                    hospitalPopup.setHeight(getWindowManager().getDefaultDisplay().getHeight() * 6 / 10);
                    hospitalPopup.dismiss();
                    hospitalPopup.showAtLocation((View) findViewById(R.id.layout_map_hospital), Gravity.BOTTOM, 0, 0);
                }
            }
        }
    };
}
