/*
 * Stand-in for the Baidu map SDK's overlay (no registry serves the SDK): something drawn on a map
 * until removed.
 */
package com.baidu.mapapi.map;

public abstract class Overlay {

    final BaiduMap map;

    Overlay(BaiduMap map) {
        this.map = map;
    }

    public void remove() {
        map.removeOverlay(this);
    }
}
