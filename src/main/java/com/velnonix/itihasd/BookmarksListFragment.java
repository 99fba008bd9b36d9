/*
 * Lists bookmarked data parts in a RecyclerView and reports taps to the hosting activity. After
 * the view exists, onViewCreated wires the list and starts a CursorLoader that queries the
 * data-part table for rows whose isbookmarked column equals 1. Each finished load builds a new
 * adapter over the cursor. A tap looks up the adapter's item ID and passes it through
 * OnBookmarkSelectedListener. On start, the fragment also registers itself with the activity's
 * back-button listener.
 */
package com.velnonix.itihasd;

import android.app.Fragment;
import android.app.LoaderManager;
import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import com.velnonix.itihasd.Adapters.BookmarksListAdapter;
import com.velnonix.itihasd.ContentProviders.DataProvider;
import com.velnonix.itihasd.Utils.Utils;

public class BookmarksListFragment extends Fragment
        implements LoaderManager.LoaderCallbacks<Cursor>, Utils.OnItemClickListener {

    /**
     * Inflated once and reused, so later onCreateView calls return the same view for this retained
     * instance.
     */
    View _rootView;
    /**
     * onCreateLoader answers only to this ID.
     */
    private static final int URL_LOADER = 3;
    public BookmarksListAdapter mAdapter;

    RecyclerView rvBookmarks;
    RecyclerView.LayoutManager mLayoutManager;

    /**
     * Columns passed to BookmarksListAdapter, which reads the row data from them.
     */
    static final String[] mProjection =
            {
                    "_id",
                    "dataid",
                    "header",
                    "subheader",
                    "imagefile",
                    "content",
                    "isbookmarked"
            };
    public BookmarksListFragment() {
        // Required empty public constructor
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps this instance, including _rootView and mAdapter, across activity re-creation.
        setRetainInstance(true);
    }

    /**
     * Needs getView() to be non-null, so it is only called from onViewCreated.
     */
    private void setReferenceBridge(){
        rvBookmarks = (RecyclerView)getView().findViewById(R.id.lvGenericList);
        rvBookmarks.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvBookmarks.setLayoutManager(mLayoutManager);

    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        //Set refence to view items
        setReferenceBridge();
        // Started after the RecyclerView is found, because onLoadFinished sets the adapter on
        // rvBookmarks.
        getLoaderManager().initLoader(URL_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        if(_rootView == null)
            _rootView = inflater.inflate(R.layout.fragment_generic, container, false);
        return _rootView;
    }


    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle args) {
        // Stays null for any loader ID other than URL_LOADER.
        CursorLoader cursorLoader = null;
        switch (loaderID) {
            case URL_LOADER:
                // Returns a new CursorLoader
                cursorLoader = new CursorLoader(
                        getActivity(),   // Parent activity context
                        DataProvider.CONTENT_URI_DATAPART,        // Table to query
                        mProjection,     // Projection to return
                        "isbookmarked = ?",            // Only bookmarked parts
                        new String[] {"1"},            // Selection arguments
                        null             // Default sort order
                );
                break;
            default:
                break;

        }
        return cursorLoader;
    }

    @Override
    public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {
        if(cursor!=null) {
            // A fresh adapter is built on every delivered cursor rather than swapping, and the
            // fragment is also its click listener.
            mAdapter = new BookmarksListAdapter(getActivity(), cursor, this);
            mAdapter.setOnItemClickListener(this);
            rvBookmarks.setAdapter(mAdapter);
        }
    }

    @Override
    public void onLoaderReset(Loader<Cursor> loader) {

    }


    /**
     * The hosting activity must implement this to receive the tapped bookmark's ID.
     */
    public interface OnBookmarkSelectedListener {
        void onBookmarkSelected(long DataPartID);
    }


    @Override
    public void onItemClick(View view, int position) {
        // The ID comes from the adapter, so a tap before the first load would find mAdapter null.
        long DataPartID = mAdapter.getItemId(position);
        //Send selected item to Activity...
        try {
            // A host without the interface throws ClassCastException, which is caught and shown as
            // a toast.
            OnBookmarkSelectedListener onBookmarkSelectedListener = (OnBookmarkSelectedListener) getActivity();
            onBookmarkSelectedListener.onBookmarkSelected(DataPartID);
        } catch (ClassCastException ex) {
            Toast.makeText(getActivity(), "OnBookmarkSelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        //Set Back Button Pressed Listener
        try {
            // Gives the activity a reference to this fragment; a host without the interface gets a
            // toast instead.
            Utils.OnFragmentBackButtonPressedListener backPressedListener = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            backPressedListener.FragmentBackButtonPressed(this);
        } catch (ClassCastException ex) {
            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }
}
