/*
 * Opens the shared "temp.db" file at version 1 and makes sure a records table with an
 * autoincrement id and a name column exists. TableDbHelper uses the same file and version, so
 * whichever helper opens the file first decides which onCreate runs.
 */
package com.calvera.baseresource.database;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * records 表帮助类
 */
public final class RecordsDbHelper extends SQLiteOpenHelper {

    private static String databaseName = "temp.db";

    private static Integer databaseVersion = 1;


    public RecordsDbHelper(Context context) {
        super(context, databaseName, null, databaseVersion);
    }

    @Override
    public final void onCreate(SQLiteDatabase sqLiteDatabase) {
        // On a new file, onOpen runs after this, and its create-if-not-exists then does nothing.
        sqLiteDatabase.execSQL("create table records(id integer primary key autoincrement" + "," + "name varchar(200)" + ")");
    }

    @Override
    public void onOpen(SQLiteDatabase sqLiteDatabase) {
        super.onOpen(sqLiteDatabase);
        // The file may have been created by TableDbHelper, in which case onCreate never ran here.
        if (!sqLiteDatabase.isReadOnly()) {
            sqLiteDatabase.execSQL("create table if not exists records(id integer primary key autoincrement" + "," + "name varchar(200)" + ")");
        }
    }

    @Override
    public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
