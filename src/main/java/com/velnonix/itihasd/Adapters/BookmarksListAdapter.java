/*
 * Binds cursor rows to bookmark cards in a RecyclerView. Each card shows the row's header, or else
 * its subheader, or else its content rendered as HTML, next to a bookmark icon. The view holder
 * sends card clicks to the listener given through setOnItemClickListener, along with the adapter
 * position. That listener must be set before any card is tapped, because onClick calls it without
 * a null check.
 */
package com.velnonix.itihasd.Adapters;

import android.content.Context;
import android.database.Cursor;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnonix.itihasd.Models.DataPart;
import com.velnonix.itihasd.R;
import com.velnonix.itihasd.Utils.Utils;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

public class BookmarksListAdapter extends CursorRecyclerAdapter
	<BookmarksListAdapter.ViewHolderMain> {

	Context c;
	Utils.OnItemClickListener clickListener;

	private android.app.Fragment FragmentRef;

	public BookmarksListAdapter(Context context, Cursor cursor, android.app.Fragment frag) {
		super(cursor);
		c = context;
		FragmentRef = frag;
	}

	@Override
	public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
								.inflate(R.layout.bookmark_list_item, parent, false);

		return new ViewHolderMain(v);
	}

	@Override
	public int getItemViewType(int position) {
		// Every row returns the same view type, so all bookmarks share one layout and holders can
		// be reused freely.
		return 1;
	}

	@Override
	public void onBindViewHolder(ViewHolderMain holder, Cursor cursor) {
		DataPart item = DataPart.fromCursor(cursor);

		// The first non-null field wins: a row with both header and subheader shows only the
		// header, and content is used only when both are null.
		if (item.getHeader() != null) {
			holder.Header.setText(item.getHeader());
		}
		else if (item.getSubHeader() != null) {
			holder.Header.setText(item.getSubHeader());
		}
		else {
			holder.Header.setText(Html.fromHtml(item.getContent()));
		}
		// The icon is built from the fragment's activity, so the fragment must be attached to an
		// activity while rows bind; a new drawable is created on every bind.
		holder.BookMarkIcon.setImageDrawable(new IconDrawable(FragmentRef.getActivity(),
			MaterialIcons.md_bookmark)
			.colorRes(R.color.TextColor));
	}

	public void setOnItemClickListener(Utils.OnItemClickListener itemClickListener) {
		clickListener = itemClickListener;
	}

	public class ViewHolderMain extends RecyclerView.ViewHolder
		implements View.OnClickListener {
		TextView Header;
		CardView CardView;
		ImageView BookMarkIcon;

		public ViewHolderMain(View itemView) {
			super(itemView);
			CardView = (android.support.v7.widget.CardView) itemView.findViewById(R.id.card_view);
			BookMarkIcon = (ImageView) itemView.findViewById(R.id.IvBookmarkImage);
			Header = (TextView) itemView.findViewById(R.id.TvHeader);
			CardView.setOnClickListener(this);
		}

		@Override
		public void onClick(View v) {
			// getAdapterPosition gives RecyclerView.NO_POSITION (-1) when the item is pending
			// removal or layout, and that value is passed on unchanged to the listener.
			clickListener.onItemClick(v, this.getAdapterPosition());
		}
	}
}
