/*
 * Applies the user's stored theme choice before subclasses build their views. The numeric theme
 * index is read from default shared preferences, mapped to a style, and set ahead of the
 * framework's onCreate.
 */
package com.velnonix.itihasd;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.support.v7.app.AppCompatActivity;

public abstract class BaseActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        String strThemeID = preferences.getString("themePreferences", "0");
        // Throws NumberFormatException on a non-numeric stored value; any number other than 1,
        // including the default 0, selects MyTheme.
        int themeID = Integer.parseInt(strThemeID);
        switch (themeID){
            case 0:
                setTheme(R.style.MyTheme);
                break;
            case 1:
                setTheme(R.style.RedTheme);
                break;
            default:
                setTheme(R.style.MyTheme);

        }

        // Runs after setTheme so the chosen style is in place when the window is created.
        super.onCreate(savedInstanceState);
    }
}
