package com.calvera.baseresource.common.zxing.view;

import com.google.b.r;
import com.google.b.s;

/**
 * 可能的二维码结果回调
 */

public final class PossibleResultCallback implements s {

    /**
     * Pending points are added here and consumed by ViewfinderView.onDraw on its next pass.
     */
    private final ViewfinderView mViewfinder;

    public PossibleResultCallback(ViewfinderView viewfinder) {
        mViewfinder = viewfinder;
    }

    @Override
    public void a(r point) {
        // Adds to whichever set the viewfinder currently holds, since onDraw replaces it.
        mViewfinder.possibleResultPoints.add(point);
    }

}
