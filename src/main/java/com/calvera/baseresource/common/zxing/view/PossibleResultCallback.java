/*
 * Forwards each candidate point the decoder reports into the viewfinder's pending set, which
 * ViewfinderView.onDraw draws as large dots and then swaps out on its next frame.
 */
package com.calvera.baseresource.common.zxing.view;

import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;

/**
 * 可能的二维码结果回调
 */

public final class PossibleResultCallback implements ResultPointCallback {

    private final ViewfinderView mViewfinder;

    public PossibleResultCallback(ViewfinderView viewfinder) {
        mViewfinder = viewfinder;
    }

    @Override
    public void foundPossibleResultPoint(ResultPoint point) {
        mViewfinder.possibleResultPoints.add(point);
    }

}
