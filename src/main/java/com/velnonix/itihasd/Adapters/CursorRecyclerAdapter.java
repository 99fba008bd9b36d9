package com.velnonix.itihasd.Adapters;

import android.database.Cursor;
import android.support.v7.widget.RecyclerView;

/*
 * A RecyclerView adapter over the rows of a cursor: one item a row, its id the row's _id.
 * */
public abstract class CursorRecyclerAdapter<VH extends RecyclerView.ViewHolder>
	extends RecyclerView.Adapter<VH> {

	private Cursor cursor;

	public CursorRecyclerAdapter(Cursor cursor) {
		this.cursor = cursor;
	}

	public Cursor getCursor() {
		return cursor;
	}

	public abstract void onBindViewHolder(VH holder, Cursor cursor);

	@Override
	public void onBindViewHolder(VH holder, int position) {
		// The cursor is shared and each bind or getItemId moves it, so a subclass may read the row
		// only during this call.
		cursor.moveToPosition(position);
		onBindViewHolder(holder, cursor);
	}

	@Override
	public int getItemCount() {
		return cursor.getCount();
	}

	@Override
	public long getItemId(int position) {
		// The projection must include _id; without it getColumnIndex gives -1 and getLong fails.
		cursor.moveToPosition(position);
		return cursor.getLong(cursor.getColumnIndex("_id"));
	}
}
