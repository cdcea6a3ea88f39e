/*
 * Stores account rows in a local SQLite table and reads back the first row as a map. select fills
 * username, password, user_id and status from the first row, or empty strings and 0 when the table
 * is empty. The get methods each call select and return one entry. insert adds a row, update and
 * delete(int) match rows by user_id, and delete() clears the table.
 */
package com.rallabex.commonsdk;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.util.HashMap;
import java.util.Map;

public final class DBHelper extends SQLiteOpenHelper {

	private static final String DATABASE_NAME = "account_db";
	private static final String TABLE_NAME = "account";
	private static final int DATABASE_VERSION = 1;
	public static final String FIELD_USERNAME = "username";
	public static final String FIELD_PASSWORD = "password";
	public static final String FIELD_USERID = "user_id";
	public static final String FIELD_STATUS = "status";
	
	public DBHelper(Context context)
	{
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	} 
	
	@Override
	public void onCreate(SQLiteDatabase db)
	{
		// The table has no key or unique constraint, so inserting an existing user_id adds a
		// second row instead of replacing the first.
		String sql = "Create table "+TABLE_NAME+ "("+ 
		FIELD_USERNAME+" text,"+
		FIELD_PASSWORD+" text,"+
		FIELD_USERID+" text,"+
		FIELD_STATUS+" integer);";
		db.execSQL(sql);
	}
	
	/**
	 * Any version change drops and recreates the table, so stored accounts are lost rather than
	 * migrated.
	 */
	@Override
	public void onUpgrade(SQLiteDatabase db,int oldVersion,int newVersion)
	{
		String sql = "DROP TABLE IF EXISTS "+TABLE_NAME;
		db.execSQL(sql);
		onCreate(db);
	}
	
	public Map<String,Object> select()
	{
	    Map<String,Object> dataMap = new HashMap<String,Object>();
	    String user = "",pw = "", uid = "";
	    int states = 0;
	    
	    SQLiteDatabase db = this.getReadableDatabase();
	    Cursor cursor = db.query(TABLE_NAME, null, null, null, null, null, null);

	    if(cursor.moveToFirst())
	    {
	    	int nameColumnIndex = cursor.getColumnIndex(FIELD_USERNAME);  
	    	int pwColumnIndex = cursor.getColumnIndex(FIELD_PASSWORD);
	    	int uidColumnIndex = cursor.getColumnIndex(FIELD_USERID);
	    	int statColumnIndex = cursor.getColumnIndex(FIELD_STATUS);
	    	
	    	// Name and password are read only when both columns exist; otherwise both stay empty.
	    	if(nameColumnIndex != -1 && pwColumnIndex != -1){   
	    		user = cursor.getString(nameColumnIndex); 
	    		pw = cursor.getString(pwColumnIndex);  
	    	}
	    	if(uidColumnIndex != -1){
	    		uid = cursor.getString(uidColumnIndex);    		
	    	}
	    	if(statColumnIndex != -1){
	    		states = cursor.getInt(statColumnIndex);  
	    	}
	    }
		
	    dataMap.put(FIELD_USERNAME, user);
	    dataMap.put(FIELD_PASSWORD, pw);
	    dataMap.put(FIELD_USERID, uid);
	    dataMap.put(FIELD_STATUS, states);
	    cursor.close();
		
		return dataMap;
	}
	
	public long insert(String user_name,String pwd,String user_id,int status)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		ContentValues cv = new ContentValues();
		cv.put(FIELD_USERNAME, user_name);
		cv.put(FIELD_PASSWORD, pwd);
		cv.put(FIELD_USERID,user_id);
		cv.put(FIELD_STATUS, status);
		return db.insert(TABLE_NAME, null, cv);
	}
	
	public void delete(int id)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String where = FIELD_USERID+"=?";
		// user_id is a text column, so the number is compared as its decimal string: delete(42)
		// removes rows whose user_id is "42".
		String[] whereValue = {Integer.toString(id)};
		db.delete(TABLE_NAME, where, whereValue);
	}
	
	public void delete()
	{
		SQLiteDatabase db = this.getWritableDatabase();
		db.delete(TABLE_NAME, null, null);
	}
	
	/**
	 * Rewrites name, password and status on every row whose user_id equals uid, leaving user_id
	 * itself unchanged.
	 */
	public void update(String uid, String un,String pwd,int status)
	{
		SQLiteDatabase db = this.getWritableDatabase();
		String where = FIELD_USERID+"=?";
		String[] whereValue = {uid};
		
		ContentValues cv = new ContentValues();
		cv.put(FIELD_USERNAME, un);
		cv.put(FIELD_PASSWORD, pwd);
		cv.put(FIELD_STATUS,status);
		
		db.update(TABLE_NAME, cv, where, whereValue);
	}
	
	public String getuserid()
	{
		return select().get("user_id").toString();
	}
	
	public int getstatus()
	{
		// select always stores status as a boxed int, so the cast holds and gives 0 when the table
		// is empty.
		return (Integer) select().get("status");
	}
	
	public String getusername()
	{
		return select().get("username").toString();
	}
}
