/*
 * Lazily builds one greenDAO session over the `monitor.db` statistics database and hands the same
 * session to every caller of `getInstance`.
 */
package com.calvera.monitor.database.session;

import android.content.Context;

import com.calvera.monitor.model.DaoSession;
import com.calvera.monitor.model.EventBeanDao;

import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;

/**
 * 统计数据库 "monitor.db" 的会话, one for the app.
 */
public class SessionManager {

    private static SessionManager instance;

    private final DaoSession daoSession;

    private SessionManager(Context context) {
        // The database is opened at schema version 1, and `onCreate` runs only when the database
        // file is first created, building the `EVENT_BEAN` table.
        DatabaseOpenHelper helper = new DatabaseOpenHelper(context, "monitor.db", 1) {
            @Override
            public void onCreate(Database db) {
                EventBeanDao.createTable(db);
            }
        };
        // Opens the writable database right in the constructor, so the first `getInstance` call
        // does the disk work.
        daoSession = new DaoSession(helper.getWritableDb());
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) {
            // Keeps the application context instead of the one passed in, so an Activity given
            // here is not held by the singleton.
            instance = new SessionManager(context.getApplicationContext());
        }
        return instance;
    }

    public DaoSession getDaoSession() {
        return daoSession;
    }
}
