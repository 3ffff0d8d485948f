/*
 * Creates and opens the app's SQLite database. onCreate builds two tables, region and citys, each
 * holding an id, a parent id and a name, with citys also keeping a sort key. The upgrade hook does
 * nothing, so raising DB_VERSION leaves existing tables as they are.
 */
package cn.dorvivex.shoppingmall.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库
 */
public class DatabaseHelper extends SQLiteOpenHelper {

    /*
     * sqlite基本类型
     * null
     * integer:整形
     * real:浮点型
     * text:文本型
     * blob:二进制
     */
	private static final String TEXT_TYPE = " TEXT";
	private static final String INTEGER_TYPE = " INTEGER";
	private static final String COMMA_SEP = ",";

    /**
     * File name, created in the app's database directory.
     */
    public static final String DB_NAME = "ddm.db";
	//数据库版本号,通过它来决定数据库的升级
	public static final int DB_VERSION = 1;

	//---------------------------------- 省市区 ------------------------------------------------
	public static final String CREATE_REGION_TABLE = "create table region (_id integer primary key autoincrement,id integer not null,pid integer not null, name text not null)";


	//---------------------------------- 市 ------------------------------------------------
	public static final String CREATE_CITYS_TABLE = "create table citys (_id integer primary key autoincrement,id integer not null,pid integer not null, name text not null, sortkey text not null)";

	public DatabaseHelper(Context context) {
		super(context, DB_NAME, null, DB_VERSION);
	}
	
	/**
	 * Returns the helper's writable database; on the first call SQLiteOpenHelper creates the file
	 * and runs onCreate.
	 */
	public SQLiteDatabase getDatabase(Context context) {
		return getWritableDatabase();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL(CREATE_REGION_TABLE);
		db.execSQL(CREATE_CITYS_TABLE);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		
	}
	
	@Override
	public void onOpen(SQLiteDatabase db) {
		super.onOpen(db);
	}

}
