/*
 * Shows category rows from a cursor as clickable cards, each with its name and an icon picked from
 * the row's parent category id. Rows are decoded with Category.fromCursor at bind time. Clicks on
 * a card go to the listener set through setOnItemClickListener, with the adapter position. That
 * listener must be set before a tap, and the fragment must be attached while binding, because the
 * icons are built from its activity.
 */
package com.velnonix.itihasd.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnonix.itihasd.Models.Category;
import com.velnonix.itihasd.R;
import com.velnonix.itihasd.Utils.Utils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.FontAwesomeIcons;

public class CategoriesListAdapter extends CursorRecyclerAdapter
	<CategoriesListAdapter.ViewHolderMain> {

	Context c;
	Utils.OnItemClickListener clickListener;

	private android.app.Fragment FragmentRef;

	public CategoriesListAdapter(Context context, Cursor cursor, android.app.Fragment frag) {
		super(cursor);
		c = context;
		FragmentRef = frag;
	}

	@Override
	public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
								.inflate(R.layout.category_list_item, parent, false);

		return new ViewHolderMain(v);
	}

	@Override
	public int getItemViewType(int position) {
		// There is one constant view type, so every row uses category_list_item.
		return 1;
	}

	@Override
	public void onBindViewHolder(ViewHolderMain holder, Cursor cursor) {
		Category item = Category.fromCursor(cursor);
		holder.CategoryName.setText(item.getCategoryName());
		// Parent ids above 1 get the list icon and all others get the tasks icon. For example, a
		// parent id of 5 gives fa_list_ul, while 1 or 0 gives fa_tasks.
		if (item.getParentCategoryID() > 1) {
			holder.CategoryIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(),
				FontAwesomeIcons.fa_list_ul).colorRes(R.color.TextColor));
		} else {
			holder.CategoryIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(),
				FontAwesomeIcons.fa_tasks).colorRes(R.color.TextColor));
		}
	}

	public void setOnItemClickListener(Utils.OnItemClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	public class ViewHolderMain extends RecyclerView.ViewHolder implements View.OnClickListener {
		TextView CategoryName;
		CardView CardView;
		ImageView CategoryIcon;
		TextView Arrow;

		/**
		 * Views are looked up once per holder and kept in fields, so binding does not search the
		 * view tree again.
		 */
		public ViewHolderMain(View itemView) {
			super(itemView);
			CardView = (android.support.v7.widget.CardView) itemView.findViewById(R.id.card_view);
			CategoryIcon = (ImageView) itemView.findViewById(R.id.IvCategoryImage);
			Arrow = (TextView) itemView.findViewById(R.id.TvArrow);
			CategoryName = (TextView) itemView.findViewById(R.id.TvCategoryName);
			CardView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// The listener field has no null check, so a tap before setOnItemClickListener throws
			// a NullPointerException.
			clickListener.onItemClick(v, this.getAdapterPosition());
		}
	}
}
