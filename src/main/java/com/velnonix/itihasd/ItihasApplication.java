package com.velnonix.itihasd;

import android.app.Application;

import com.joanzapata.iconify.Iconify;
import com.joanzapata.iconify.fonts.FontAwesomeModule;
import com.joanzapata.iconify.fonts.MaterialModule;

/**
 * Application.onCreate runs before any activity, so every screen finds the fonts registered.
 */
public class ItihasApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
        // IconDrawable and IconButton need the icon fonts registered before first use
        Iconify.with(new MaterialModule()).with(new FontAwesomeModule());
    }
}
