/*
 * Stand-in for the Umeng push SDK's click tracker (the served push SDK cannot run under
 * Robolectric; see the README).
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.entity.UMessage;

public final class UTrack {

    private static UTrack instance;

    private UTrack() {
    }

    public static synchronized UTrack getInstance(Context context) {
        if (instance == null) {
            instance = new UTrack();
        }
        return instance;
    }

    /**
     * Click statistics belong to the Umeng push server, which has no counterpart here, so there is
     * nothing to record.
     */
    public void trackMsgClick(UMessage message) {
    }
}
