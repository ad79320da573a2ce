/*
 * Stores a cache entry through the shared database session and reads it back by key. The entity's
 * cache is detached first, so the value returned is a fresh object built from stored data.
 */
package com.calvera.baselibrary.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;

import com.calvera.baselibrary.base.BaseApplicationLib;
import com.calvera.baselibrary.db.dao.DaoSession2;
import com.calvera.baselibrary.db.entity.CacheEntity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Date;

@RunWith(RobolectricTestRunner.class)
public class DbManagerTest {

    @Test
    public void cacheEntityIsStoredAndReadBack() {
        DaoSession2 session = DbManager.getInstance().daoSession;
        Date expiry = new Date(1700000000000L);
        CacheEntity saved = CacheEntity.create("home_", "{\"title\":\"t\"}", "News", expiry);

        session.insertOrReplace(saved);
        // Without detaching, load could return the same cached object, and assertNotSame would
        // fail.
        session.cacheEntityDao.detachAll();
        // The key is the prefix followed by the class name, "home_" plus "News".
        CacheEntity read = session.cacheEntityDao.load("home_News");

        assertNotSame(saved, read);
        assertEquals("{\"title\":\"t\"}", read.dataJson);
        assertEquals("News", read.dataClz);
        assertEquals(expiry, read.deleteTime);
    }
}
