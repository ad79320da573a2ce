/*
 * Drives the home screen. init reads the saved city, falling back to the location city, and sets
 * up the Baidu location client to poll every 1000 ms with address. It then passes the stored
 * entries to the view and loads banners and news. Location updates look up the platform city that
 * matches the Baidu city code, but adopt it only while no city has been saved. onCityChanged
 * updates the request globals in PostEngine, saves the city and reloads both feeds. release stops
 * the client and detaches the listener; the location callback checks for a null locationClient to
 * notice this.
 */
package com.calvera.home.ui.main.presenter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

import blockslot.Blockslot;

import com.baidu.location.BDLocation;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.calvera.baselibrary.data.ConfigStore;
import com.calvera.baselibrary.data.HConfigStore;
import com.calvera.baselibrary.data.HospitalQuery;
import com.calvera.baselibrary.engine.net.okhttp.request.NetResponseListener;
import com.calvera.baselibrary.engine.net.PostEngine;
import com.calvera.baselibrary.engine.net.model.JSONResultO;
import com.calvera.baselibrary.engine.net.model.PaginationO;
import com.calvera.baselibrary.model.base.entity.City;
import com.calvera.baselibrary.model.common.BaseQO;
import com.calvera.baselibrary.model.entry.MainEntry;
import com.calvera.baselibrary.model.hospital.entity.Hospital;
import com.calvera.baseresource.bridge.NewsBridge;
import com.calvera.baseresource.base.BaseApplicationRes;
import com.calvera.baseresource.base.helper.ViewActionHolder;
import com.calvera.home.model.qo.AdvertisingPositionViewQO;
import com.calvera.home.model.qo.AdvertisingViewQO;
import com.calvera.home.model.vo.AdvertisingVO;
import com.calvera.home.ui.main.recycler.model.BannerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页帮助类
 */

public final class HomePresenter extends ViewActionHolder<HomeView> {

    // 应用上下文
    BaseApplicationRes application;

    /**
     * 用于获取地址
     */
    LocationClient locationClient = null;

    /**
     * -1 disables loadNews; init sets it to 2, the adapter row after the banner (0) and the first
     * entry section (1).
     */
    int newsPosition = -1;
    /**
     * Set true before the requests and reset to false in each of their callbacks.
     */
    boolean loading = false;
    /**
     * 广告条
     */
    List<BannerItem> advertisements;
    /**
     * 新闻滚动栏
     */
    List<View> newsViews;
    /**
     * 当前城市
     */
    City city;

    /**
     * 头部模块
     */
    private List<MainEntry> entries;
    /**
     * 是否已经初始化完成
     */
    private boolean initialized = false;
    /**
     * 开始滚动的位置
     */
    private int scrollPosition = -1;

    public HomePresenter(HomeView viewAction) {
        super(viewAction);
    }

    public final void init(Context context, View view) {
        application = (BaseApplicationRes) context.getApplicationContext();
        city = ConfigStore.getCity(context);
        if (city == null) {
            city = ConfigStore.getLocationCity(context);
        }
        locationClient = application.getLocationClient();
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);//设置定位模式
        option.setCoorType("bd09ll");//设置返回的定位结果坐标系

        option.setScanSpan(1000);//设置发起定位请求的间隔，单位ms
        option.setIsNeedAddress(true);//设置是否需要地址信息

        locationClient.setLocOption(option);
        locationClient.start(); // 开始定位

        application.setOnLocationChangeListener(new BaseApplicationRes.LocationChangeListener() {
            @Override
            public void onLocationChanged(final BDLocation location) {
                // When the address equals the one stored globally, nothing has changed, so polling
                // stops.
                BDLocation oldLocation = BaseApplicationRes.getInstance().location;
                if (oldLocation != null && TextUtils.equals(oldLocation.getAddrStr(), location.getAddrStr())) {
                    locationClient.stop();
                    return;
                }

                BaseApplicationRes.getInstance().location = location;
                // A lookup runs only when no city is known or the located city code differs from
                // the current city's bdCode.
                if (city == null || !TextUtils.equals(location.getCityCode(), city.getBdCode())) {
                    getCityByBdCode(location.getCityCode(), new NetResponseListener() {
                        @Override
                        public void onSuccess(JSONResultO result) {
                            // A null client means release has already run, so a late response is
                            // ignored.
                            if (locationClient == null) {
                                return;
                            }
                            // 没有自己选的城市时，用定位城市
                            if (ConfigStore.getCity(application) == null) {
                                City cty = result.getObject(City.class);
                                onCityChanged(cty);
                            }
                            // Polling stops only after a successful lookup; onFailed does nothing,
                            // so a failed lookup leaves the client running.
                            locationClient.stop();

                        }

                        @Override
                        public void onFailed(JSONResultO result) {

                        }
                    });
                }
            }
        });

