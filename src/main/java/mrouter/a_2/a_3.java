package mrouter.a_2;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;

import mrouter.RouterHolder;

/**
 * The router under its shrunk name: {@code a()} hands out this view of it, and each {@code a(...)}
 * is the {@link RouterHolder} call with the same arguments (navigate, or openForResult when a
 * caller and request code come first).
 */
public final class a_3 {

    private static final a_3 INSTANCE = new a_3();

    private a_3() {
    }

    public static a_3 a() {
        return INSTANCE;
    }

    public boolean a(String address) {
        return RouterHolder.Router.getInstance().navigate(address);
    }

    public boolean a(String address, Intent intent) {
        return RouterHolder.Router.getInstance().navigate(address, intent);
    }

    public boolean a(Activity activity, String address, int requestCode) {
        return RouterHolder.Router.getInstance().openForResult(activity, address, requestCode);
    }

    public boolean a(Activity activity, String address, int requestCode, Intent intent) {
        return RouterHolder.Router.getInstance().openForResult(activity, address, requestCode, intent);
    }

    public boolean a(Fragment fragment, String address, int requestCode, Intent intent) {
        return RouterHolder.Router.getInstance().openForResult(fragment, address, requestCode, intent);
    }

    public boolean a(android.app.Fragment fragment, String address, int requestCode, Intent intent) {
        return RouterHolder.Router.getInstance().openForResult(fragment, address, requestCode, intent);
    }
}
