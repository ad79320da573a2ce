/*
 * Stand-in for the Baidu location SDK's listener base class (no registry serves the SDK). A
 * LocationClient hands each fix to onReceiveLocation; the two diagnostic callbacks are never
 * raised here and do nothing by default.
 */
package com.baidu.location;

public abstract class BDAbstractLocationListener {

    /**
     * Receives one location fix on the main thread.
     */
    public abstract void onReceiveLocation(BDLocation location);

    /**
     * Hot-spot connection notice; this machine has none to report.
     */
    public void onConnectHotSpotMessage(String connectWifiMac, int hotSpotState) {
    }

    /**
     * Location diagnostics; this machine has none to report.
     */
    public void onLocDiagnosticMessage(int locType, int diagnosticType, String diagnosticMessage) {
    }
}
