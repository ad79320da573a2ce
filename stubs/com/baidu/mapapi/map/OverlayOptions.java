/*
 * Stand-in for the Baidu map SDK's overlay description (no registry serves the SDK): each kind of
 * options builds its overlay when added to a map.
 */
package com.baidu.mapapi.map;

public abstract class OverlayOptions {

    abstract Overlay newOverlay(BaiduMap map);
}
