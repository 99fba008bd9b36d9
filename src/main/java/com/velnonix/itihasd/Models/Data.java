/*
 * Immutable model of a data row with its ID, owning category ID and title. Its two fromCursor
 * methods forward to DataDB, one reading the first row and the other a given position.
 */
package com.velnonix.itihasd.Models;

import android.database.Cursor;

import com.velnonix.itihasd.Database.DataDB;

public class Data {

    private long ID;
    private long CategoryID;
    private String Title;

    public Data(long ID, long CategoryID, String Title) {
        super();
        this.ID = ID;
        this.CategoryID = CategoryID;
        this.Title = Title;
    }

    public String getTitle() {
        return Title;
    }

    public long getID() {
        return ID;
    }

    public long getCategoryID() {
        return CategoryID;
    }

    public static Data fromCursor(Cursor c) {
        return DataDB.fromCursor(c);
    }

    public static Data fromCursor(Cursor cursor, int position) {
        return DataDB.fromCursor(cursor, position);
    }
}
