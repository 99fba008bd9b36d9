package com.velnonix.itihasd;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private ActivityController<MainActivity> controller;
    private MainActivity activity;

    @Before
    public void startMainActivity() {
        // The CursorLoaders load at once; their results arrive when the main looper idles
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        activity = controller.get();
        idle();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private RecyclerView list() {
        return (RecyclerView) activity.findViewById(R.id.lvGenericList);
    }

    private List<String> shownNames(int textViewId) {
        List<String> names = new ArrayList<>();
        RecyclerView list = list();
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(textViewId)).getText().toString());
        return names;
    }

    private void tap(int position) {
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    @Test
    public void showsTheTopLevelCategories() {
        assertEquals(java.util.Arrays.asList("Ancient India", "The Freedom Struggle"), shownNames(R.id.TvCategoryName));
    }

    @Test
    public void aCategoryOpensItsSubcategoriesOrItsText() {
        tap(0);
        assertEquals(java.util.Arrays.asList("The Indus Valley Civilisation", "The Maurya Empire"),
                shownNames(R.id.TvCategoryName));

        tap(1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getLongExtra(MainActivity.SELECTED_ID, -1));
    }
}