        // Entries stored under "secondly_entry"; finding a "news" key enables the news row.
        entries = ConfigStore.getEntries(context, "secondly_entry");
        for (int i = 0; i < entries.size(); i++) {
            if (TextUtils.equals(entries.get(i).getKey(), "news")) {
                newsPosition = 2;
                i = entries.size();
            }
        }
        // showEntries removes the "news" entry from this same list object.
        viewAction.showEntries(view, entries);
        if (city != null) {
            viewAction.showCityName(city.getBdName());
        }
        // 滚动
        viewAction.scrollToPosition(scrollPosition);
        // Both loaders return early while city is null.
        loadAdvertising();
        loadNews();
    }


    private void loadAdvertising() {
        if (city == null) {
            return;
        }

        // A city without a province is queried with no province id, as in onCityChanged.
        String provinceId = city.getProvince() == null ? null : city.getProvince().getId();
        final String cityId = city.getId();

        loading = true;
        loading = true;
        // 广告查询
        AdvertisingViewQO vq = new AdvertisingViewQO();
        // Asks for the first page of up to 10 advertisements, limited to the "homepage" position.
        vq.setResultType(BaseQO.RESULT_TYPE_PAGINATION);
        vq.setPageNo(1);
        vq.setPageSize(10);

        AdvertisingPositionViewQO pq = new AdvertisingPositionViewQO();
        pq.setType("homepage");
        vq.setAdvertisingPositionQO(pq);

        PostEngine.requestObject("/advertising/query", vq, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                loading = false;
                PaginationO pageO = result.getObject(PaginationO.class);
                List<AdvertisingVO> vos = pageO.getList(AdvertisingVO.class);

                // 广告图片轮播条
                advertisements = new ArrayList<>();
                for (int j = 0; j < vos.size(); j++) {
                    AdvertisingVO ad = vos.get(j);
                    BannerItem bannerItem = new BannerItem();
                    // A banner gets an image URL only from the "default" key of the image map;
                    // otherwise its URL is left unset.
                    if (ad.getImageMap() != null && ad.getImageMap().containsKey("default")) {
                        bannerItem.setImgUrl(ad.getImageMap().get("default"));
                    }
                    bannerItem.setId(ad.getId());
                    bannerItem.setClassify(ad.getClassify());
                    bannerItem.setOutUrl(ad.getOutUrl());
                    bannerItem.setSubject(ad.getSubject());
                    bannerItem.setTitle(ad.getName());
                    advertisements.add(bannerItem);
                }
                viewAction.showBanners(advertisements);
            }

            @Override
            public void onFailed(JSONResultO result) {
                loading = false;
                viewAction.showError(result.getMessage());
            }
        });

        // Queries the first page of hospitals for the current province and city ids.
        HospitalQuery.queryHospitals(1, provinceId, cityId, null, new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO result) {
                loading = false;
                PaginationO pageO = result.getObject(PaginationO.class);
                List<Hospital> hospitals = pageO.getList(Hospital.class);
            }

            @Override
            public void onFailed(JSONResultO result) {
                loading = false;
                viewAction.showError(result.getMessage());
            }
        });
    }

    /**
     * 切换了城市
     */
    public final void onCityChanged(City newCity) {
        // A null city is ignored, and so is a city with the same id as the current one, which
        // avoids a needless reload.
        if (newCity == null) {
            return;
        }
        if (city != null && TextUtils.equals(newCity.getId(), city.getId())) {
            return;
        }

        city = newCity;

        // 全局修改
        String cityId = newCity.getId();
        String provinceId = null;
        // A city without a province throws here; the catch leaves provinceId null.
        try {
            provinceId = newCity.getProvince().getId();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // 有城市id时不再传省份id
        if (!TextUtils.isEmpty(cityId)) {
            provinceId = "";
        }

        PostEngine.setCurrentCityId(cityId);
        PostEngine.setCurrentProvinceId(provinceId);

        viewAction.showCityName(newCity.getBdName());

        // Saving the city also stops later location updates from overriding it.
        ConfigStore.saveCity(application, newCity);

        loadAdvertising();

        loadNews();
    }

    private void loadNews() {
        // News loads only when a news entry was found and a city is known.
        if (newsPosition < 0 || city == null) {
            return;
        }
        NetResponseListener listener = new NetResponseListener() {
            @Override
            public void onSuccess(JSONResultO resultO) {
                newsViews = NewsBridge.getNewsViewList(application, resultO);
                viewAction.showNews(newsViews, newsPosition);
            }

            @Override
            public void onFailed(JSONResultO resultO) {
                viewAction.showError(resultO.getMessage());
                // 获取失败就显示空
                newsViews = new ArrayList<>();
                viewAction.showNews(newsViews, newsPosition);
            }
        };

        try {
            // The news module is reached by a string route through Blockslot; if that call throws,
            // the listener's failure path runs with code "-7", which removes the news row.
            Blockslot.invokeS("news#refreshHomeNews", listener);
        } catch (Exception e) {
            e.printStackTrace();
            listener.onFailed(new JSONResultO("-7", "未加入新闻模块!"));
        }
    }

    /**
     * 得到bd代码查询我们的平台的city
     */
    private void getCityByBdCode(String bdCode, NetResponseListener listener) {
        HConfigStore.getCityByBdCode(application, bdCode, listener);
    }

    @Override
    public final void release() {
        super.release();
        // Stopping the client and detaching the listener ends location callbacks; nulling
        // locationClient lets a pending lookup response see that release ran.
        if (locationClient != null) {
            locationClient.stop();
        }
        if (application != null) {
            application.setOnLocationChangeListener(null);
        }
        locationClient = null;
        application = null;
    }
}
