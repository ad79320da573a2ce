package mrouter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.calvera.baselibrary.tools.FilePathUtils;

import java.io.Serializable;
import java.lang.reflect.Method;
import java.util.Map;

/**
 * The app's router. An address "calvera://biz/&lt;module&gt;/&lt;page&gt;?key=value&amp;..." is
 * looked up in the route table of its module (mrouter.compiler.generator.&lt;module&gt;, reached by
 * name so that a table is only needed once its module is built), the "key=value" parameters go
 * into the intent as string extras and the page is started. An http or https address is a web
 * address: it is opened with a view intent for it. An address that no table knows is logged and
 * the call answers false; nothing is thrown.
 * <p>
 * There is one router, handed out by {@link Router#getInstance()}.
 */
public class RouterHolder {

    private static final String TAG = "RouterHolder";

    /** Scheme and host of every in-app address; the next path segment names the module. */
    private static final String ADDRESS_PREFIX = "calvera://biz/";

    /** Package of the generated route tables, one class per module. */
    private static final String TABLE_PACKAGE = "mrouter.compiler.generator.";

    /**
     * Context the pages are started from when no activity or fragment is given; the application
     * sets it at bootstrap.
     */
    public Context context;

    /**
     * Parameters that every page opened through the router receives as extras, next to those of
     * its address; the application sets a new, empty map at bootstrap.
     */
    public Map<String, Object> params;

    /**
     * Opens the page of the address from {@link #context}.
     */
    public boolean navigate(String address) {
        return navigate(address, null);
    }

    /**
     * Opens the page of the address from {@link #context}; the extras of the given intent (may be
     * null) travel with it.
     */
    public boolean navigate(String address, Intent intent) {
        if (context == null) {
            Log.w(TAG, "router has no context yet, cannot open " + address);
            return false;
        }
        Intent target = buildIntent(context, address, intent);
        if (target == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            target.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(target);
        return true;
    }

    /**
     * Opens the page of the address for a result delivered to the activity.
     */
    public boolean openForResult(Activity activity, String address, int requestCode) {
        return openForResult(activity, address, requestCode, null);
    }

    public boolean openForResult(Activity activity, String address, int requestCode, Intent intent) {
        Intent target = buildIntent(activity, address, intent);
        if (target == null) {
            return false;
        }
        activity.startActivityForResult(target, requestCode);
        return true;
    }

    /**
     * Opens the page of the address for a result delivered to the (support) fragment.
     */
    public boolean openForResult(Fragment fragment, String address, int requestCode) {
        return openForResult(fragment, address, requestCode, null);
    }

    public boolean openForResult(Fragment fragment, String address, int requestCode, Intent intent) {
        Intent target = buildIntent(fragment.getActivity(), address, intent);
        if (target == null) {
            return false;
        }
        fragment.startActivityForResult(target, requestCode);
        return true;
    }

    /**
     * Opens the page of the address for a result delivered to the framework fragment.
     */
    public boolean openForResult(android.app.Fragment fragment, String address, int requestCode, Intent intent) {
        Intent target = buildIntent(fragment.getActivity(), address, intent);
        if (target == null) {
            return false;
        }
        fragment.startActivityForResult(target, requestCode);
        return true;
    }

    /**
     * The intent that starts the page of the address (or views the web address), or null (logged)
     * when no table knows it.
     * The given intent, if any, is reused so that its extras are kept.
     */
    private Intent buildIntent(Context from, String address, Intent intent) {
        if (FilePathUtils.isRemoteUrl(address)) {
            Intent target = intent != null ? intent : new Intent();
            return target.setAction(Intent.ACTION_VIEW).setData(Uri.parse(address));
        }
        Class page = findPage(address);
        if (page == null) {
            Log.w(TAG, "no page for address " + address);
            return null;
        }
        Intent target = intent != null ? intent : new Intent();
        target.setClass(from, page);
        if (params != null) {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                if (entry.getValue() instanceof Serializable) {
                    target.putExtra(entry.getKey(), (Serializable) entry.getValue());
                }
            }
        }
        Uri uri = Uri.parse(address);
        for (String key : uri.getQueryParameterNames()) {
            target.putExtra(key, uri.getQueryParameter(key));
        }
        return target;
    }

    /**
     * Asks the route table of the address's module for its page; null when the address is not an
     * in-app one, the module has no table in the build, or the table does not list it.
     */
    private static Class findPage(String address) {
        if (address == null || !address.startsWith(ADDRESS_PREFIX)) {
            return null;
        }
        int query = address.indexOf('?');
        String pageAddr = query < 0 ? address : address.substring(0, query);
        String path = pageAddr.substring(ADDRESS_PREFIX.length());
        int slash = path.indexOf('/');
        String module = slash < 0 ? path : path.substring(0, slash);
        try {
            Class<?> table = Class.forName(TABLE_PACKAGE + module);
            Method findActivity = table.getMethod("findActivity", String.class);
            return (Class) findActivity.invoke(null, pageAddr);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no route table for module " + module);
            return null;
        } catch (ReflectiveOperationException e) {
            Log.w(TAG, "route table of module " + module + " failed", e);
            return null;
        }
    }

    /**
     * Hands out the one router.
     */
    public static final class Router {

        private static final RouterHolder INSTANCE = new RouterHolder();

        private Router() {
        }

        public static RouterHolder getInstance() {
            return INSTANCE;
        }
    }
}
