/*
 * Maps `EventBean` objects to rows of `EVENT_BEAN` for greenDAO. It creates the table, binds an
 * entity's id and timestamp into statements, and rebuilds entities from cursor rows. After an
 * insert it writes the new row id back onto the entity. Column order, bind positions and cursor
 * offsets all follow the `Properties` ordinals: `_id` first, `TIME_STAMP` second.
 */
package com.calvera.monitor.model;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.database.StandardDatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO of the EVENT_BEAN table; column k of a row is field k of Properties.
 */
public class EventBeanDao extends AbstractDao<EventBean, Long> {

    public static final String TABLENAME = "EVENT_BEAN";

    public static class Properties {
        /**
         * Ordinal 0 and the primary key, stored in the `_id` column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Time_stamp = new Property(1, Long.class, "time_stamp", false, "TIME_STAMP");
    }

    public EventBeanDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    public static void createTable(Database db) {
        // `IF NOT EXISTS` makes the call do nothing when the table is already there;
        // `AUTOINCREMENT` lets SQLite assign the id when a row is inserted with a null id.
        db.execSQL("CREATE TABLE IF NOT EXISTS \"EVENT_BEAN\" (\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ,\"TIME_STAMP\" INTEGER);");
    }

    @Override
    protected void bindValues(SQLiteStatement stmt, EventBean entity) {
        // Wraps the raw Android statement so both overloads share one binding body.
        bindValues(new StandardDatabaseStatement(stmt), entity);
    }

    @Override
    protected void bindValues(DatabaseStatement stmt, EventBean entity) {
        // Clears earlier bindings first, so a null field is left unbound, which SQLite treats as
        // NULL rather than a leftover value.
        stmt.clearBindings();
        // Bind indexes start at 1, so each is one above its `Property` ordinal: the id binds at 1
        // and the timestamp at 2.
        if (entity.id != null) {
            stmt.bindLong(1, entity.id);
        }
        if (entity.time_stamp != null) {
            stmt.bindLong(2, entity.time_stamp);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is the row's first column, at `offset` itself.
        return cursor.isNull(offset) ? null : cursor.getLong(offset);
    }

    @Override
    public EventBean readEntity(Cursor cursor, int offset) {
        EventBean entity = new EventBean();
        readEntity(cursor, entity, offset);
        return entity;
    }

    @Override
    public void readEntity(Cursor cursor, EventBean entity, int offset) {
        entity.id = cursor.isNull(offset) ? null : cursor.getLong(offset);
        // The timestamp is read from `offset + 1`, matching its ordinal 1.
        entity.time_stamp = cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1);
    }

    @Override
    protected Long updateKeyAfterInsert(EventBean entity, long rowId) {
        // Stores the row id SQLite assigned onto the entity, so later updates and deletes can find
        // the row.
        entity.id = rowId;
        return rowId;
    }

    @Override
    public Long getKey(EventBean entity) {
        return entity != null ? entity.id : null;
    }

    @Override
    public boolean hasKey(EventBean entity) {
        // False while the id is null. Unlike `getKey`, this method reads `entity` without a null
        // check, so `entity` must not be null.
        return entity.id != null;
    }

    @Override
    protected boolean isEntityUpdateable() {
        return true;
    }
}
