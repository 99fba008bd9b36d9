/*
 * Hosts the app's navigation drawer and a single fragment container, starting with the category
 * list. Taps from the category list and the sub-category list both go through
 * handleCategorySelection. A SUBCATEGORY type pushes a SubCategoriesListFragment for that category
 * onto the back stack, and a DATA type opens DetailsActivity. Bookmarks open DetailsActivity
 * directly with a data part ID. CURRENT_FRAGMENT follows the shown fragment: addFragment and each
 * fragment's onStart callback update it, onSaveInstanceState stores it under "mContent", and
 * onCreate restores it.
 */
package com.velnonix.itihasd;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;

import com.velnonix.itihasd.Models.Category;
import com.velnonix.itihasd.Utils.Utils;

/*
 * Main page of the application with the left side navigation panel.
 * This activity has fragment container in which all other views are added as fragments.
 * */
public class MainActivity extends BaseActivity
        implements NavigationView.OnNavigationItemSelectedListener,
        CategoriesListFragment.OnCategorySelectedListener,
        SubCategoriesListFragment.OnSubCategorySelectedListener,
        BookmarksListFragment.OnBookmarkSelectedListener,
        Utils.OnFragmentBackButtonPressedListener {

    /**
     * Argument key for the ID of a SUBCATEGORY-type category; SubCategoriesListFragment reads it
     * back in onViewCreated.
     */
    public static final String SELECTED_CATEGORY_ID = "SELECTED_CATEGORY_ID";
    /**
     * DetailsActivity extra key used when a DATA-type category is chosen; the value is that
     * category's own ID.
     */
    public static final String SELECTED_ID = "SELECTED_ID";
    /**
     * DetailsActivity extra key used when a bookmark is chosen; the value is a data part ID, so
     * the two cases arrive under different keys.
     */
    public static final String SELECTED_DATAPART_ID = "SELECTED_DATAPART_ID";
    /**
     * Fragment last placed in the container or last reported by a fragment's onStart; this is what
     * the state bundle stores and onCreate restores.
     */
    Fragment CURRENT_FRAGMENT;
    CoordinatorLayout cl;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

        cl = (CoordinatorLayout) findViewById(R.id.coordinatorLayout);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.setDrawerListener(toggle);
        toggle.syncState();

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);

        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        // After recreation, the fragment saved under "mContent" becomes current and is placed with
        // replace. On first launch the category list is added as the root, outside the back stack,
        // so Back from it falls through to the activity's default handling.
        if (savedInstanceState != null){
                CURRENT_FRAGMENT = getFragmentManager().getFragment(savedInstanceState, "mContent");
                fragmentTransaction.replace(R.id.fragment_container, CURRENT_FRAGMENT);
                fragmentTransaction.commit();
        }
        else {
            CategoriesListFragment fragCategories = new CategoriesListFragment();
            CURRENT_FRAGMENT = fragCategories;
            fragmentTransaction.add(R.id.fragment_container, fragCategories);
            fragmentTransaction.commit();
        }
	}


	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return true;
	}


	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
	}

    /**
     * Back is handled in priority order: an open drawer is closed first, otherwise one back-stack
     * entry is popped, and only with an empty stack does the default handling run.
     */
    @Override
    public void onBackPressed() {
        FragmentManager fragmentManager = getFragmentManager();
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START))
        {
            drawer.closeDrawer(GravityCompat.START);
        }
        else if(fragmentManager.getBackStackEntryCount() != 0)
            fragmentManager.popBackStack();
        else
            super.onBackPressed();

    }

	@Override
	public void onCategorySelected(Category selectedCategory) {
        handleCategorySelection(selectedCategory);
	}

    /**
     * Routes by type ID, cast from long to int for the switch. For example, type SUBCATEGORY with
     * ID 7 gives a SubCategoriesListFragment whose arguments hold SELECTED_CATEGORY_ID = 7. A DATA
     * type starts DetailsActivity with the ID under SELECTED_ID. Any other type matches no case
     * and nothing happens.
     */
    private void handleCategorySelection(Category selectedCategory) {
        switch ((int)selectedCategory.getCategoryTypeID())
            {
                case Utils.CategoryType.SUBCATEGORY:
                    Bundle payload = new Bundle();
                    payload.putLong(SELECTED_CATEGORY_ID, selectedCategory.getID());
                    SubCategoriesListFragment fragSubCategories = new SubCategoriesListFragment();
                    FragmentTransaction fragmentTransaction = addFragment(payload, fragSubCategories);
                    // Pushed on the back stack so Back returns to the list it was opened from.
                    fragmentTransaction.addToBackStack(null);
                    fragmentTransaction.commit();
                    break;
                case Utils.CategoryType.DATA:
                    startDetailsActivity(SELECTED_ID, selectedCategory.getID());
                    break;
            }
    }

    /**
     * Sets the arguments before the fragment is attached, records it as CURRENT_FRAGMENT and
     * stages a replace of the container. The back stack and the commit are left to the caller.
     */
    private FragmentTransaction addFragment(Bundle payload, Fragment fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragment.setArguments(payload);
        CURRENT_FRAGMENT = fragment;
        fragmentTransaction.replace(R.id.fragment_container, fragment);
        return fragmentTransaction;
    }

    @Override
    public void onSubCategorySelected(Category selectedCategory) {
        handleCategorySelection(selectedCategory);
    }

    /**
     * Starts DetailsActivity with one long extra; the caller's key tells which kind of ID the
     * value is.
     */
    private void startDetailsActivity(String BundleKey, long BundleValue){
        Bundle payload = new Bundle();
        payload.putLong(BundleKey, BundleValue);
        Intent myIntent = new Intent(this, DetailsActivity.class);
        myIntent.putExtras(payload);
        this.startActivity(myIntent);
    }

    /**
     * Each item ID is tested with a separate if. The drawer is closed after every item, including
     * those handed off to Utils.
     */
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();
        if (id == R.id.nav_bookmark) {
            BookmarksListFragment fragBookmark = new BookmarksListFragment();
            FragmentTransaction fragmentTransaction = addFragment(null, fragBookmark);
            fragmentTransaction.addToBackStack(null);
            fragmentTransaction.commit();
        }
        if (id == R.id.nav_settings) {

            SettingsFragment fragSettings = new SettingsFragment();
            // Unlike the bookmark, licences and privacy entries, the settings replacement is not
            // added to the back stack.
            FragmentTransaction fragmentTransaction = addFragment(null, fragSettings);
            fragmentTransaction.commit();
        }
        if (id == R.id.nav_rateus) {
            Utils.rateUs(this);
        }
        if (id == R.id.nav_likeus) {
            // The web link and the app link both come from string resources and are passed
            // together to Utils.likeOnFacebook.
            String facebookHttpUrl = this.getResources().getString(R.string.FacebookPageLink);
            String facebookAppUrl = this.getResources().getString(R.string.FacebookAppLink);
            Utils.likeOnFacebook(this, facebookHttpUrl, facebookAppUrl);
        }
        if (id == R.id.nav_moreapps) {
            Utils.moreAppsFromThisPublisher(this);
        }
        if (id == R.id.nav_licences) {
            openLicencesFragment(this);
        }
        if (id == R.id.nav_privcy) {
            openprivcyFragment(this);
        }
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }

    private void openLicencesFragment(MainActivity mainActivity) {
        Fragment fragLicenses = new LicensesFragment();
        FragmentTransaction fragmentTransaction = addFragment(null, fragLicenses);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    private void openprivcyFragment(MainActivity mainActivity) {
        // Same pattern as the licences screen, with privcyFragment as the content; it is pushed on
        // the back stack.
        Fragment fragprivcy = new privcyFragment();
        FragmentTransaction fragmentTransaction = addFragment(null, fragprivcy);
        fragmentTransaction.addToBackStack(null);
        fragmentTransaction.commit();
    }
    /**
     * A bookmark carries a data part ID, so it goes straight to DetailsActivity under
     * SELECTED_DATAPART_ID rather than through category routing.
     */
    @Override
    public void onBookmarkSelected(long DataPartID) {
        startDetailsActivity(SELECTED_DATAPART_ID, DataPartID);
    }


    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // Stores a reference to the current fragment in the bundle so onCreate can fetch it with
        // getFragment under the same key.
        getFragmentManager().putFragment(outState, "mContent", CURRENT_FRAGMENT);
    }


    /**
     * Called from fragments' onStart. It keeps CURRENT_FRAGMENT on the visible fragment after a
     * back-stack pop, where addFragment is not involved.
     */
    @Override
    public void FragmentBackButtonPressed(Fragment CurrentFragment) {
        CURRENT_FRAGMENT = CurrentFragment;
    }

}
