/*
 * Stand-in for the Baidu map SDK's marker image (no registry serves the SDK): the bitmap a marker
 * shows.
 */
package com.baidu.mapapi.map;

import android.graphics.Bitmap;

public final class BitmapDescriptor {

    final Bitmap bitmap;

    BitmapDescriptor(Bitmap bitmap) {
        this.bitmap = bitmap;
    }
}
