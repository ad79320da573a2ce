/*
 * Sets up greenDAO at schema version 1 for the cache and download tables. OpenHelper creates both
 * tables on a fresh database, while DevOpenHelper drops and recreates them on any upgrade, losing
 * their rows. The constructor registers both DAO classes so each session built here gets their
 * configs, with identities cached per session.
 */
package com.calvera.baselibrary.db.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

public final class DaoMaster2 extends AbstractDaoMaster {

	public static final int SCHEMA_VERSION = 1;

	public static abstract class OpenHelper extends DatabaseOpenHelper {

		public OpenHelper(Context context, String name) {
			super(context, name, SCHEMA_VERSION);
		}

		/** Creates all tables. */
		@Override
		public void onCreate(Database db) {
			CacheEntityDao.createTable(db);
			// Every DAO registered in the constructor must appear both here and among the drops in
			// onUpgrade, or its table is missing or keeps an old schema.
			DownloadEntityDao.createTable(db);
		}
	}

	/** Drops all tables on upgrade. */
	public static final class DevOpenHelper extends OpenHelper {

		public DevOpenHelper(Context context, String name) {
			super(context, name);
		}

		@Override
		public final void onUpgrade(Database db, int oldVersion, int newVersion) {
			new StringBuilder().append("Upgrading schema from version ").append(oldVersion).append(
					" to ").append(newVersion).append(" by dropping all tables");
			CacheEntityDao.dropTable(db);
			DownloadEntityDao.dropTable(db);
			onCreate(db);
		}
	}

	public DaoMaster2(SQLiteDatabase db) {
		this(new StandardDatabase(db));
	}

	private DaoMaster2(Database daoDatabase) {
		super(daoDatabase, SCHEMA_VERSION);
		registerDaoClass(CacheEntityDao.class);
		registerDaoClass(DownloadEntityDao.class);
	}

	@Override
	public final AbstractDaoSession newSession() {
		return createDaoSession();
	}

	@Override
	public final AbstractDaoSession newSession(IdentityScopeType type) {
		return new DaoSession2(db, type, daoConfigMap);
	}

	public final DaoSession2 createDaoSession() {
		return new DaoSession2(db, IdentityScopeType.Session, daoConfigMap);
	}

}
