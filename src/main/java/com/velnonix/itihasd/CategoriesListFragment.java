/*
 * Shows the categories whose parentcategoryid is 0 and hands a tapped one to the hosting activity.
 * The constructor stores 0 as the selected category id, onCreateLoader queries the category table
 * with the same fixed value, and onItemClick turns the tapped cursor row into a Category for
 * OnCategorySelectedListener.
 */
package com.velnonix.itihasd;

import android.content.CursorLoader;
import android.content.Loader;
import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.velnonix.itihasd.ContentProviders.DataProvider;
import com.velnonix.itihasd.Models.Category;

/**
 * Lists the top level categories (parentcategoryid 0), as SubCategoriesListFragment lists those of a category.
 */
public class CategoriesListFragment extends SubCategoriesListFragment {

    /**
     * The id 0 goes into the arguments under MainActivity.SELECTED_CATEGORY_ID, so anything
     * reading that argument sees the top level.
     */
    public CategoriesListFragment() {
        Bundle payload = new Bundle();
        payload.putLong(MainActivity.SELECTED_CATEGORY_ID, 0);
        setArguments(payload);
    }

    @Override
    public Loader<Cursor> onCreateLoader(int loaderID, Bundle bndl) {
        // The selection argument is the literal "0" and is not read from the arguments; a null
        // sort order leaves the row order to the provider.
        return new CursorLoader(
                getActivity(),
                DataProvider.CONTENT_URI_CATEGORY,
                mProjection,
                "parentcategoryid = ?",
                new String[]{"0"},
                null);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The shared cursor must be moved to the tapped row before Category.fromCursor reads it,
        // or the Category would come from whatever row the cursor was last on.
        Cursor c = mAdapter.getCursor();
        c.moveToPosition(position);
        Category SelectedCategory = Category.fromCursor(c);
        // If the host activity lacks OnCategorySelectedListener, the cast fails and the selection
        // is dropped with a short toast instead of a crash.
        try {
            OnCategorySelectedListener activity = (OnCategorySelectedListener) getActivity();
            activity.onCategorySelected(SelectedCategory);
        } catch (ClassCastException ce) {
            Toast.makeText(getActivity(), "OnCategorySelectedListener Interface not implemented...", Toast.LENGTH_SHORT).show();
        }
    }

    public interface OnCategorySelectedListener {
        public void onCategorySelected(Category selectedCategory);
    }
}
