/*
 * Binds data rows to list items that can hold an image, header, subheader and HTML content. The
 * image is found by looking up the row's image file name as a drawable resource in the app
 * package. Each view is filled in and made visible only when its field is non-null.
 */
package com.velnonix.itihasd.Adapters;

import android.content.Context;
import android.content.res.Resources;
import android.database.Cursor;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnonix.itihasd.Models.DataPart;
import com.velnonix.itihasd.R;

public class DatapartListAdapter extends CursorRecyclerAdapter
	<DatapartListAdapter.ViewHolderMain> {

	/**
	 * This context is used to resolve drawable resources by name and to load them.
	 */
	Context c;

	public DatapartListAdapter(Context context, Cursor cursor) {
		super(cursor);
		c = context;
	}

	@Override
	public ViewHolderMain onCreateViewHolder(ViewGroup parent, int viewType) {
		View v = LayoutInflater.from(parent.getContext())
								.inflate(R.layout.datapart_list_item, parent, false);

		return new ViewHolderMain(v);
	}

	@Override
	public int getItemViewType(int position) {
		return 1;
	}

	@Override
	public void onBindViewHolder(ViewHolderMain holder, Cursor cursor) {
		DataPart item = DataPart.fromCursor(cursor);

		if (item.getImageFile() != null) {
			Resources resources = c.getResources();
			// getIdentifier returns 0 when no drawable has that name, so an unknown file name
			// leaves the image view untouched rather than failing.
			final int resourceId = resources.getIdentifier(item.getImageFile(), "drawable",
				c.getPackageName());
			if (resourceId != 0) {
				holder.DatapartImage.setImageDrawable(ContextCompat.getDrawable(c, resourceId));
				holder.DatapartImage.setVisibility(View.VISIBLE);
			}
		}
		if (item.getHeader() != null) {
			holder.Header.setText(item.getHeader());
			holder.Header.setVisibility(View.VISIBLE);
		}
		if (item.getSubHeader() != null) {
			holder.SubHeader.setText(item.getSubHeader());
			holder.SubHeader.setVisibility(View.VISIBLE);
		}
		if (item.getContent() != null) {
			// Content is treated as HTML markup, so its tags become styled text instead of being
			// shown as written.
			holder.Content.setText(Html.fromHtml(item.getContent()));
			holder.Content.setVisibility(View.VISIBLE);
		}

	}

	/**
	 * This holder has no click handling, so the adapter offers no item-click callback.
	 */
	public class ViewHolderMain extends RecyclerView.ViewHolder {
		ImageView DatapartImage;
		TextView Header;
		TextView SubHeader;
		TextView Content;

		public ViewHolderMain(View itemView) {
			super(itemView);
			DatapartImage = (ImageView) itemView.findViewById(R.id.IvImage);
			Header = (TextView) itemView.findViewById(R.id.TvHeader);
			SubHeader = (TextView) itemView.findViewById(R.id.TvSubHeader);
			Content = (TextView) itemView.findViewById(R.id.TvContent);
		}
	}
}
