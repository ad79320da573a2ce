/*
 * Maps CacheEntity objects to the CACHE_ENTITY table for greenDAO. Properties fixes each field's
 * column order, createTable and dropTable manage the schema, bindValues copies an entity into a
 * statement, and readEntity and readKey rebuild it from a cursor. The key is the string ID
 * supplied by the entity, not one assigned by SQLite, and dates are kept as epoch milliseconds in
 * INTEGER columns, with null fields stored as SQL NULL.
 */
package com.calvera.baselibrary.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import java.util.Date;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class CacheEntityDao extends AbstractDao<com.calvera.baselibrary.db.entity.CacheEntity, String> {

	public static final String TABLENAME = "CACHE_ENTITY";

	/**
	 * Properties of entity CacheEntity.
	 */
	public static class Properties {

		/**
		 * Ordinals 0 to 5 match the column order in createTable and the cursor offsets in
		 * readEntity, and each bind index is the ordinal plus one, so all three must change
		 * together.
		 */
		public final static Property id = new Property(0, String.class, "id", true, "ID");
		public final static Property dataJson = new Property(1, String.class, "dataJson", false, "DATA_JSON");
		public final static Property dataClz = new Property(2, String.class, "dataClz", false, "DATA_CLZ");
		public final static Property createDate = new Property(3, Date.class, "createDate", false, "CREATE_DATE");
		public final static Property update = new Property(4, Date.class, "update", false, "UPDATE");
		public final static Property deleteTime = new Property(5, Date.class, "deleteTime", false, "DELETE_TIME");
	}

	;

	public CacheEntityDao(DaoConfig config, DaoSession2 daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db) {
		// With an empty constraint this is a plain CREATE TABLE, so it fails if the table already
		// exists; DaoMaster2 runs it from onCreate and after dropping the table on upgrade.
		String constraint = "";
		db.execSQL("CREATE TABLE " + constraint + "\"CACHE_ENTITY\" (" + //
				"\"ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: id
				"\"DATA_JSON\" TEXT," + // 1: dataJson
				"\"DATA_CLZ\" TEXT," + // 2: dataClz
				"\"CREATE_DATE\" INTEGER," + // 3: createDate
				"\"UPDATE\" INTEGER," + // 4: update
				"\"DELETE_TIME\" INTEGER);"); // 5: deleteTime
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db) {
		String sql = "DROP TABLE IF EXISTS \"CACHE_ENTITY\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, com.calvera.baselibrary.db.entity.CacheEntity entity) {
		// Null fields are skipped below, so without clearing first, a reused statement would keep
		// the previous entity's value in those slots.
		stmt.clearBindings();

		String id = entity.id;
		if (id != null) {
			stmt.bindString(1, id);
		}

		String dataJson = entity.dataJson;
		if (dataJson != null) {
			stmt.bindString(2, dataJson);
		}

		String dataClz = entity.dataClz;
		if (dataClz != null) {
			stmt.bindString(3, dataClz);
		}

		Date createDate = entity.createDate;
		if (createDate != null) {
			// The Date is bound as milliseconds since the epoch, e.g. new Date(1000) binds 1000,
			// and readEntity rebuilds it with new Date(long).
			stmt.bindLong(4, createDate.getTime());
		}

		Date update = entity.update;
		if (update != null) {
			stmt.bindLong(5, update.getTime());
		}

		Date deleteTime = entity.deleteTime;
		if (deleteTime != null) {
			stmt.bindLong(6, deleteTime.getTime());
		}
	}

	/**
	 * Same binding as the SQLiteStatement overload, through greenDAO's Database abstraction; a
	 * change to one must be repeated in the other.
	 */
	@Override
	protected void bindValues(DatabaseStatement stmt, com.calvera.baselibrary.db.entity.CacheEntity entity) {
		stmt.clearBindings();

		String id = entity.id;
		if (id != null) {
			stmt.bindString(1, id);
		}

		String dataJson = entity.dataJson;
		if (dataJson != null) {
			stmt.bindString(2, dataJson);
		}

		String dataClz = entity.dataClz;
		if (dataClz != null) {
			stmt.bindString(3, dataClz);
		}

		Date createDate = entity.createDate;
		if (createDate != null) {
			stmt.bindLong(4, createDate.getTime());
		}

		Date update = entity.update;
		if (update != null) {
			stmt.bindLong(5, update.getTime());
		}

		Date deleteTime = entity.deleteTime;
		if (deleteTime != null) {
			stmt.bindLong(6, deleteTime.getTime());
		}
	}

	@Override
	public String getKey(com.calvera.baselibrary.db.entity.CacheEntity entity) {
		// A null entity gives a null key here instead of an exception.
		return entity != null ? entity.id : null;
	}

	@Override
	public boolean hasKey(com.calvera.baselibrary.db.entity.CacheEntity entity) {
		return entity.id != null;
	}

	/** @inheritdoc */
	@Override
	public com.calvera.baselibrary.db.entity.CacheEntity readEntity(Cursor cursor, int offset) {
		// The offset lets the columns start partway into a cursor row: with offset 2, id comes
		// from column 2 and deleteTime from column 7.
		com.calvera.baselibrary.db.entity.CacheEntity entity = new com.calvera.baselibrary.db.entity.CacheEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // id
				cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // dataJson
				cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // dataClz
				cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3)), // createDate
				cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4)), // update
				cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5)) // deleteTime
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, com.calvera.baselibrary.db.entity.CacheEntity entity, int offset) {
		// Fills an existing instance in place with the same offsets as the constructing
		// readEntity, so greenDAO can refresh an entity it already holds.
		entity.id = cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
		entity.dataJson = cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1);
		entity.dataClz = cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2);
		entity.createDate = cursor.isNull(offset + 3) ? null : new Date(cursor.getLong(offset + 3));
		entity.update = cursor.isNull(offset + 4) ? null : new Date(cursor.getLong(offset + 4));
		entity.deleteTime = cursor.isNull(offset + 5) ? null : new Date(cursor.getLong(offset + 5));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(com.calvera.baselibrary.db.entity.CacheEntity entity, long rowId) {
		// SQLite's rowId is ignored because the key is the caller-set id, which an insert leaves
		// unchanged.
		return entity.id;
	}

	/** @inheritdoc */
	@Override
	public String readKey(Cursor cursor, int offset) {
		return cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0);
	}

	/** @inheritdoc */
	@Override
	protected final boolean isEntityUpdateable() {
		return true;
	}

}
