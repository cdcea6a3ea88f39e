/*
 * Keeps pairs of advice id and integer status in a one-table SQLite database, which is built on
 * first open and dropped and rebuilt when the schema version changes. insert appends a row and
 * select reads back whichever row the query returns first. No code here updates or deletes rows,
 * so repeated inserts pile up while select keeps returning one row.
 */
package com.rallabex.commonsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public class WanDBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "wan_db";

	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_NAME = "active_info";
	
	public static final String FIELD_ADVICEID = "advice_id";
	
	public static final String FIELD_STATUS = "status";

	public WanDBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		String sql = "Create table "+TABLE_NAME+"("+FIELD_ADVICEID+" text,"+FIELD_STATUS+" integer);";
		db.execSQL(sql);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade throws away every stored row instead of migrating it.
		String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
	}

	/**
	 * Reads the first stored row.
	 * 
	 * @return advice id and status, or "" and 0 when the table is empty
	 */
	public Map<String, Object> select() {
		Map<String, Object> result = new HashMap<String, Object>();
		String advice_id = "";
		int status = 0;
		SQLiteDatabase db = this.getReadableDatabase();
		// There is no ORDER BY, so no clause here fixes which row comes first.
		Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);
		if (cursor.moveToFirst()) {
			int adviceColumnIndex = cursor.getColumnIndex(FIELD_ADVICEID);
				int statusColumnIndex = cursor.getColumnIndex(FIELD_STATUS);
				 // getColumnIndex gives -1 when the column is absent, so the default of "" or 0 is
				 // kept.
				 if (adviceColumnIndex != -1) {
					 advice_id = cursor.getString(adviceColumnIndex);
				 }
				 if (statusColumnIndex != -1) {
					 status = cursor.getInt(statusColumnIndex);
				 }
			} 
		// Both keys are always put, so an empty table yields "" and 0 rather than a missing entry.
		result.put(FIELD_ADVICEID,advice_id);
		result.put(FIELD_STATUS,status);
		cursor.close();
		return result;
	}

	/**
	 * 
	 * @param adviceid advice id to store
	 * @param status status to store
	 * @return row id of the new row, or -1 on error
	 */
	public long insert(String adviceid, int status) {
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_ADVICEID, adviceid);
		cv.put(FIELD_STATUS, status);
		// No duplicate check is made, so the same advice id can be stored several times.
		return db.insert(TABLE_NAME, null, cv);
	}
}
