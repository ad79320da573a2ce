/*
 * Stand-in for the Baidu map SDK's line overlay (no registry serves the SDK). The project only
 * names the type in a click callback and never draws a line.
 */
package com.baidu.mapapi.map;

public final class Polyline extends Overlay {

    Polyline(BaiduMap map) {
        super(map);
    }
}
