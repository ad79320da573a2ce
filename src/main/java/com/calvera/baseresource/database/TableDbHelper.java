/*
 * Ensures that a table with the caller-given name, an autoincrement id and a name column exists in
 * the shared "temp.db" file at version 1.
 */
package com.calvera.baseresource.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 表创建帮助类
 */
public final class TableDbHelper extends SQLiteOpenHelper {

    private static String databaseName = "temp.db";

    private static Integer databaseVersion = 1;

    private String tableName = null;

    public TableDbHelper(Context context, String tname) {
        super(context, databaseName, null, databaseVersion);
        // The name is concatenated straight into the SQL, so it must be a valid table identifier.
        tableName = tname;
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL("create table if not exists " + tableName + "(id integer primary key autoincrement" + "," + "name varchar(200)" + ")");

    }

    @Override
    public final void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // Repeated on every open because the file may already exist from another helper, and then
        // onCreate never runs. On a new file, if not exists makes this statement harmless.
        db.execSQL("create table if not exists " + tableName + "(id integer primary key autoincrement" + "," + "name varchar(200)" + ")");
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
