package blockslot;

import android.util.Log;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * Calls across modules by name. A slot "module#method" is served by the dispatch table
 * blockslot.compiler.generator.&lt;module&gt;, whose static invoke(String, Object, Object...) maps
 * the slot to the method that its @MethodSlot names. The table is reached by class name, so a
 * module that is not in the build only answers null (logged) instead of breaking its callers'
 * build. What the slot's method throws reaches the caller unchanged.
 */
public final class Blockslot {

    private static final String TAG = "Blockslot";

    /** Package of the generated dispatch tables, one class per module. */
    private static final String TABLE_PACKAGE = "blockslot.compiler.generator.";

    private Blockslot() {
    }

    /**
     * Calls a static slot with the given arguments and returns its result (null for a void slot).
     */
    public static Object invokeS(String methodSignature, Object... args) {
        return invoke(null, methodSignature, args);
    }

    /**
     * Calls a slot on targetObj, typically an object that an earlier slot call created.
     */
    public static Object invoke(Object targetObj, String methodSignature, Object... args) {
        int hash = methodSignature.indexOf('#');
        if (hash < 0) {
            Log.w(TAG, "not a slot signature: " + methodSignature);
            return null;
        }
        String module = methodSignature.substring(0, hash);
        Method dispatch;
        try {
            dispatch = Class.forName(TABLE_PACKAGE + module)
                    .getMethod("invoke", String.class, Object.class, Object[].class);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no dispatch table for module " + module + ", " + methodSignature + " answers null");
            return null;
        } catch (NoSuchMethodException e) {
            Log.w(TAG, "dispatch table of module " + module + " has no invoke method", e);
            return null;
        }
        try {
            return dispatch.invoke(null, methodSignature, targetObj, args);
        } catch (InvocationTargetException e) {
            Throwable cause = e.getCause();
            if (cause instanceof RuntimeException) {
                throw (RuntimeException) cause;
            }
            if (cause instanceof Error) {
                throw (Error) cause;
            }
            throw new IllegalStateException(methodSignature + " failed", cause);
        } catch (IllegalAccessException e) {
            Log.w(TAG, "dispatch table of module " + module + " is not accessible", e);
            return null;
        }
    }
}
