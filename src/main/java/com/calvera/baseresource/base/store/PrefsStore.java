/*
 * Bases a key-value store on a private SharedPreferences file named by the subclass, and reads
 * cached objects from the database. getCacheKey joins the subclass's keyFor with the object's
 * class name. CacheLoader is an RxJava Function that turns such an id into an Optional holding the
 * stored object, rebuilt from its JSON and class name.
 */
package com.calvera.baseresource.base.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.calvera.baselibrary.db.DbManager;
import com.calvera.baselibrary.db.entity.CacheEntity;
import com.calvera.baselibrary.tools.json.JsonUtils;
import com.google.common.base.Optional;

import io.reactivex.functions.Function;

/**
 * 保存数据 非db
 */
public abstract class PrefsStore
{
    protected SharedPreferences prefs;

    protected PrefsStore(Context context, String name)
    {
        // Private mode, so only this app can read the file.
        prefs = context.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    /**
     * Subclasses decide the key per object; getCacheKey adds the class name after it.
     */
    protected abstract String keyFor(Object obj);

    /**
     * Id of the cache entry for an object: its key followed by its class name, e.g.
     * "master_industry_config" + IndustryConfigVO's class name, the id that PrefsStore.CacheLoader loads.
     */
    public final String getCacheKey(Object obj) {
        return keyFor(obj) + obj.getClass().getName();
    }

    /**
     * Can be used in a map step to turn a cache id string into an Optional value; the store it
     * holds is not used when loading.
     */
    public static final class CacheLoader implements Function {
        final PrefsStore store;

        public CacheLoader(PrefsStore store) {
            this.store = store;
        }

        @Override
        public final Object apply(Object key) {
            // The key must be a String, or the cast throws ClassCastException.
            return loadCached((String)key);
        }
        private static Optional<Object> loadCached(String cacheId) {
            Object value = null;
            try {
                // The entry is found by primary key; an expiry time of -1 means it never expires,
                // and an entry past its expiry time is deleted.
                CacheEntity cacheEntity = DbManager.getInstance().daoSession.cacheEntityDao.load(cacheId);
                long deleteTime = cacheEntity.deleteTime.getTime();
                // 缓存已过期则删除
                if (cacheEntity != null && deleteTime != -1 && deleteTime < System.currentTimeMillis()) {
                    String id = cacheEntity.id;
                    DbManager.getInstance().daoSession.cacheEntityDao.deleteByKey(id);
                    cacheEntity = null;
                }
                String dataJson = cacheEntity.dataJson;
                Class cls = Class.forName(cacheEntity.dataClz);
                value = JsonUtils.fromJson(dataJson, cls);
            } catch (Exception e) {
            }
            // Any exception while loading or parsing is swallowed, so the caller gets an absent
            // Optional instead of an error.
            return Optional.fromNullable(value);
        }
    }
}
