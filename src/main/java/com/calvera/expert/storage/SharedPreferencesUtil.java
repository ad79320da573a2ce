/*
 * Stores single values in one private SharedPreferences file, choosing the typed editor setter
 * from the runtime type of the value and then writing through a nested helper. The helper looks up
 * Editor.apply by reflection once, when the class is first used. It calls apply when the method is
 * present and falls back to the synchronous commit when the method is missing or the reflective
 * call fails.
 */
package com.calvera.expert.storage;

import android.content.Context;
import android.content.SharedPreferences;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;

/**
 * 保存数据模块,SharedPreferences工具类
 *
 */
public final class SharedPreferencesUtil {
    /**
     * Save in the preferences.
     */
    public static void putPreference(Context context, final String key,
                                     final Object object) {
        SharedPreferences preferences = context.getSharedPreferences(
                "share_data_sd_zjxh", Context.MODE_PRIVATE);
        final SharedPreferences.Editor editor = preferences.edit();

        // 根据传入的类型决定存取方式
        if (object instanceof String) {
            editor.putString(key, (String) object);
        } else if (object instanceof Integer) {
            editor.putInt(key, (Integer) object);
        } else if (object instanceof Boolean) {
            editor.putBoolean(key, (Boolean) object);
        } else if (object instanceof Float) {
            editor.putFloat(key, (Float) object);
        } else if (object instanceof Long) {
            editor.putLong(key, (Long) object);
        } else {
            // Types without a matching setter, such as Double, are stored as their toString text,
            // so 1.5 becomes the string "1.5"; a null value matches no branch and throws
            // NullPointerException here.
            editor.putString(key, object.toString());
        }
        EditorApplier.applyOrCommit(editor);
    }

    /**
     * Uses Editor.apply() when it is available, otherwise falls back to commit().
     */
    private static final class EditorApplier {
        private static final Method applyMethod = findApplyMethod();

        private static Method findApplyMethod() {
            try {
                return SharedPreferences.Editor.class.getMethod("apply");
            } catch (NoSuchMethodException unused) {
                return null;
            }
        }

        public static void applyOrCommit(SharedPreferences.Editor editor) {
            try {
                if (applyMethod != null) {
                    // apply writes to disk asynchronously, and returning right after it skips
                    // commit, so the edit is written only once.
                    applyMethod.invoke(editor);
                    return;
                }
            } catch (IllegalArgumentException e) {
            } catch (IllegalAccessException e) {
            } catch (InvocationTargetException e) {
            }
            // Reached when apply is absent or its invocation threw; the boolean result of commit
            // is ignored.
            editor.commit();
        }
    }

}
