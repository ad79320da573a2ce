/*
 * Offers a bottom popup grid of three map apps, and when one is tapped, starts driving navigation
 * to a stored coordinate and place name in that app, or in a web page when the app is not
 * installed. navigate stores the destination and then shows the popup, so the click handler reads
 * the values from the latest navigate call. Each entry's id is a package name, used both to check
 * whether the app is installed and to choose which branch runs.
 */
package com.calvera.baseresource.view.map;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;

import com.calvera.baselibrary.tools.ToastUtils;
import com.calvera.baselibrary.tools.location.CoordinateConverter;
import com.calvera.baseresource.common.pay.utils.AppHelper;
import com.calvera.baseresource.support.AppCacheDirs;
import com.calvera.baseresource.view.popup.ImageWindow;
import com.calvera.baseresource.view.recyclerview.listener.OnItemBindListener;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 地图导航浮层
 */
public final class MapNavigationPopup extends ImageWindow {

    /**
     * Like latitude and placeName, this is set only by navigate; before the first call they hold
     * 0.0 and null.
     */
    private double longitude;

    private double latitude;

    private String placeName;

    /**
     * Filled in the constructor in display order; the adapter positions passed to the click
     * handler index into this same list.
     */
    private List<ImageItem> mapItems = new ArrayList<>();

    public MapNavigationPopup(Activity activity) {
        super(activity);

        // The id must match the package compared in the click handler, since that comparison picks
        // the launch branch.
        ImageItem baiduMap = new ImageItem();
        baiduMap.setId("com.baidu.BaiduMap");
        baiduMap.setTitle("百度地图");
        // 加载assets文件夹里的图片格式是 assets://  图片名 type
        baiduMap.setImgUrl("assets://" + "map/ic_baidu_map.png");
        mapItems.add(baiduMap);

        ImageItem gaodeMap = new ImageItem();
        gaodeMap.setId("com.autonavi.minimap");
        gaodeMap.setTitle("高德地图");
        gaodeMap.setImgUrl("assets://" + "map/ic_gaode_map.png");
        mapItems.add(gaodeMap);

        ImageItem googleMap = new ImageItem();
        googleMap.setId("com.google.android.apps.maps");
        googleMap.setTitle("谷歌地图");
        googleMap.setImgUrl("assets://" + "map/ic_google_map.png");
        mapItems.add(googleMap);

        // The adapter already exists at this point because the superclass constructor created it,
        // so the items can be handed to it here.
        adapter.setItems(mapItems);
        // 点击之后就是去找到每一项对应的app，找到后加载到手机导航中
        this.setOnItemClickListener(new OnItemBindListener() {
            @Override
            public void onItemBind(RecyclerView.Adapter adapter, int position) {
                // The three id checks are separate ifs, but the ids differ, so at most one branch
                // runs per click.
                ImageItem item = mapItems.get(position);
                String apk = item.getId();
                try {
                    // 同时支持google坐标以及高德、百度两个国内坐标系统
                    Context context = MapNavigationPopup.this.activity;
                    if (TextUtils.equals(apk, "com.baidu.BaiduMap")) {
                        // 调用百度地图
                        if (AppHelper.isAppInstalled(context, "com.baidu.BaiduMap")) {
                            try {
                                Intent intent = new Intent();
                                intent.setData(Uri.parse("baidumap://map/direction?mode=driving&destination=latlng:" + latitude + "," + longitude + "|name:" + placeName));
                                context.startActivity(intent);
                            } catch (Exception e) {
                                e.getMessage();
                            }
                        } else {
                            // 网页端
                            String urlString = "http://api.map.baidu.com/direction?mode=driving&output=html&destination=latlng:"
                                    + latitude + "," + longitude + "|name:" + placeName
                                    + "&src=" + AppCacheDirs.getAppName(context);
                            // The web fallback is opened with ACTION_VIEW and passes the app name
                            // from AppCacheDirs as the source.
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                            context.startActivity(intent);
                        }
                    }
                    if (TextUtils.equals(apk, "com.autonavi.minimap")) {
                        // 高德地图
                        double[] doubles = CoordinateConverter.convert(latitude, longitude);
                        double lat = doubles[0];
                        double lng = doubles[1];
                        if (AppHelper.isAppInstalled(context, "com.autonavi.minimap")) {
                            try {
                                // Intent.getIntent parses the whole route URI into an intent; a
                                // malformed URI throws URISyntaxException, which is only logged.
                                Intent intent = Intent.getIntent("androidamap://route/plan/?sourceApplication=" + AppCacheDirs.getAppName(context) + "&dname=" + placeName + "&dlat=" + lat + "&dlon=" + lng + "&t=0&dev=0");
                                context.startActivity(intent);
                            } catch (URISyntaxException e) {
                                e.printStackTrace();
                            }
                        } else {
                            // The web fallback puts the converted latitude, longitude and place
                            // name into the to parameter, separated by commas.
                            String urlString = "http://uri.amap.com/navigation?src="
                                    + AppCacheDirs.getAppName(context) +
                                    "&to="
                                    + lat + "," + lng +
                                    "," + placeName + "&mode=car&callnative=0";
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(urlString));
                            context.startActivity(intent);
                        }
                    }

                    if (TextUtils.equals(apk, "com.google.android.apps.maps")) {
                        double[] doubles = CoordinateConverter.convert(latitude, longitude);
                        double lat = doubles[0];
                        double lng = doubles[1];
                        // The intent is pinned to the package so that only that app handles it;
                        // when the app is missing, a toast is shown instead of opening a web page.
                        if (AppHelper.isAppInstalled(context, "com.google.android.apps.maps")) {
                            Uri uri = Uri.parse("google.navigation:q=" + lat + "," + lng + ", + Sydney +Australia");
                            Intent it = new Intent(Intent.ACTION_VIEW, uri);
                            it.setPackage("com.google.android.apps.maps");
                            context.startActivity(it);
                        } else {
                            ToastUtils.showToast(context, "未检测到谷歌地图");
                        }
                    }
                } catch (Exception e) {
                    // Any other exception, such as startActivity finding no activity for a web
                    // intent, is logged and reported to the user with a toast.
                    e.printStackTrace();
                    ToastUtils.showToast(MapNavigationPopup.this.activity, "暂无具体位置,无法导航");
                }
            }
        });
    }

    /**
     * 导航至经纬度的某一地点
     */
    public final void navigate(double longitude, double latitude, String placeName) {
        // The destination is stored before showing so that later clicks read it; showInWindow
        // anchors at the bottom of the activity content, and dimWindow sets the activity alpha to
        // 0.2.
        this.longitude = longitude;
        this.latitude = latitude;
        this.placeName = placeName;
        showInWindow(Gravity.BOTTOM)
                .dimWindow();
    }
}
