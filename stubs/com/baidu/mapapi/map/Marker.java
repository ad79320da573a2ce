/*
 * Stand-in for the Baidu map SDK's marker (no registry serves the SDK). It is shown as an image
 * view in the MapView at its projected position; a click on it goes to the map's marker click
 * listener.
 */
package com.baidu.mapapi.map;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

public final class Marker extends Overlay {

    final MarkerOptions options;
    final ImageView view;

    Marker(final BaiduMap map, MarkerOptions options) {
        super(map);
        this.options = options;
        view = new ImageView(map.mapView.getContext());
        if (options.icon != null) {
            view.setImageBitmap(options.icon.bitmap);
        }
        view.setAlpha(options.alpha);
        view.setContentDescription(options.title);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                map.onMarkerClicked(Marker.this);
            }
        });
    }

    public Bundle getExtraInfo() {
        return options.extraInfo;
    }
}
