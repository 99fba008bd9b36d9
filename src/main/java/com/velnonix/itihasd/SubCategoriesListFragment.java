/*
 * Lists, in a RecyclerView, the child categories of the category whose ID arrives in the fragment
 * arguments, and reports a tapped child to the host activity. onViewCreated stores the parent ID,
 * sets up the list and starts a loader. Its CursorLoader queries the sub-category content URI
 * filtered on parentcategoryid. onLoadFinished wraps a non-empty cursor in a
 * CategoriesListAdapter. A tap moves that cursor to the row, builds a Category and passes it to
 * OnSubCategorySelectedListener.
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

import com.velnonix.itihasd.Adapters.CategoriesListAdapter;
import com.velnonix.itihasd.ContentProviders.DataProvider;
import com.velnonix.itihasd.Models.Category;
import com.velnonix.itihasd.Utils.Utils;

/**
 * Lists the sub categories of the category passed in the fragment arguments.
 */
public class SubCategoriesListFragment extends Fragment implements LoaderManager.LoaderCallbacks<Cursor>,
        Utils.OnItemClickListener {
    /**
     * Static, so every instance shares one value. It is set in onViewCreated just before
     * initLoader and read by onCreateLoader, and it stays -1 until a fragment sets it.
     */
    public static long PARENT_CATEGORY_ID = -1;

    /**
     * ID of the only loader; onCreateLoader returns null for any other ID.
     */
    private static final int URL_LOADER = 1;

    // The columns needed by the cursor adapter
    static final String[] mProjection =
            {

                    "_id",
                    "categoryname",
                    "parentcategoryid",
                    "categorytypeid"
            };

	public CategoriesListAdapter mAdapter;
    View _rootView;
    RecyclerView rvSubCategories;
    RecyclerView.LayoutManager mLayoutManager;

    private void setReferenceBridge(){
        rvSubCategories = (RecyclerView) getView().findViewById(R.id.lvGenericList);
        rvSubCategories.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        rvSubCategories.setLayoutManager(mLayoutManager);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Get the data passed into the fragment
        Bundle receivedBundle = getArguments();
        // getLong returns 0 when SELECTED_CATEGORY_ID is absent from the arguments.
        PARENT_CATEGORY_ID = receivedBundle.getLong(MainActivity.SELECTED_CATEGORY_ID);
        setReferenceBridge();

        getLoaderManager().initLoader(URL_LOADER, null, this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The inflated view is kept and returned on later calls, so each fragment instance
        // inflates the layout once.
        if (_rootView == null) {
            _rootView = inflater.inflate(R.layout.fragment_generic, container, false);
        }

        return _rootView;
    }

	@Override
	public Loader<Cursor> onCreateLoader(int loaderID, Bundle bndl) {
        Loader<Cursor> ldr = null;
        switch(loaderID)
		{
		case URL_LOADER:
			// The one placeholder is bound to the parent ID as text; for example, parent 7 gives
			// parentcategoryid = "7". The null sort order leaves row order to the provider.
			ldr = new CursorLoader(
                    getActivity(),
                     DataProvider.CONTENT_URI_SUBCATEGORY,
					mProjection,
                    "parentcategoryid = ?",
					new String[]{String.valueOf(PARENT_CATEGORY_ID)},
					null);
		}
		return ldr;
	}

	@Override
	public void onLoadFinished(Loader<Cursor> loader, Cursor cursor) {

        // A null or empty result sets no adapter, so a category with no children shows no rows.
        if ( (cursor != null) && (cursor.getCount() != 0) ) {
            mAdapter = new CategoriesListAdapter(getActivity(), cursor, this);
            mAdapter.setOnItemClickListener(this);
            rvSubCategories.setAdapter(mAdapter);
        }
	}

	@Override
	public void onLoaderReset(Loader<Cursor> loader) {

	}

	@Override
	public void onItemClick(View view, int position) {
        // The list position is used directly as the cursor row for Category.fromCursor.
        Cursor c = mAdapter.getCursor();
        c.moveToPosition(position);
        Category SelectedCategory = Category.fromCursor(c);
        try {
            // The host must implement OnSubCategorySelectedListener; otherwise the cast fails and
            // a toast is shown instead.
            OnSubCategorySelectedListener activity = (OnSubCategorySelectedListener) getActivity();
            activity.onSubCategorySelected(SelectedCategory);
        } catch (ClassCastException ce) {
            Toast.makeText(getActivity(), "OnCategorySelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onStart() {
        super.onStart();
        // Runs on every start, including when a back-stack pop brings this fragment back, so
        // MainActivity's current-fragment record follows what is on screen.
        try {
            Utils.OnFragmentBackButtonPressedListener activity = (Utils.OnFragmentBackButtonPressedListener) getActivity();
            activity.FragmentBackButtonPressed(this);
        } catch (ClassCastException ce) {
            Toast.makeText(getActivity(), "OnFragmentBackButtonPressedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnSubCategorySelectedListener {
        public void onSubCategorySelected(Category selectedCategory);
    }
}
