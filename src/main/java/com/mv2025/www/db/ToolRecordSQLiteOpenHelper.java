/*
 * Opens tool_temp.db at version 1 for ToolRecordDao, kept apart from temp.db; its tool_records
 * table is made only when the file is first created, and upgrades change nothing.
 */
package com.mv2025.www.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 *  工具记录数据库
 */
public class ToolRecordSQLiteOpenHelper extends SQLiteOpenHelper {
	private static String  dbName = "tool_temp.db";// 数据库名称
	private static Integer dbVersion = 1;// 数据库版本

	public ToolRecordSQLiteOpenHelper(Context context) {
		super(context, dbName, null, dbVersion);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("create table tool_records(id integer primary key autoincrement,name varchar(200))");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

}
