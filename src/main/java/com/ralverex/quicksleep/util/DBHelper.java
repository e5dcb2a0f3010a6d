/*
 * Keeps quick nap state in SQLite through SQLiteOpenHelper, which opens the file on the first
 * getReadableDatabase or getWritableDatabase call and runs onCreate only when the file is new.
 * onCreate builds both tables and seeds the settings row, so getGeneralSettings normally finds a
 * row to read. A nap is written by insertQuickNapData, read back as one comma-joined string by
 * getQuickNapTime and removed by deleteQuickNapAlarm. The tests split that string on commas, so
 * the field order must stay length, value, start. Both readers look only at the row with the
 * lowest id.
 */
package com.ralverex.quicksleep.util;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.ralverex.quicksleep.pojo.AlarmGeneralSettingsData;

import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * The app's database: one row of general settings, made with the database, and at most one saved
 * quick nap.
 */
public class DBHelper extends SQLiteOpenHelper {

	/**
	 * Changing the version makes SQLiteOpenHelper call onUpgrade on existing installs, and
	 * onUpgrade does nothing.
	 */
	private static final String DATABASE_NAME = "quicksleep.db";
	private static final int DATABASE_VERSION = 1;

	private static final String TABLE_GENERAL_SETTINGS = "general_settings";
	private static final String COLUMN_ID = "id";
	private static final String COLUMN_BRIGHTNESS_LEVEL = "brightness_level";
	private static final String COLUMN_QUICKNAP_SOUND_PATH = "quicknap_sound_path";
	private static final String COLUMN_QUICKNAP_SOUND_FROM_MUSIC = "quicknap_sound_from_music";

	private static final String TABLE_QUICKNAP = "quicknap";
	private static final String COLUMN_NAP_LENGTH = "nap_length";
	private static final String COLUMN_SELECTED_VALUE = "selected_value";
	private static final String COLUMN_START_TIME = "start_time";

	public DBHelper(Context context) {
		super(context, DATABASE_NAME, null, DATABASE_VERSION);
	}

	/**
	 * Runs once, on the call that first creates the database file, so the seeded settings row
	 * exists before any query.
	 */
	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE " + TABLE_GENERAL_SETTINGS + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ COLUMN_BRIGHTNESS_LEVEL + " INTEGER NOT NULL, " + COLUMN_QUICKNAP_SOUND_PATH + " TEXT NOT NULL, "
				+ COLUMN_QUICKNAP_SOUND_FROM_MUSIC + " INTEGER NOT NULL)");
		db.execSQL("CREATE TABLE " + TABLE_QUICKNAP + " (" + COLUMN_ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
				+ COLUMN_NAP_LENGTH + " TEXT NOT NULL, " + COLUMN_SELECTED_VALUE + " INTEGER NOT NULL, "
				+ COLUMN_START_TIME + " TEXT NOT NULL)");
		// The screens set the window brightness to level / 100, so full brightness keeps them
		// readable. From-music 0 plays the ringtone chosen in the settings.
		ContentValues values = new ContentValues();
		values.put(COLUMN_BRIGHTNESS_LEVEL, 100);
		values.put(COLUMN_QUICKNAP_SOUND_PATH, "");
		values.put(COLUMN_QUICKNAP_SOUND_FROM_MUSIC, 0);
		db.insert(TABLE_GENERAL_SETTINGS, null, values);
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	/**
	 * Takes the lowest-id settings row. If the table is empty, the object comes back as its
	 * constructor made it.
	 */
	public AlarmGeneralSettingsData getGeneralSettings() {
		AlarmGeneralSettingsData settings = new AlarmGeneralSettingsData();
		// The order by id and the limit "1" make the result deterministic even if more settings
		// rows were ever added.
		Cursor cursor = getReadableDatabase().query(TABLE_GENERAL_SETTINGS, new String[] { COLUMN_ID,
				COLUMN_BRIGHTNESS_LEVEL, COLUMN_QUICKNAP_SOUND_PATH, COLUMN_QUICKNAP_SOUND_FROM_MUSIC }, null, null,
				null, null, COLUMN_ID, "1");
		try {
			if (cursor.moveToFirst()) {
				settings.setId(cursor.getInt(0));
				settings.setBrightnessLevel(cursor.getInt(1));
				settings.setQuickNapAlarmSoundPath(cursor.getString(2));
				settings.setIsQuickNapAlarmSoundFromMusic(cursor.getInt(3));
			}
		} finally {
			// Closing in finally releases the cursor even when a getter throws on an unexpected
			// column type.
			cursor.close();
		}
		return settings;
	}

	/**
	 * Returns the saved nap as "length,value,start", for example
	 * "12/17/2026 0:30:00,30,12/17/2026 21:05:20", or null when no nap is saved.
	 */
	public String getQuickNapTime() {
		Cursor cursor = getReadableDatabase().query(TABLE_QUICKNAP, new String[] { COLUMN_NAP_LENGTH,
				COLUMN_SELECTED_VALUE, COLUMN_START_TIME }, null, null, null, null, COLUMN_ID, "1");
		try {
			if (cursor.moveToFirst()) {
				// The value column is an integer, so the middle field is plain digits, such as
				// "30" for a thirty-minute nap.
				return cursor.getString(0) + "," + cursor.getInt(1) + "," + cursor.getString(2);
			}
			return null;
		} finally {
			cursor.close();
		}
	}

	/**
	 * Saves the nap, replacing any earlier one. The start is the local clock time of this call.
	 */
	public void insertQuickNapData(String napLength, int selectedValue) {
		// SQLiteOpenHelper hands back the same open database on each call. That is why the delete
		// inside the transaction below joins it.
		SQLiteDatabase db = getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put(COLUMN_NAP_LENGTH, napLength);
		values.put(COLUMN_SELECTED_VALUE, selectedValue);
		// The format uses the default locale and a 24-hour clock, with no time zone. The stored
		// start is therefore local wall time, and a reader must parse it with the same pattern.
		values.put(COLUMN_START_TIME, new SimpleDateFormat("MM/dd/yyyy HH:mm:ss").format(new Date()));
		// Deleting and inserting in one transaction means a failure leaves the earlier nap in
		// place instead of no nap at all.
		db.beginTransaction();
		try {
			deleteQuickNapAlarm();
			db.insert(TABLE_QUICKNAP, null, values);
			db.setTransactionSuccessful();
		} finally {
			db.endTransaction();
		}
	}

	/**
	 * With no where clause, every nap row is removed, so at most one row remains after each
	 * insertQuickNapData.
	 */
	public void deleteQuickNapAlarm() {
		getWritableDatabase().delete(TABLE_QUICKNAP, null, null);
	}
}
