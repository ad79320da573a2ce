/*
 * Turns the raw success flag and data into a CompressResult and forwards it to compressListener.
 */
package com.calvera.baselibrary.tools.compress;

public abstract class CompressCallback {

    public void compress(boolean success, byte[] data) {
        compressListener(new BitmapCompressor.CompressResult(success, data));
    }

    public abstract void compressListener(BitmapCompressor.CompressResult result);
}
