/*
 * Exercises MainActivity end to end in Robolectric. It covers the category list and drill-down,
 * the bookmark list, settings and theme, the licence and privacy pages, outside links, back
 * handling and recreation. Each test starts from setup() in @Before and idles the main looper
 * after each action, because loader results and fragment changes are posted. FirstpageTest also
 * uses the static idle and shownNames helpers. The list screens share the RecyclerView id
 * lvGenericList, so shownNames reads whichever list is current by a text view id inside its rows.
 */
package com.velnonix.itihasd;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.net.Uri;
import android.os.Looper;
import android.preference.ListPreference;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.velnonix.itihasd.ContentProviders.DataProvider;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowPausedAsyncTask;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /**
     * The controller is kept so that recreate() can rebuild the same activity; activity is
     * reassigned from it afterwards.
     */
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
        return shownNames(activity, textViewId);
    }

    /**
     * Reads only the attached child views, so it lists the rows laid out on screen and not every
     * adapter item.
     */
    static List<String> shownNames(Activity activity, int textViewId) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.lvGenericList);
        for (int i = 0; i < list.getChildCount(); i++)
            names.add(((TextView) list.getChildAt(i).findViewById(textViewId)).getText().toString());
        return names;
    }

    private void tap(int position) {
        // Clicks the laid-out row at that adapter position. If the row is not laid out, the holder
        // is null and the call throws.
        list().findViewHolderForAdapterPosition(position).itemView.performClick();
        idle();
    }

    private void navigate(int drawerItemId) {
        ((NavigationView) activity.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(drawerItemId, 0);
        idle();
    }

    /**
     * Returns the data of the ACTION_VIEW intent the drawer item started. getNextStartedActivity
     * also removes that intent from the queue, so each call sees the next one.
     */
    private Uri linkOpenedBy(int drawerItemId) {
        navigate(drawerItemId);
        Intent view = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getData();
    }

    /**
     * Builds a new DetailsActivity to read the theme that a newly created activity takes from the
     * stored preference.
     */
    private int themeOfNewActivities() {
        return Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra(MainActivity.SELECTED_ID, 2L))
                .setup().get().getThemeResId();
    }

    private List<String> shownLicenceNames() {
        ViewGroup licences = (ViewGroup) activity.findViewById(R.id.lvLiceses);
        List<String> names = new ArrayList<>();
        // Steps by two because LicenseView adds a name view and then a text view for each entry,
        // so the even children are the names.
        for (int i = 0; i < licences.getChildCount(); i += 2)
            names.add(((TextView) licences.getChildAt(i)).getText().toString());
        return names;
    }

    private void recreate() {
        controller.recreate();
        activity = controller.get();
        idle();
    }

    @Test
    public void showsTheTopLevelCategories() {
        assertEquals(Arrays.asList("Ancient India", "The Freedom Struggle"), shownNames(R.id.TvCategoryName));
    }

    @Test
    public void aCategoryOpensItsSubcategoriesOrItsText() {
        // Tapping row 0 opens Ancient India, and its sub categories replace the list.
        tap(0);
        assertEquals(Arrays.asList("The Indus Valley Civilisation", "The Maurya Empire"),
                shownNames(R.id.TvCategoryName));

        // Tapping the second sub category starts DetailsActivity with SELECTED_ID 4 instead of
        // opening another list.
        tap(1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        assertEquals(DetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals(4, details.getLongExtra(MainActivity.SELECTED_ID, -1));
    }

    @Test
    public void bookmarksListsTheMarkedPartsAndOpensOne() {
        ContentValues marked = new ContentValues();
        marked.put("isbookmarked", 1);
        // Parts 4 and 5 are bookmarked directly through the provider before the bookmark screen
        // opens.
        for (String id : new String[]{"4", "5"})
            activity.getContentResolver().update(Uri.withAppendedPath(DataProvider.CONTENT_URI_DATAPART, id), marked, null, null);

        navigate(R.id.nav_bookmark);
        // The two bookmarks appear in part id order, 4 then 5.
        assertEquals(Arrays.asList("Trade and crafts", "Decline"), shownNames(R.id.TvHeader));

        tap(1);
        Intent details = shadowOf(activity).getNextStartedActivity();
        // A bookmark passes SELECTED_DATAPART_ID, here the part id 5, instead of a category id.
        assertEquals(5, details.getLongExtra(MainActivity.SELECTED_DATAPART_ID, -1));
        DetailsActivity part = Robolectric.buildActivity(DetailsActivity.class, details).setup().get();
        idle();
        // Built from that intent, DetailsActivity shows part 5 directly, with Decline as its sub
        // header.
        assertEquals("Decline", ((TextView) part.findViewById(R.id.TvSubHeader)).getText().toString());

        // Removing the last bookmarks empties the list
        marked.put("isbookmarked", 0);
        for (String id : new String[]{"4", "5"})
            activity.getContentResolver().update(Uri.withAppendedPath(DataProvider.CONTENT_URI_DATAPART, id), marked, null, null);
        // The open list empties without reopening the screen, because idling delivers the loader's
        // reload after the provider change.
        idle();
        assertEquals(0, list().getAdapter().getItemCount());
        assertEquals(Arrays.asList(), shownNames(R.id.TvHeader));
    }

    @Test
    public void settingsChangeTheThemeOfTheActivitiesCreatedAfter() {
        navigate(R.id.nav_settings);
        ListPreference theme = (ListPreference) ((SettingsFragment) activity.getFragmentManager()
                .findFragmentById(R.id.fragment_container)).findPreference("themePreferences");
        // Before any change, the activity uses MyTheme, the theme for value 0.
        assertEquals(R.style.MyTheme, activity.getThemeResId());

        // Value 1 gives RedTheme to activities created afterwards, and to this one once it is
        // recreated.
        theme.setValue("1");
        assertEquals(R.style.RedTheme, themeOfNewActivities());
        recreate();
        assertEquals(R.style.RedTheme, activity.getThemeResId());

        theme.setValue("0");
        assertEquals(R.style.MyTheme, themeOfNewActivities());
    }

    @Test
    public void licencesAndPrivacyListTheirEntries() {
        navigate(R.id.nav_licences);
        // Each page lists the names of its entries in order.
        assertEquals(Arrays.asList("Android Support Library", "Iconify"), shownLicenceNames());
        navigate(R.id.nav_privcy);
        assertEquals(Arrays.asList("Privacy policy", "Advertising", "Contact"), shownLicenceNames());
    }

    @Test
    public void outsideLinksOpenTheirPages() {
        assertEquals(activity.getString(R.string.RateUsLink), linkOpenedBy(R.id.nav_rateus).toString());
        assertEquals(activity.getString(R.string.MoreAppsFromThisPublisher), linkOpenedBy(R.id.nav_moreapps).toString());
        assertEquals(activity.getString(R.string.FacebookPageLink), linkOpenedBy(R.id.nav_likeus).toString());

        // Once a package with this name is installed, the same drawer item opens the app link
        // string instead of the page link.
        PackageInfo facebook = new PackageInfo();
        facebook.packageName = "com.facebook.katana";
        shadowOf(activity.getPackageManager()).installPackage(facebook);
        assertEquals(activity.getString(R.string.FacebookAppLink), linkOpenedBy(R.id.nav_likeus).toString());
    }

    @Test
    public void backClosesTheDrawerThenReturnsThenLeaves() {
        DrawerLayout drawer = (DrawerLayout) activity.findViewById(R.id.drawer_layout);
        // The drawer is opened without animation, so it is fully open before back is pressed.
        drawer.openDrawer(GravityCompat.START, false);
        activity.onBackPressed();
        // Robolectric draws no frames: the closing animation is stepped to its end by hand
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll();
        idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // The first back only closes the drawer, and the activity stays open.
        assertFalse(activity.isFinishing());

        // From a sub category list, back returns to the top level. With nothing left to go back
        // to, back finishes the activity.
        tap(0);
        activity.onBackPressed();
        idle();
        assertEquals(Arrays.asList("Ancient India", "The Freedom Struggle"), shownNames(R.id.TvCategoryName));

        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void recreationKeepsTheShownScreen() {
        // Recreation keeps whichever screen is shown: the sub category list after a tap, the top
        // level after back, and the SettingsFragment in the container after opening settings.
        tap(0);
        recreate();
        assertEquals(Arrays.asList("The Indus Valley Civilisation", "The Maurya Empire"), shownNames(R.id.TvCategoryName));

        activity.onBackPressed();
        idle();
        recreate();
        assertEquals(Arrays.asList("Ancient India", "The Freedom Struggle"), shownNames(R.id.TvCategoryName));

        navigate(R.id.nav_settings);
        recreate();
        assertTrue(activity.getFragmentManager().findFragmentById(R.id.fragment_container) instanceof SettingsFragment);
    }
}
