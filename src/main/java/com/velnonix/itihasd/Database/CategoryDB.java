/*
 * Names the columns and table of the category store and turns the cursor's current row into a
 * Category. It does not move the cursor, so the caller must position it first; Category.fromCursor
 * forwards here.
 */
package com.velnonix.itihasd.Database;

import android.database.Cursor;

import com.velnonix.itihasd.Models.Category;

public class CategoryDB {

    public static final String KEY_ROWID = "_id";
    public static final String KEY_CATEGORY_NAME = "categoryname";
    public static final String KEY_PARENTCATEGORY = "parentcategoryid";
    public static final String KEY_CATEGORYTYPEID = "categorytypeid";
    public static final String DATABASE_TABLE = "categories";

    public static final String DATABASE_NAME = "APP_DB";

    /**
     * Each column is looked up by name, so column order in the query doesn't matter, but all four
     * columns must be present.
     */
    public static Category fromCursor(Cursor c) {
        long ID = c.getLong(c.getColumnIndex(KEY_ROWID));
        String CategoryName = c.getString(c.getColumnIndex(KEY_CATEGORY_NAME));
        long ParentCategory = c.getLong(c.getColumnIndex(KEY_PARENTCATEGORY));
        long CategoryTypeID = c.getLong(c.getColumnIndex(KEY_CATEGORYTYPEID));
        return new Category(ID, CategoryName, ParentCategory, CategoryTypeID);
    }
}
