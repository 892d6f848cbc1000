package com.welvodor.epstopik;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/**
 * Opens the app's content database "epstopik.db". On first use it is built from the asset
 * "epstopik.sql": plain SQL text, one complete statement per line; blank lines and lines starting
 * with "--" are skipped. Each helper holds its own connection, so closing one helper does not close
 * the database under other screens.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

	private static final String DB_NAME = "epstopik.db";
	private static final String DB_SCRIPT = "epstopik.sql";
	private final Context myContext;

	public DataBaseHelper(Context context) {
		// Version 1 with an empty onUpgrade: raising the number would leave the existing tables as
		// they are and never run the script again.
		super(context, DB_NAME, null, 1);
		this.myContext = context;
	}

	/**
	 * Builds the database when it does not exist yet; once built this only opens the connection.
	 */
	public void createDataBase() throws IOException {
		try {
			OpenMyReadableDatabase();
		} catch (SQLException e) {
			throw new IOException("Unable to create database", e);
		}
	}

	/**
	 * Returns a writable handle: the Zawgyi to Unicode converter updates tbl_Main through it.
	 */
	public SQLiteDatabase OpenMyReadableDatabase() {
		// Two helpers building the database at the same moment would both run the script.
		synchronized (DataBaseHelper.class) {
			return getWritableDatabase();
		}
	}

	// Runs inside SQLiteOpenHelper's transaction: when a statement fails nothing is kept, and the
	// next open tries again.
	@Override
	public void onCreate(SQLiteDatabase db) {
		try {
			BufferedReader reader = new BufferedReader(new InputStreamReader(
					myContext.getAssets().open(DB_SCRIPT), "UTF-8"));
			try {
				String line;
				while ((line = reader.readLine()) != null) {
					line = line.trim();
					if (line.length() > 0 && !line.startsWith("--")) {
						// Each line goes to execSQL on its own, so a statement split over two
						// lines fails and the whole build is rolled back.
						db.execSQL(line);
					}
				}
			} finally {
				reader.close();
			}
		} catch (IOException e) {
			// Unchecked, so it can leave onCreate; createDataBase turns it back into an
			// IOException.
			throw new SQLException("Unable to read " + DB_SCRIPT, e);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}
}
