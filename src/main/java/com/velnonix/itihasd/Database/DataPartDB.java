/*
 * Holds the column and table names for content parts and maps a cursor row to a DataPart. The
 * single-argument form reads whatever row the cursor is on, while the positional form first moves
 * to the given row. Both read the same seven columns in the same way, so a column change must be
 * made in both. DataPart.fromCursor forwards to them.
 */
package com.velnonix.itihasd.Database;

import android.database.Cursor;

import com.velnonix.itihasd.Models.DataPart;

public class DataPartDB {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_DATAID = "dataid";
    public static final String KEY_HEADER = "header";
    public static final String KEY_SUBHEADER = "subheader";
    public static final String KEY_IMAGEFILE = "imagefile";
    public static final String KEY_CONTENT = "content";
    public static final String KEY_ISBOOKMARKED = "isbookmarked";
    public static final String DATABASE_TABLE = "dataparts";
    public static final String DATABASE_NAME = "APP_DB";

    public static DataPart fromCursor(Cursor c) {

        long ID = c.getLong(c.getColumnIndex(KEY_ROWID));
        long DataID = c.getLong(c.getColumnIndex(KEY_DATAID));
        // The four text columns may hold SQL NULL, and each is checked first so that such a field
        // becomes a Java null in the model.
        String Header = c.isNull(c.getColumnIndex(KEY_HEADER)) ? null : c.getString(c.getColumnIndex(KEY_HEADER));
        String SubHeader = c.isNull(c.getColumnIndex(KEY_SUBHEADER)) ? null : c.getString(c.getColumnIndex(KEY_SUBHEADER));
        String Imagefile = c.isNull(c.getColumnIndex(KEY_IMAGEFILE)) ? null : c.getString(c.getColumnIndex(KEY_IMAGEFILE));
        String Content = c.isNull(c.getColumnIndex(KEY_CONTENT)) ? null : c.getString(c.getColumnIndex(KEY_CONTENT));
        // The flag is stored as an integer, and only 1 counts as bookmarked, so 0 or 2 both give
        // false.
        boolean isBookmarked = (c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1);
        return new DataPart(ID, DataID, Header, SubHeader, Imagefile, Content, isBookmarked);
    }

    public static DataPart fromCursor(Cursor c, int position) {
        // Unlike the other overload, this moves the cursor, so the caller's position is changed
        // afterwards.
        c.moveToPosition(position);
        long ID = c.getLong(c.getColumnIndex(KEY_ROWID));
        long DataID = c.getLong(c.getColumnIndex(KEY_DATAID));
        String Header = c.isNull(c.getColumnIndex(KEY_HEADER)) ? null : c.getString(c.getColumnIndex(KEY_HEADER));
        String SubHeader = c.isNull(c.getColumnIndex(KEY_SUBHEADER)) ? null : c.getString(c.getColumnIndex(KEY_SUBHEADER));
        String Imagefile = c.isNull(c.getColumnIndex(KEY_IMAGEFILE)) ? null : c.getString(c.getColumnIndex(KEY_IMAGEFILE));
        String Content = c.isNull(c.getColumnIndex(KEY_CONTENT)) ? null : c.getString(c.getColumnIndex(KEY_CONTENT));
        boolean isBookmarked = (c.getInt(c.getColumnIndex(KEY_ISBOOKMARKED)) == 1);
        return new DataPart(ID, DataID, Header, SubHeader, Imagefile, Content, isBookmarked);
    }
}
