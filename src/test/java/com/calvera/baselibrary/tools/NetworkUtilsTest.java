package com.calvera.baselibrary.tools;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

/**
 * Uploads go straight out on type 1, ask first above 1, and stop on 0.
 */
@RunWith(RobolectricTestRunner.class)
public class NetworkUtilsTest {

    private final Context context = RuntimeEnvironment.getApplication();

    private void connect(int type, int subType) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                NetworkInfo.DetailedState.CONNECTED, type, subType, true, NetworkInfo.State.CONNECTED));
    }

    @Test
    public void typeTellsWifiFromMobileGenerations() {
        connect(ConnectivityManager.TYPE_WIFI, 0);
        assertEquals(1, NetworkUtils.getNetworkType(context));
        assertTrue(NetworkUtils.isWifiConnected(context));

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        assertEquals(4, NetworkUtils.getNetworkType(context));
        assertFalse(NetworkUtils.isWifiConnected(context));

        connect(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE);
        assertEquals(2, NetworkUtils.getNetworkType(context));
    }

    @Test
    public void noActiveNetworkIsTypeZeroAndUnavailable() {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        assertEquals(0, NetworkUtils.getNetworkType(context));
        assertFalse(NetworkUtil.isNetworkAvailable(context));
    }
}
