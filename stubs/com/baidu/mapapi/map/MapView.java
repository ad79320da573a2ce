/*
 * Stand-in for the Baidu map SDK's map view (no registry serves the SDK). It draws no tiles: it
 * places each marker and the info window of its BaiduMap at their Web Mercator position relative
 * to the camera centre and zoom (an unset centre counts as 0,0).
 */
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.baidu.mapapi.model.LatLng;

public final class MapView extends ViewGroup {

    /**
     * Pixels across the whole world at zoom 0.
     */
    private static final double TILE_SIZE = 256;

    private final BaiduMap map = new BaiduMap(this);

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * Nothing renders in the background here, so there is nothing to resume.
     */
    public void onResume() {
    }

    /**
     * Nothing renders in the background here, so there is nothing to pause.
     */
    public void onPause() {
    }

    public void onDestroy() {
        map.clear();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        measureChildren(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                getDefaultSize(getSuggestedMinimumHeight(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        double[] centre = project(map.target == null ? new LatLng(0, 0) : map.target);
        int halfWidth = (r - l) / 2;
        int halfHeight = (b - t) / 2;
        for (Overlay overlay : map.overlays) {
            if (overlay instanceof Marker) {
                Marker marker = (Marker) overlay;
                if (marker.options.position == null) {
                    continue;
                }
                double[] point = project(marker.options.position);
                View view = marker.view;
                int x = (int) (halfWidth + point[0] - centre[0] - marker.options.anchorX * view.getMeasuredWidth());
                int y = (int) (halfHeight + point[1] - centre[1] - marker.options.anchorY * view.getMeasuredHeight());
                view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
            }
        }
        InfoWindow window = map.infoWindow;
        if (window != null && window.position != null) {
            double[] point = project(window.position);
            View view = window.view;
            int x = (int) (halfWidth + point[0] - centre[0]) - view.getMeasuredWidth() / 2;
            int y = (int) (halfHeight + point[1] - centre[1]) - window.yOffset - view.getMeasuredHeight();
            view.layout(x, y, x + view.getMeasuredWidth(), y + view.getMeasuredHeight());
        }
    }

    /**
     * World pixel coordinates of a point at the current zoom.
     */
    private double[] project(LatLng point) {
        double size = TILE_SIZE * Math.pow(2, map.zoom);
        double sin = Math.sin(Math.toRadians(point.latitude));
        sin = Math.max(-0.9999, Math.min(0.9999, sin));
        double x = (point.longitude + 180) / 360 * size;
        double y = (0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI)) * size;
        return new double[]{x, y};
    }
}
