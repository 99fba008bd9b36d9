/*
 * Immutable model of one category row: its ID, name, parent category ID and type ID, all set in
 * the constructor and exposed through getters only. fromCursor forwards to CategoryDB, which reads
 * the cursor's current row without moving it.
 */
package com.velnonix.itihasd.Models;

import android.database.Cursor;

import com.velnonix.itihasd.Database.CategoryDB;

public class Category {

    private long ID;
    private String CategoryName;
    private long ParentCategoryID;
    private long CategoryTypeID;

    public Category(long ID, String CategoryName, long ParentCategoryID, long CategoryTypeID) {
        this.ID = ID;
        this.CategoryName = CategoryName;
        this.ParentCategoryID = ParentCategoryID;
        this.CategoryTypeID = CategoryTypeID;
    }

    public long getID() {
        return ID;
    }

    public String getCategoryName() {
        return CategoryName;
    }

    public long getParentCategoryID() {
        return ParentCategoryID;
    }

    public long getCategoryTypeID() {
        return CategoryTypeID;
    }

    public static Category fromCursor(Cursor c) {
        return CategoryDB.fromCursor(c);
    }
}
