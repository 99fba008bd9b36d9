/*
 * Drives DetailsActivity in Robolectric through three things: paging between its parts, toggling a
 * part's bookmark from the toolbar, and sharing the shown part with an installed app. AsyncTasks
 * run on the calling thread and their results arrive when the main looper idles, so each step that
 * loads or posts work is followed by idle(). Helpers read the shown page's header, the bookmark
 * icon's colour and the stored isbookmarked flag. Another helper registers a fake app that accepts
 * text/plain shares.
 */
package com.velnonix.itihasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.os.Bundle;
import android.os.Looper;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.text.TextPaint;
import android.view.Menu;
import android.view.SubMenu;
import android.widget.TextView;

import com.joanzapata.iconify.IconDrawable;
import com.velnonix.itihasd.ContentProviders.DataProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowPausedAsyncTask;

@RunWith(RobolectricTestRunner.class)
public class DetailsActivityTest {

    /**
     * This is the component of the fake app that installNotesApp registers. It exists only in the
     * test's package manager.
     */
    private static final ComponentName NOTES = new ComponentName("com.example.notes", "com.example.notes.Share");

    private DetailsActivity activity;

    @Before
    public void openTheFreedomStruggle() {
        // Each AsyncTask, and so each CursorLoader load, runs immediately on the calling thread.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        // SELECTED_ID 2 opens The Freedom Struggle. Its first part has _id 1, which the bookmark
        // test checks.
        activity = Robolectric.buildActivity(DetailsActivity.class,
                new Intent().putExtra(MainActivity.SELECTED_ID, 2L)).setup().get();
        idle();
    }

    /**
     * Runs every message already due on the main looper, which delivers loader results and posted
     * UI work.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String shownHeader() {
        ViewPager pager = (ViewPager) activity.findViewById(R.id.vpPager);
        // instantiateItem returns the fragment the adapter already holds for the current position,
        // which is the visible page.
        DataPartFragment page = (DataPartFragment) ((FragmentStatePagerAdapter) pager.getAdapter())
                .instantiateItem(pager, pager.getCurrentItem());
        return ((TextView) page.getView().findViewById(R.id.TvHeader)).getText().toString();
    }

    private Menu menu() {
        return ((Toolbar) activity.findViewById(R.id.my_awesome_toolbar)).getMenu();
    }

    private int bookmarkIconColor() throws Exception {
        // IconDrawable has no getter for its colour, so the private paint field is read by
        // reflection. Renaming that field in the library would break this helper.
        Field paint = IconDrawable.class.getDeclaredField("paint");
        paint.setAccessible(true);
        return ((TextPaint) paint.get(menu().findItem(R.id.menu_item_bookmark).getIcon())).getColor();
    }

    /**
     * Reads isbookmarked straight from the provider, so the test checks the stored value and not
     * only the icon.
     */
    private int isBookmarked(long dataPartId) {
        try (Cursor c = activity.getContentResolver().query(DataProvider.CONTENT_URI_DATAPART,
                new String[]{"isbookmarked"}, "_id = ?", new String[]{String.valueOf(dataPartId)}, null)) {
            c.moveToFirst();
            return c.getInt(0);
        }
    }

    /**
     * Registers a fake activity with an ACTION_SEND filter for text/plain in the default category,
     * so the share sub menu lists it.
     */
    private void installNotesApp() throws Exception {
        IntentFilter takesText = new IntentFilter(Intent.ACTION_SEND);
        takesText.addCategory(Intent.CATEGORY_DEFAULT);
        takesText.addDataType("text/plain");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(NOTES);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(NOTES, takesText);
    }

    private SubMenu openShareList() {
        // Opening the share item makes its provider fill the sub menu; idle() runs any posted menu
        // work before the sub menu is read.
        menu().performIdentifierAction(R.id.menu_item_share, 0);
        idle();
        return menu().findItem(R.id.menu_item_share).getSubMenu();
    }

    @Test
    public void pagesThroughTheTextsParts() {
        // The pager starts on the first part. Next and Prev each move one page, and idle() lets
        // each change settle before the header is read.
        assertEquals("The Revolt of 1857", shownHeader());
        activity.findViewById(R.id.btnNext).performClick();
        idle();
        assertEquals("Independence", shownHeader());
        activity.findViewById(R.id.btnPrev).performClick();
        idle();
        assertEquals("The Revolt of 1857", shownHeader());

        // Up goes to the parent that the manifest names
        assertTrue(shadowOf(activity).clickMenuItem(android.R.id.home));
        assertEquals(MainActivity.class.getName(),
                activity.getSupportParentActivityIntent().getComponent().getClassName());
    }

    @Test
    public void bookmarkTogglesThePartAndItsIconColour() throws Exception {
        // The icon is drawn in primary_light while the shown part is unmarked and in accent once
        // it is marked.
        int unmarked = activity.getResources().getColor(R.color.primary_light);
        int marked = activity.getResources().getColor(R.color.accent);
        assertEquals(unmarked, bookmarkIconColor());

        // Each toolbar tap flips the stored flag of part 1, the shown part, and recolours the
        // icon: first 0 to 1, then back to 0.
        menu().performIdentifierAction(R.id.menu_item_bookmark, 0);
        assertEquals(1, isBookmarked(1));
        assertEquals(marked, bookmarkIconColor());

        menu().performIdentifierAction(R.id.menu_item_bookmark, 0);
        assertEquals(0, isBookmarked(1));
        assertEquals(unmarked, bookmarkIconColor());
    }

    @Test
    public void sharePicksAnAppAndSendsItTheShownPart() throws Exception {
        installNotesApp();
        SubMenu apps = openShareList();
        // Only the fake app accepts text/plain sends in the test environment, so the list has
        // exactly one item.
        assertEquals(1, apps.size());

        apps.performIdentifierAction(apps.getItem(0).getItemId(), 0);
        Intent sent = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals(NOTES, sent.getComponent());
        assertEquals("text/plain", sent.getType());
        // EXTRA_TEXT holds three lines of the shown part, each ending in a newline, beginning with
        // its header.
        assertEquals("The Revolt of 1857\nThe first war of independence\nSoldiers of the East India Company rose "
                + "at Meerut in May 1857, and the revolt spread across northern India.\n",
                sent.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void shareStartsNothingBeforeThePartsHaveLoaded() throws Exception {
        installNotesApp();
        // A first activity is built and its state saved, so the second one can be restored from
        // that state.
        Intent freedomStruggle = activity.getIntent();
        Bundle state = new Bundle();
        Robolectric.buildActivity(DetailsActivity.class, freedomStruggle).setup().saveInstanceState(state);
        // The restored page shows the share button while the loaders have not yet run
        ShadowPausedAsyncTask.overrideExecutor(new ArrayList<Runnable>()::add);
        // The activity is restored while every AsyncTask waits in a list that is never run, so no
        // part data reaches it.
        activity = Robolectric.buildActivity(DetailsActivity.class, freedomStruggle).setup(state).get();
        idle();
        SubMenu apps = openShareList();

        apps.performIdentifierAction(apps.getItem(0).getItemId(), 0);
        // With no part loaded, the extras come back null and the share provider starts no
        // activity.
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
