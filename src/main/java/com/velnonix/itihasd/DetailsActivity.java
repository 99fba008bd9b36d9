/*
 * Pages through data parts in a ViewPager, with prev/next buttons and a share action for the
 * visible part. The launch intent carries either a category ID or a single data-part ID. A
 * category starts a two-step load: first the Data row for the category, whose ID then selects all
 * of its parts. A lone data-part ID loads just that row. Both part loaders feed one
 * CursorPagerAdapter of DataPartFragments, built on the first cursor and swapped on later ones.
 * Sharing asks the current page's fragment for its DataPart.
 */
package com.velnonix.itihasd;

import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Intent;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.MenuItemCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import com.velnonix.itihasd.Adapters.CursorPagerAdapter;
import com.velnonix.itihasd.ContentProviders.DataProvider;
import com.velnonix.itihasd.Models.Data;
import com.velnonix.itihasd.Models.DataPart;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;
import com.joanzapata.iconify.widget.IconButton;

public class DetailsActivity extends BaseActivity implements LoaderManager.LoaderCallbacks<Cursor>,
        DynamicShareActionProvider.OnShareIntentUpdateListener, View.OnClickListener {
    /**
     * Read from the intent extras; -1 means the extra was absent.
     */
    long SELECTED_CATEGORYID;
    long SELECTED_DATAPARTID;
    /**
     * Set only once DATA_LOADER finishes; DATAPART_LOADER filters on it, so it must be created
     * afterwards.
     */
    long SELECTED_DATAID;

    private static final int DATA_LOADER = 1;
    private static final int DATAPART_LOADER = 2;
    private static final int SINGLE_DATAPART_LOADER = 3;

    /**
     * Rotation passed to RotationPageTransformer for page transitions.
     */
    private static final int DEGREES_BETWEEN_CARDS = 165;

    String contentToShare;
    ViewPager dataViewPager;
    /**
     * Columns read from the data table when loading the category's Data.
     */
    static final String[] mProjection =
            {
                    "_id",
                    "categoryid",
                    "title"
            };

    IconButton btnNext;
    IconButton btnPrev;

    /**
     * Null until the first part cursor arrives; after that only its cursor is swapped.
     */
    CursorPagerAdapter<DataPartFragment> mAdapter;
    Data item;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_details);
        Toolbar toolbar = (Toolbar) findViewById(R.id.my_awesome_toolbar);
        setSupportActionBar(toolbar);

        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        dataViewPager = (ViewPager) findViewById(R.id.vpPager);

        btnNext = (IconButton) findViewById(R.id.btnNext);
        btnPrev = (IconButton) findViewById(R.id.btnPrev);

        btnNext.setOnClickListener(this);
        btnPrev.setOnClickListener(this);


        // getExtras() must be non-null, so the activity must be started with extras.
        SELECTED_CATEGORYID = getIntent().getExtras().getLong(
                MainActivity.SELECTED_ID, -1);
        SELECTED_DATAPARTID = getIntent().getExtras().getLong(
                MainActivity.SELECTED_DATAPART_ID, -1);

        // Category wins when both IDs are present; with neither, no loader starts and the pager
        // stays empty.
        if(SELECTED_CATEGORYID!=-1){
            getLoaderManager().initLoader(DATA_LOADER, null, this);
        }else if(SELECTED_DATAPARTID!=-1){
            getLoaderManager().initLoader(SINGLE_DATAPART_LOADER, null, this);
        }


        //ADs SetUp
        AdView mAdView = (AdView) findViewById(R.id.adView);
        // Ad requests from the emulator are marked as test requests.
        AdRequest adRequest = new AdRequest.Builder()
                .addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
                .build();
        mAdView.loadAd(adRequest);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.action_menu, menu);

        MenuItem actionMenuItem = menu.findItem(R.id.menu_item_share);
        actionMenuItem.setIcon(new IconDrawable(this, MaterialIcons.md_share)
                .colorRes(R.color.primary_light)
                .actionBarSize());

        // The share item's provider is expected to be a DynamicShareActionProvider, which pulls
        // text from onShareIntentExtrasUpdate.
        DynamicShareActionProvider shareActionProvider = (DynamicShareActionProvider) MenuItemCompat
                .getActionProvider(menu
                        .findItem(R.id.menu_item_share));

        if (shareActionProvider != null) {
            shareActionProvider.setShareDataType("text/plain");
            shareActionProvider.setOnShareIntentUpdateListener(this);
        }
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem menuitem) {
        boolean handled = false;
        // Sharing is driven by the action provider, so the click is only marked handled here.
        if (menuitem.getItemId() == R.id.menu_item_share) {
            handled = true;
        }else {
            handled = super.onOptionsItemSelected(menuitem);
        }

        return handled;
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        CursorLoader cursorLoader = null;
        switch (loaderID) {
            case DATA_LOADER:
                // Returns a new CursorLoader
                cursorLoader = new CursorLoader(
                        this,   // Parent activity context
                        DataProvider.CONTENT_URI_DATA,        // Table to query
                        mProjection,     // Projection to return
                        "categoryid = ?",            // Selection clause
                        new String[] {String.valueOf(SELECTED_CATEGORYID)},            // Selection arguments
                        null             // Default sort order
                );
                break;
            case DATAPART_LOADER:
                // Returns a new CursorLoader
                cursorLoader = new CursorLoader(
                        this,   // Parent activity context
                        DataProvider.CONTENT_URI_DATAPART,        // Table to query
                        new String[] {
                                "_id",
                                "dataid",
                                "header",
                                "subheader",
                                "imagefile",
                                "content",
                                "isbookmarked"
                        },     // Projection to return
                        "dataid = ?" ,            // Selection clause
                        new String[] {String.valueOf(SELECTED_DATAID)},            // Selection arguments
                        null             // Default sort order
                );
                break;
            case SINGLE_DATAPART_LOADER:
                cursorLoader = new CursorLoader(
                        this,   // Parent activity context
                        DataProvider.CONTENT_URI_DATAPART,        // Table to query
                        new String[] {
                                "_id",
                                "dataid",
                                "header",
                                "subheader",
                                "imagefile",
                                "content",
                                "isbookmarked"
                        },     // Projection to return
                        "_id = ?" ,            // Selection clause
                        new String[] {String.valueOf(SELECTED_DATAPARTID)},            // Selection arguments
                        null             // Default sort order
                );
            default:
                break;

        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        // Null or empty cursors are ignored, leaving the pager as it was.
        if(cursor!=null && cursor.getCount()!=0) {
            if (loader.getId() == DATA_LOADER){
                // Builds the Data model from the cursor and takes its ID for the part query.
                item = Data.fromCursor(cursor);
                SELECTED_DATAID = item.getID();
                // Chains the second load; its ID lookup in onCreateLoader uses the SELECTED_DATAID
                // just set.
                getLoaderManager().initLoader(DATAPART_LOADER, null, this);
            }else if (loader.getId() == DATAPART_LOADER || loader.getId() == SINGLE_DATAPART_LOADER){
                // Both part loaders share this branch, so whichever delivers first creates the
                // adapter and the transformer.
                if(mAdapter==null){
                    mAdapter = new CursorPagerAdapter<>(getSupportFragmentManager(),DataPartFragment.class,cursor);
                    dataViewPager.setPageTransformer(true,
                            new RotationPageTransformer(DEGREES_BETWEEN_CARDS));
                    dataViewPager.setAdapter(mAdapter);
                }
                else {
                    mAdapter.swapCursor(cursor);
                }

            }
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    @Override
    public Bundle onShareIntentExtrasUpdate() {
        DataPart item = getCurrentSelectedDataPart();
        // No visible part gives an empty string, which leads to null extras below.
        contentToShare = item==null ? "" : item.toString();
        Bundle extras = new Bundle();
        if(contentToShare == ""){
            extras = null;
        }
        else{
            extras.putString(Intent.EXTRA_TEXT, contentToShare);
        }
        return extras;
    }

    private DataPart getCurrentSelectedDataPart() {
        // Null before the first part cursor has been loaded.
        FragmentStatePagerAdapter fspa = (FragmentStatePagerAdapter) dataViewPager.getAdapter();
        if (fspa == null) return null;
        // Returns the fragment already held for the visible position, or creates one if none
        // exists.
        DataPartFragment datapartFragment = (DataPartFragment)fspa.instantiateItem(dataViewPager, dataViewPager.getCurrentItem());
        return datapartFragment.getDataPart();
    }

    @Override
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId){
            case R.id.btnPrev:
                // ViewPager clamps the target, so Prev on page 0 asks for -1 and stays on page 0;
                // Next on the last page stays there.
                dataViewPager.setCurrentItem(dataViewPager.getCurrentItem()-1);
                break;
            case R.id.btnNext:
                dataViewPager.setCurrentItem(dataViewPager.getCurrentItem()+1);
                break;
            default:break;
        }
    }
}
