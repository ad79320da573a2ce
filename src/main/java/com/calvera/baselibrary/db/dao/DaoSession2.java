/*
 * Builds one DAO per table from the master's shared config map: each config is cloned before its
 * identity scope is set, so sessions keep separate caches. Each DAO is then registered under its
 * entity class, which lets generic session calls find it.
 */
package com.calvera.baselibrary.db.dao;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public final class DaoSession2 extends AbstractDaoSession {

	private final DaoConfig cacheEntityConfig;
	private final DaoConfig downloadEntityConfig;
	public final com.calvera.baselibrary.db.dao.CacheEntityDao cacheEntityDao;
	public final com.calvera.baselibrary.db.dao.DownloadEntityDao downloadEntityDao;

	public DaoSession2(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
		super(db);

		// The map holds only DAO classes registered in DaoMaster2; for any other class get returns
		// null and the clone call throws.
		this.cacheEntityConfig = daoConfigMap.get(CacheEntityDao.class).clone();
		this.cacheEntityConfig.initIdentityScope(type);

		this.downloadEntityConfig = daoConfigMap.get(DownloadEntityDao.class).clone();
		this.downloadEntityConfig.initIdentityScope(type);

		this.cacheEntityDao = new CacheEntityDao(this.cacheEntityConfig, this);
		this.downloadEntityDao = new DownloadEntityDao(this.downloadEntityConfig, this);

		registerDao(com.calvera.baselibrary.db.entity.CacheEntity.class, this.cacheEntityDao);
		registerDao(com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity.class, this.downloadEntityDao);
	}

}
