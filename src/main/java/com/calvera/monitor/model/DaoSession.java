/*
 * Session over the statistics database that sets up and registers its single DAO, the one for
 * `EventBean`.
 */
package com.calvera.monitor.model;

import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * Session over the statistics database, holding its one DAO.
 */
public class DaoSession extends AbstractDaoSession {

    private final EventBeanDao eventBeanDao;

    public DaoSession(Database db) {
        super(db);
        DaoConfig config = new DaoConfig(db, EventBeanDao.class);
        // With identity scope `None`, each read builds a fresh `EventBean` instead of reusing a
        // cached instance for the same key.
        config.initIdentityScope(IdentityScopeType.None);
        eventBeanDao = new EventBeanDao(config, this);
        // Registers the DAO so generic session calls on `EventBean` are routed to it.
        registerDao(EventBean.class, eventBeanDao);
    }

    public EventBeanDao getEventBeanDao() {
        return eventBeanDao;
    }
}
