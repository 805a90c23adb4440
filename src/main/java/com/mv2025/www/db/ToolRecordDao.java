/*
 * Stores and looks up names in the tool_records table of tool_temp.db through one shared, lazily
 * created instance. Reads open a readable database and hand back or inspect a cursor; writes open
 * a writable one, run one statement and close it.
 */
package com.mv2025.www.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.mv2025.www.manager.App;

public class ToolRecordDao {

	private ToolRecordSQLiteOpenHelper  helper;
	private static ToolRecordDao        instance;
	private SQLiteDatabase              database;

	private ToolRecordDao() {
		helper = new ToolRecordSQLiteOpenHelper(App.getInstance());
	}

	/**
	 * 获取默认的ToolRecordDao实例对象
	 * @return ToolRecordDao实例
	 */
	public static ToolRecordDao getInstance() {
		// The instance is made on the first call and reused, so every caller shares one helper.
		if (null == instance) {
			instance = new ToolRecordDao();
		}
		return instance;
	}

	/**
	 * 查询记录
	 * @param fileName
	 */
	public Cursor searchRecords(String fileName) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select id as _id,name from tool_records where name like ? order by id desc ";
		// The % on both sides lets the term match anywhere in the name, so "ruler" finds "steel
		// ruler"; descending ids put the newest insert first.
		return db.rawQuery(sql, new String[] {"%" + fileName + "%"});
	}

	/**
	 * 删除全部记录
	 */
	public void clearRecords() {
		database = helper.getWritableDatabase();
		String sql = "delete from tool_records";
		database.execSQL(sql);
		database.close();
	}


	/**
	 * 判断是否已经存在记录
	 * @param fileName
	 * @return
	 */
	public boolean hasRecord(String fileName) {
		SQLiteDatabase db = helper.getReadableDatabase();
		String sql = "select id as _id,name from tool_records where name =?";
		Cursor cursor = db.rawQuery(sql, new String[] {fileName});
		// Equality, not LIKE, is used here, so only an exact name counts; any first row means
		// true.
		if (cursor.moveToNext()) {
			return true;
		}
		return false;
	}

	/**
	 * 插入记录
	 * @param fileName
	 */
	public void insertRecord(String fileName) {
		database = helper.getWritableDatabase();
		String sql = "insert into tool_records(name) values(?)";
		database.execSQL(sql, new Object[] {fileName});
		database.close();
	}

}
