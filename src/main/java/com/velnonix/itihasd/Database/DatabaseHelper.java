/*
 * Builds the database the first time it is opened by running res/raw/app_db.sql one line at a
 * time. Each non-blank line must therefore hold one complete SQL statement, because a statement
 * split over lines would reach execSQL in pieces. A failure to read the resource is rethrown as
 * SQLException, so creation does not finish silently with partial content.
 */
package com.velnonix.itihasd.Database;

import android.content.Context;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.velnonix.itihasd.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

/*
 * Opens the app's database APP_DB; on creation runs res/raw/app_db.sql,
 * which creates the tables and fills them with the app's content, one statement a line.
 * */
public class DatabaseHelper extends SQLiteOpenHelper {

    private static final int DATABASE_VERSION = 1;
    private final Context context;

    public DatabaseHelper(Context context) {
        // SQLiteOpenHelper calls onCreate only when no database file of this name exists yet, so
        // the script runs once per install.
        super(context, CategoryDB.DATABASE_NAME, null, DATABASE_VERSION);
        this.context = context;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        // The raw resource is decoded as UTF-8, and try-with-resources closes the reader even when
        // execSQL throws.
        try (BufferedReader reader = new BufferedReader(new InputStreamReader(
                context.getResources().openRawResource(R.raw.app_db), "UTF-8"))) {
            String statement;
            while ((statement = reader.readLine()) != null) {
                // Blank and whitespace-only lines are skipped, so only lines with text reach
                // execSQL.
                if (!statement.trim().isEmpty())
                    db.execSQL(statement);
            }
        } catch (IOException e) {
            throw new SQLException("Could not read the app's content", e);
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }
}
