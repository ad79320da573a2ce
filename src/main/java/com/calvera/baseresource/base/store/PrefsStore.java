package com.calvera.baseresource.base.store;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 保存数据 非db
 */
public abstract class PrefsStore
{
    /**
     * Shared preferences file opened once in the constructor and reused by subclasses.
     */
    protected SharedPreferences prefs;

    protected PrefsStore(Context context, String name)
    {
        // Mode 0 is the private mode, so only this app can read the file.
        prefs = context.getSharedPreferences(name, 0);
    }

    protected abstract String keyFor(Object obj);

    /**
     * Id of the cache entry for an object: its key followed by its class name, e.g.
     * "master_industry_config" + IndustryConfigVO's class name, the id that PrefsStore$1 loads.
     */
    public final String getCacheKey(Object obj) {
        return keyFor(obj) + obj.getClass().getName();
    }


}
