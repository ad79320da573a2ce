/*
 * Stand-in for the China Merchants Bank keyboard service's shared state (no registry serves the
 * keyboard SDK): whether the service may act, the bridge that asked and the requested action.
 */
package cmb.pb.cmbsafe;

public final class KeyboardServiceState {

    public static boolean enabled;
    static Object bridge;
    static String action;

    private KeyboardServiceState() {
    }

    public static void setBridge(Object bridge) {
        KeyboardServiceState.bridge = bridge;
    }

    public static void setAction(String action) {
        KeyboardServiceState.action = action;
    }
}
