/*
 * Holds one shared, mutable width and height pair whose public fields are written directly.
 */
package com.calvera.school.ui.util.video;

/**
 * 当前播放视频的宽高，未知时为 0
 */
public final class VideoSizeState {

    private static final VideoSizeState instance = new VideoSizeState();

    public int videoWidth;

    public int videoHeight;

    public static VideoSizeState getInstance() {
        return instance;
    }
}
