/*
 * Maps DownloadEntity objects to the DOWNLOAD_ENTITY table for greenDAO, reading and writing them
 * through getters and setters rather than fields. Properties fixes column order, createTable and
 * dropTable manage the schema, bindValues copies an entity into a statement, and readEntity and
 * readKey rebuild it from a cursor. The primary key is the string downloadId set by the caller, so
 * an insert keeps it, and a plain insert with a duplicate id fails on the primary key. Numeric
 * fields are boxed, so an unset value is stored as SQL NULL and read back as null.
 */
package com.calvera.baselibrary.db.dao;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class DownloadEntityDao extends AbstractDao<com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity, String> {

	public static final String TABLENAME = "DOWNLOAD_ENTITY";

	/**
	 * Properties of entity DownloadEntity.
	 */
	public static class Properties {

		/**
		 * Ordinals 0 to 6 match createTable's column order and readEntity's offsets, and each bind
		 * index is the ordinal plus one; all three must change together.
		 */
		public final static Property downloadId = new Property(0, String.class, "downloadId",
				true, "DOWNLOAD_ID");
		public final static Property toolSize = new Property(1, Long.class, "toolSize",
				false, "TOOL_SIZE");
		public final static Property completedSize = new Property(2, Long.class,
				"completedSize", false, "COMPLETED_SIZE");
		public final static Property url = new Property(3, String.class, "url", false,
				"URL");
		public final static Property saveDirPath = new Property(4, String.class,
				"saveDirPath", false, "SAVE_DIR_PATH");
		public final static Property fileName = new Property(5, String.class, "fileName",
				false, "FILE_NAME");
		public final static Property downloadStatus = new Property(6, Integer.class,
				"downloadStatus", false, "DOWNLOAD_STATUS");
	}

	;

	public DownloadEntityDao(DaoConfig config, DaoSession2 daoSession) {
		super(config, daoSession);
	}

	/** Creates the underlying database table. */
	public static void createTable(Database db) {
		// An empty constraint gives a plain CREATE TABLE with no IF NOT EXISTS, so this runs only
		// where the table is absent, as in DaoMaster2's onCreate and after its drop on upgrade.
		String constraint = "";
		db.execSQL("CREATE TABLE " + constraint + "\"DOWNLOAD_ENTITY\" (" + //
				"\"DOWNLOAD_ID\" TEXT PRIMARY KEY NOT NULL ," + // 0: downloadId
				"\"TOOL_SIZE\" INTEGER," + // 1: toolSize
				"\"COMPLETED_SIZE\" INTEGER," + // 2: completedSize
				"\"URL\" TEXT," + // 3: url
				"\"SAVE_DIR_PATH\" TEXT," + // 4: saveDirPath
				"\"FILE_NAME\" TEXT," + // 5: fileName
				"\"DOWNLOAD_STATUS\" INTEGER);"); // 6: downloadStatus
	}

	/** Drops the underlying database table. */
	public static void dropTable(Database db) {
		String sql = "DROP TABLE IF EXISTS \"DOWNLOAD_ENTITY\"";
		db.execSQL(sql);
	}

	/** @inheritdoc */
	@Override
	protected void bindValues(SQLiteStatement stmt, com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity entity) {
		// Null fields are skipped below, so without clearing, a reused statement would carry the
		// previous entity's value into those slots.
		stmt.clearBindings();

		String downloadId = entity.getDownloadId();
		if (downloadId != null) {
			stmt.bindString(1, downloadId);
		}

		Long toolSize = entity.getToolSize();
		if (toolSize != null) {
			// The Long is unboxed for bindLong only after the null check, which keeps an unset
			// size from throwing here.
			stmt.bindLong(2, toolSize);
		}

		Long completedSize = entity.getCompletedSize();
		if (completedSize != null) {
			stmt.bindLong(3, completedSize);
		}

		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(4, url);
		}

		String saveDirPath = entity.getSaveDirPath();
		if (saveDirPath != null) {
			stmt.bindString(5, saveDirPath);
		}

		String fileName = entity.getFileName();
		if (fileName != null) {
			stmt.bindString(6, fileName);
		}

		Integer downloadStatus = entity.getDownloadStatus();
		if (downloadStatus != null) {
			// downloadStatus is an Integer widened to long for binding and read back with getInt,
			// so any int value round-trips unchanged.
			stmt.bindLong(7, downloadStatus);
		}
	}

	/**
	 * Same binding as the SQLiteStatement overload, through greenDAO's Database abstraction; a
	 * change to one must be repeated in the other.
	 */
	@Override
	protected void bindValues(DatabaseStatement stmt, com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity entity) {
		stmt.clearBindings();

		String downloadId = entity.getDownloadId();
		if (downloadId != null) {
			stmt.bindString(1, downloadId);
		}

		Long toolSize = entity.getToolSize();
		if (toolSize != null) {
			stmt.bindLong(2, toolSize);
		}

		Long completedSize = entity.getCompletedSize();
		if (completedSize != null) {
			stmt.bindLong(3, completedSize);
		}

		String url = entity.getUrl();
		if (url != null) {
			stmt.bindString(4, url);
		}

		String saveDirPath = entity.getSaveDirPath();
		if (saveDirPath != null) {
			stmt.bindString(5, saveDirPath);
		}

		String fileName = entity.getFileName();
		if (fileName != null) {
			stmt.bindString(6, fileName);
		}

		Integer downloadStatus = entity.getDownloadStatus();
		if (downloadStatus != null) {
			stmt.bindLong(7, downloadStatus);
		}
	}

	@Override
	public String getKey(com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity entity) {
		// A null entity gives a null key here instead of an exception.
		return entity != null ? entity.getDownloadId() : null;
	}

	@Override
	public boolean hasKey(com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity entity) {
		return entity.getDownloadId() != null;
	}

	/** @inheritdoc */
	@Override
	public com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity readEntity(Cursor cursor, int offset) {
		// The offset shifts all seven columns: with offset 3, downloadId comes from column 3 and
		// downloadStatus from column 9.
		com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity entity = new com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity( //
				cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0), // downloadId
				cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // toolSize
				cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // completedSize
				cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // url
				cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // saveDirPath
				cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // fileName
				cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6) // downloadStatus
		);
		return entity;
	}

	/** @inheritdoc */
	@Override
	public void readEntity(Cursor cursor, com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity entity, int offset) {
		// Overwrites an existing instance through its setters, with the same offsets as the
		// constructing readEntity, so greenDAO can refresh an entity it already holds.
		entity.setDownloadId(cursor.isNull(offset + 0) ? null : cursor.getString(offset + 0));
		entity.setToolSize(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
		entity.setCompletedSize(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
		entity.setUrl(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
		entity.setSaveDirPath(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
		entity.setFileName(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
		entity.setDownloadStatus(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
	}

	/** @inheritdoc */
	@Override
	protected String updateKeyAfterInsert(com.calvera.baselibrary.engine.net.okhttp.download.DownloadEntity entity, long rowId) {
		// SQLite's rowId is ignored because the key is the caller-set downloadId.
		return entity.getDownloadId();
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
