/*
 * Holds one greenDAO session over the "base.db" database, created eagerly and opened writable from
 * the application context when this class initializes; callers reach the DAOs through
 * getInstance().daoSession.
 */
package com.calvera.baselibrary.db;

import android.support.annotation.NonNull;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.db.dao.DaoMaster2;
import com.calvera.baselibrary.db.dao.DaoSession2;

public final class DbManager {

    @NonNull
    public DaoSession2 daoSession;
    private static final DbManager instance = new DbManager();

    public static DbManager getInstance() {
        return instance;
    }

    private DbManager() {
        // DevOpenHelper drops and recreates every table when the schema version rises.
        DaoMaster2.DevOpenHelper openHelper = new DaoMaster2.DevOpenHelper(BaseApplicationLib.getInstance(), "base.db");
        DaoMaster2 daoMaster = new DaoMaster2(openHelper.getWritableDatabase());
        daoSession = daoMaster.createDaoSession();
    }


}
