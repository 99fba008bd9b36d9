/*
 * Holds the column and table names for data rows and builds Data objects from a cursor, either
 * from its first row or from a given row index; Data.fromCursor forwards to both.
 */
package com.velnonix.itihasd.Database;

import android.database.Cursor;

import com.velnonix.itihasd.Models.Data;

public class DataDB {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORYID = "categoryid";
    public static final String KEY_TITLE = "title";
    public static final String DATABASE_TABLE = "data";
    public static final String DATABASE_NAME = "APP_DB";

    public static Data fromCursor(Cursor c) {
        // This overload always rewinds to the first row, so wherever the caller left the cursor is
        // ignored.
        c.moveToFirst();
        long ID = c.getLong(c.getColumnIndex(KEY_ROWID));
        long CategoryID = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String Title = c.getString(c.getColumnIndex(KEY_TITLE));
        return new Data(ID, CategoryID, Title);
    }

    public static Data fromCursor(Cursor c, int position) {
        // The position is zero-based, so for a cursor of 5 rows, 4 is the last one; the cursor
        // stays at that row afterwards.
        c.moveToPosition(position);
        long ID = c.getLong(c.getColumnIndex(KEY_ROWID));
        long CategoryID = c.getLong(c.getColumnIndex(KEY_CATEGORYID));
        String Title = c.getString(c.getColumnIndex(KEY_TITLE));
        return new Data(ID, CategoryID, Title);
    }
}
