/*
 * Queries DataProvider through the application's ContentResolver against the bundled content and
 * checks which rows each URI returns. The first test reads each of the four table URIs, then
 * bookmarks one data part by its id and checks both the stored change and the notification. The
 * second covers the rejected cases: an unknown path, an update without an id, and an update whose
 * extra selection is expected to leave the row unchanged.
 */
package com.velnonix.itihasd.ContentProviders;

import static com.velnonix.itihasd.ContentProviders.DataProvider.CONTENT_URI_CATEGORY;
import static com.velnonix.itihasd.ContentProviders.DataProvider.CONTENT_URI_DATA;
import static com.velnonix.itihasd.ContentProviders.DataProvider.CONTENT_URI_DATAPART;
import static com.velnonix.itihasd.ContentProviders.DataProvider.CONTENT_URI_SUBCATEGORY;
import static java.util.Arrays.asList;
import static java.util.Collections.emptyList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DataProviderTest {

    private final ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
    /**
     * These shared update values set isbookmarked to 1. They are filled in the instance
     * initializer, since JUnit creates a new instance for each test method.
     */
    private final ContentValues marked = new ContentValues();

    {
        marked.put("isbookmarked", 1);
    }

    /**
     * Returns one column as strings, sorted by _id so the expected lists have a fixed order.
     * Try-with-resources closes the cursor.
     */
    private List<String> column(Uri uri, String column, String selection, String... selectionArgs) {
        List<String> values = new ArrayList<>();
        try (Cursor c = resolver.query(uri, new String[]{column}, selection, selectionArgs, "_id")) {
            while (c.moveToNext())
                values.add(c.getString(0));
        }
        return values;
    }

    @Test
    public void answersEachTableAndUpdatesAPartById() {
        assertEquals(asList("Ancient India", "The Freedom Struggle"),
                column(CONTENT_URI_CATEGORY, "categoryname", "parentcategoryid = ?", "0"));
        assertEquals(asList("The Indus Valley Civilisation", "The Maurya Empire"),
                column(CONTENT_URI_SUBCATEGORY, "categoryname", "parentcategoryid = ?", "1"));
        assertEquals(asList("The Indus Valley Civilisation"), column(CONTENT_URI_DATA, "title", "categoryid = ?", "3"));
        // Data 2 has the parts with ids 3, 4 and 5, and part 4 is bookmarked below.
        assertEquals(asList("3", "4", "5"), column(CONTENT_URI_DATAPART, "_id", "dataid = ?", "2"));

        Uri part = Uri.withAppendedPath(CONTENT_URI_DATAPART, "4");
        // An update on a URI that ends in an id changes only that row, so the count is 1.
        assertEquals(1, resolver.update(part, marked, null, null));
        assertEquals(asList("4"), column(CONTENT_URI_DATAPART, "_id", "isbookmarked = ?", "1"));
        // The first notified URI is the part's own URI, so observers of that item hear of the
        // change.
        assertEquals(part, shadowOf(resolver).getNotifiedUris().get(0).uri);
    }

    @Test
    public void refusesUnknownUrisAndLeavesPartsOfACustomSelection() {
        Uri unknown = Uri.parse("content://com.velnonix.itihasd.ContentProviders.DataProvider/books");
        assertThrows(IllegalArgumentException.class, () -> resolver.query(unknown, null, null, null, null));
        // An update on the table URI with no id is expected to throw instead of updating every
        // row.
        assertThrows(IllegalArgumentException.class, () -> resolver.update(CONTENT_URI_DATAPART, marked, null, null));

        Uri part = Uri.withAppendedPath(CONTENT_URI_DATAPART, "4");
        // Part 4 does belong to data 2, yet the count is 0: with an id URI, the caller's own
        // selection is expected to leave the row unchanged.
        assertEquals(0, resolver.update(part, marked, "dataid = ?", new String[]{"2"}));
        // No part ends up bookmarked, which confirms that the update had no effect.
        assertEquals(emptyList(), column(CONTENT_URI_DATAPART, "_id", "isbookmarked = ?", "1"));
    }
}
