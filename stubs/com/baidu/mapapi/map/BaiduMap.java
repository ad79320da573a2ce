/*
 * Stand-in for the Baidu map SDK's map controller (no registry serves the SDK). It keeps the map
 * type, camera status, own-position layer, overlays and the one info window, and has its MapView
 * show the markers and the info window.
 */
package com.baidu.mapapi.map;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.List;

public final class BaiduMap {

    public static final int MAP_TYPE_NORMAL = 1;

    public interface OnMarkerClickListener {
        boolean onMarkerClick(Marker marker);
    }

    public interface OnPolylineClickListener {
        boolean onPolylineClick(Polyline polyline);
    }

    final MapView mapView;
    final List<Overlay> overlays = new ArrayList<>();
    int mapType = MAP_TYPE_NORMAL;
    LatLng target;
    float zoom = 12f;
    boolean myLocationEnabled;
    MyLocationData myLocationData;
    InfoWindow infoWindow;
    private OnMarkerClickListener markerClickListener;

    BaiduMap(MapView mapView) {
        this.mapView = mapView;
    }

    public void setMapType(int mapType) {
        this.mapType = mapType;
    }

    /**
     * Moves the camera; a centre or zoom the status leaves out stays as it is.
     */
    public void setMapStatus(MapStatusUpdate update) {
        if (update.status.target != null) {
            target = update.status.target;
        }
        if (!Float.isNaN(update.status.zoom)) {
            zoom = update.status.zoom;
        }
        mapView.requestLayout();
    }

    /**
     * Nothing is animated here; the camera moves at once.
     */
    public void animateMapStatus(MapStatusUpdate update) {
        setMapStatus(update);
    }

    public void setOnMarkerClickListener(OnMarkerClickListener listener) {
        markerClickListener = listener;
    }

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }

    public void setMyLocationData(MyLocationData data) {
        myLocationData = data;
    }

    public Overlay addOverlay(OverlayOptions options) {
        Overlay overlay = options.newOverlay(this);
        overlays.add(overlay);
        if (overlay instanceof Marker) {
            mapView.addView(((Marker) overlay).view);
        }
        return overlay;
    }

    /**
     * Replaces the info window shown before, if any.
     */
    public void showInfoWindow(InfoWindow window) {
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
        }
        infoWindow = window;
        mapView.addView(window.view);
    }

    void removeOverlay(Overlay overlay) {
        if (overlays.remove(overlay) && overlay instanceof Marker) {
            mapView.removeView(((Marker) overlay).view);
        }
    }

    void onMarkerClicked(Marker marker) {
        if (markerClickListener != null) {
            markerClickListener.onMarkerClick(marker);
        }
    }

    void clear() {
        for (Overlay overlay : new ArrayList<>(overlays)) {
            removeOverlay(overlay);
        }
        if (infoWindow != null) {
            mapView.removeView(infoWindow.view);
            infoWindow = null;
        }
    }
}
