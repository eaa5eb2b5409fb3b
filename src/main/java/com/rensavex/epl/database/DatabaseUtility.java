/*
 * SQLite cache holding one row per request key with the raw reply text. Each method opens its own
 * connection through a fresh DatabaseHelper and closes it before returning, so no connection is
 * held between calls. Because the key is the primary key, a second insertApi with the same key
 * fails and returns false; an existing row has to be changed through updateResuft_Api, and
 * checkExistsApi tells the two cases apart.
 */
package com.rensavex.epl.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.rensavex.epl.objects.APIObj;

/**
 * The offline cache: each reply of the league API stored under its request key.
 */
public class DatabaseUtility {

	private static final String DATABASE_NAME = "epl.db";
	private static final int DATABASE_VERSION = 1;
	private static final String TABLE_API = "api";
	private static final String COLUMN_API = "api";
	private static final String COLUMN_RESULT = "result";

	private static class DatabaseHelper extends SQLiteOpenHelper {

		DatabaseHelper(Context context) {
			super(context, DATABASE_NAME, null, DATABASE_VERSION);
		}

		@Override
		public void onCreate(SQLiteDatabase db) {
			// The key column is the primary key, so each request key has at most one row.
			db.execSQL("CREATE TABLE " + TABLE_API + " (" + COLUMN_API
					+ " TEXT PRIMARY KEY, " + COLUMN_RESULT + " TEXT)");
		}

		@Override
		public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		}
	}

	private static SQLiteDatabase getDatabase(Context context) {
		return new DatabaseHelper(context).getWritableDatabase();
	}

	public boolean checkExistsApi(Context context, String api) {
		SQLiteDatabase db = getDatabase(context);
		Cursor cursor = db.query(TABLE_API, null, COLUMN_API + " = ?",
				new String[] { api }, null, null, null);
		try {
			return cursor.moveToFirst();
		} finally {
			cursor.close();
			db.close();
		}
	}

	public boolean insertApi(Context context, APIObj apiObj) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_API, apiObj.getmApi());
		values.put(COLUMN_RESULT, apiObj.getmResult());
		SQLiteDatabase db = getDatabase(context);
		try {
			// insert reports a failure, such as a duplicate key, as -1.
			return db.insert(TABLE_API, null, values) != -1;
		} finally {
			db.close();
		}
	}

	public static boolean updateResuft_Api(Context context, String result, String api) {
		ContentValues values = new ContentValues();
		values.put(COLUMN_RESULT, result);
		SQLiteDatabase db = getDatabase(context);
		try {
			// True only when a row with that key already existed; a missing key changes nothing
			// and gives false.
			return db.update(TABLE_API, values, COLUMN_API + " = ?", new String[] { api }) > 0;
		} finally {
			db.close();
		}
	}

	/**
	 * @return the reply stored under the key, or null when none is stored.
	 */
	public static APIObj getResuftFromApi(Context context, String api) {
		SQLiteDatabase db = getDatabase(context);
		// Rows whose result is null are treated as absent.
		Cursor cursor = db.query(TABLE_API, new String[] { COLUMN_RESULT },
				COLUMN_API + " = ? AND " + COLUMN_RESULT + " IS NOT NULL",
				new String[] { api }, null, null, null);
		try {
			if (!cursor.moveToFirst()) {
				return null;
			}
			APIObj apiObj = new APIObj();
			apiObj.setmApi(api);
			apiObj.setmResult(cursor.getString(0));
			return apiObj;
		} finally {
			cursor.close();
			db.close();
		}
	}
}
