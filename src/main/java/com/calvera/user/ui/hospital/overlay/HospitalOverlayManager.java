/*
 * An abstract base that keeps map overlays in step with options a subclass supplies through
 * buildOverlayOptions. Each redraw removes every overlay added last time, clears both lists and
 * rebuilds the options. It then adds each option to the map and keeps the returned Overlay so the
 * next redraw can remove it. With a null map redraw does nothing.
 */
package com.calvera.user.ui.hospital.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.OverlayOptions;

import java.util.ArrayList;
import java.util.List;

public abstract class HospitalOverlayManager implements BaiduMap.OnMarkerClickListener, BaiduMap.OnPolylineClickListener {
    private List<OverlayOptions> optionsList = null;
    BaiduMap map = null;
    List<Overlay> overlays = null;

    /**
     * Can return null, which redraw treats as no overlays.
     */
    public abstract List<OverlayOptions> buildOverlayOptions();

    public HospitalOverlayManager(BaiduMap map) {
        this.map = map;
        if (this.optionsList == null) {
            this.optionsList = new ArrayList();
        }
        if (this.overlays == null) {
            this.overlays = new ArrayList();
        }
    }

    public final void redraw() {
        if (this.map != null) {
            if (this.map != null) {
                for (Overlay overlay : this.overlays) {
                    // Overlays must be taken off the map before the list is cleared, or they would
                    // stay drawn with no handle left to remove them.
                    overlay.remove();
                }
                this.optionsList.clear();
                this.overlays.clear();
            }
            // Called up to twice per redraw; the second result is the one added, so it should
            // return equivalent content each time.
            if (buildOverlayOptions() != null) {
                this.optionsList.addAll(buildOverlayOptions());
            }
            for (OverlayOptions option : this.optionsList) {
                // The Overlay handle returned by addOverlay is kept, not the options, because only
                // the handle can be removed later.
                this.overlays.add(this.map.addOverlay(option));
            }
        }
    }
}
