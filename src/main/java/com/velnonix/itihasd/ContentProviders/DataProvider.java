/*
 * Serves read queries over a local SQLite database for categories, data and data parts, and
 * supports one kind of write: updating a single data part by id. Incoming URIs are mapped to
 * integer codes by a static UriMatcher, and each code picks a table for query or a branch in
 * update. Cursors returned by query are registered for change notification on their URI, and
 * update sends notifyChange on the URI it was given. Insert, delete and getType return fixed empty
 * results.
 */
package com.velnonix.itihasd.ContentProviders;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteQueryBuilder;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.velnonix.itihasd.Database.DatabaseHelper;

public class DataProvider extends ContentProvider  {

	// Database
	private DatabaseHelper database;

	/**
	 * Every content URI below is built from this authority and one path segment.
	 */
	private static final String AUTHORITY = "com.velnonix.itihasd.ContentProviders.DataProvider";
	private static final String PATH_CATEGORY = "categories";
	private static final String PATH_SUBCATEGORY = "subcategories";
	private static final String PATH_DATA = "data";
	private static final String PATH_DATAPART = "dataparts";

	public static final Uri CONTENT_URI_CATEGORY = Uri.parse("content://" + AUTHORITY
		+ "/" + PATH_CATEGORY);
	public static final Uri CONTENT_URI_SUBCATEGORY = Uri.parse("content://" + AUTHORITY
		+ "/" + PATH_SUBCATEGORY);
	public static final Uri CONTENT_URI_DATA = Uri.parse("content://" + AUTHORITY + "/"
		+ PATH_DATA);
	public static final Uri CONTENT_URI_DATAPART = Uri.parse("content://" + AUTHORITY
		+ "/" + PATH_DATAPART);

	/**
	 * Each code names a URI pattern that the matcher can return; codes 1 to 4 are handled by query
	 * and code 5 only by update.
	 */
	private static final int CATEGORIES = 1;
	private static final int SUBCATEGORIES = 2;
	private static final int DATA = 3;
	private static final int DATAPART = 4;
	private static final int DATAPARTID = 5;

	private static final UriMatcher sURIMatcher = new UriMatcher(UriMatcher.NO_MATCH);

	static {
		sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY, CATEGORIES);
		// A trailing numeric id still matches CATEGORIES, but query never reads the id, so
		// "categories/7" returns the same rows as "categories" unless a selection is given.
		sURIMatcher.addURI(AUTHORITY, PATH_CATEGORY + "/#", CATEGORIES);
		sURIMatcher.addURI(AUTHORITY, PATH_SUBCATEGORY, SUBCATEGORIES);
		sURIMatcher.addURI(AUTHORITY, PATH_DATA, DATA);
		sURIMatcher.addURI(AUTHORITY, PATH_DATAPART, DATAPART);
		// DATAPARTID reaches only update; passed to query it falls to the default case and throws.
		sURIMatcher.addURI(AUTHORITY, PATH_DATAPART + "/#", DATAPARTID);
	}

	@Override
	public boolean onCreate() {
		// The helper is created here, but the database is opened only when query or update calls
		// getWritableDatabase.
		database = new DatabaseHelper(getContext());
		return false;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
	                    String[] selectionArgs, String sortOrder) {

		// Using SQLiteQueryBuilder instead of query() method
		SQLiteQueryBuilder queryBuilder = new SQLiteQueryBuilder();

		// Set the table
		queryBuilder.setTables("categories");

		int uriType = sURIMatcher.match(uri);
		switch (uriType) {
			case CATEGORIES:
				queryBuilder.setTables("categories");
				break;
			// Subcategories come from the same categories table; any narrowing must come from the
			// caller's selection.
			case SUBCATEGORIES:
				queryBuilder.setTables("categories");
				break;
			case DATA:
				queryBuilder.setTables("data");
				break;
			case DATAPART:
				queryBuilder.setTables("dataparts");
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}

		SQLiteDatabase db = database.getWritableDatabase();
		Cursor cursor = queryBuilder.query(db, projection, selection, selectionArgs, null, null,
			sortOrder);
		// make sure that potential listeners are getting notified
		cursor.setNotificationUri(getContext().getContentResolver(), uri);
		return cursor;
	}

	@Override
	public String getType(Uri uri) {
		return null;
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		return null;
	}

	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		return 0;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
	                  String[] selectionArgs) {

		int uriType = sURIMatcher.match(uri);
		SQLiteDatabase sqlDB = database.getWritableDatabase();
		int rowsUpdated = 0;
		switch (uriType) {
			case DATAPARTID:
				// For a URI ending in "dataparts/42" this gives "42", which becomes the bound
				// argument of the id clause.
				String id = uri.getLastPathSegment();
				Log.d("UPDATINGDATA", id);
				// Only updates by id; a custom selection leaves the row untouched
				if (TextUtils.isEmpty(selection)) {
					// Binding the id as an argument keeps it out of the SQL text; the result is
					// the number of rows changed, which is 0 when no row has that id.
					rowsUpdated = sqlDB.update("dataparts", values,
						"_id=?",
						new String[]{id});
				}
				break;
			default:
				throw new IllegalArgumentException("Unknown URI: " + uri);
		}
		// Observers of the URI are notified even when nothing was updated, including when a
		// non-empty selection skipped the update.
		getContext().getContentResolver().notifyChange(uri, null);
		return rowsUpdated;
	}
}
