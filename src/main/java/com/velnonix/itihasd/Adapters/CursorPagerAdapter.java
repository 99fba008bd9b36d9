/*
 * Feeds a ViewPager with one fragment per cursor row. Each page is a new instance of the given
 * fragment class, and that row's DataPart is passed to it as a parcelable argument. swapCursor
 * replaces the data source and tells the pager to refresh, and getCount follows the current cursor
 * so the page count matches its rows.
 */
package com.velnonix.itihasd.Adapters;

import android.database.Cursor;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import com.velnonix.itihasd.DataPartFragment;
import com.velnonix.itihasd.Models.DataPart;

public class CursorPagerAdapter<F extends Fragment> extends FragmentStatePagerAdapter {

	private final Class<F> fragmentClass;
	private Cursor cursor;

	public CursorPagerAdapter(
		FragmentManager fm,
		Class<F> fragmentClass,
		Cursor cursor) {

		super(fm);
		this.fragmentClass = fragmentClass;
		this.cursor = cursor;
	}

	@Override
	public F getItem(int position) {
		F frag;
		if (null == cursor) {
			frag = null;
		} else {
			try {
				// Reflection needs a public no-argument constructor; any failure while
				// instantiating is rethrown as an unchecked exception.
				frag = fragmentClass.newInstance();
			} catch (Exception ex) {
				throw new RuntimeException(ex);
			}
			// The page index is used directly as the cursor row, so page 0 shows row 0, and so on.
			DataPart item = DataPart.fromCursor(cursor, position);
			Bundle args = new Bundle();
			args.putParcelable(DataPartFragment.SELECTED_DATAPART, item);
			frag.setArguments(args);
		}

		return frag;

	}

	@Override
	public int getCount() {
		// A null cursor means zero pages, which keeps getItem from reaching its null branch
		// through normal paging.
		return null == cursor ? 0 : cursor.getCount();
	}

	/**
	 * Swapping in the same cursor returns early with no refresh. The old cursor is not closed
	 * here, so the caller keeps ownership of it.
	 */
	public void swapCursor(Cursor c) {
		if (cursor == c) {
			return;
		}
		this.cursor = c;
		notifyDataSetChanged();
	}

	public Cursor getCursor() {
		return cursor;
	}
}
