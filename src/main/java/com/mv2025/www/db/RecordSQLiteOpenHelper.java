/*
 * Opens the SQLite file temp.db at version 1; the first open creates a records table of
 * auto-numbered ids and names, and upgrades change nothing.
 */
package com.mv2025.www.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *  记录数据库
 */
public class RecordSQLiteOpenHelper extends SQLiteOpenHelper {
	private static String  dbName = "temp.db";// 数据库名称
	private static Integer dbVersion = 1;// 数据库版本

	public RecordSQLiteOpenHelper(Context context) {
		// A null cursor factory makes the helper use the default cursors.
		super(context, dbName, null, dbVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table records(id integer primary key autoincrement,name varchar(200))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
