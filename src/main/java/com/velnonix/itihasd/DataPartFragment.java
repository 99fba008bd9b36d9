/*
 * Shows one DataPart, passed in its arguments as a Parcelable, and lets the user toggle its
 * bookmark from the options menu. onViewCreated reads the part, finds the image and text views,
 * and makes visible only those that have data. The bookmark item writes the flipped isbookmarked
 * value through the content resolver. The local model and the icon colour change only when a row
 * was updated, so the UI follows the stored state. The icon is accent-coloured when bookmarked and
 * light primary otherwise.
 */
package com.velnonix.itihasd;

import android.content.ContentValues;
import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velnonix.itihasd.ContentProviders.DataProvider;
import com.velnonix.itihasd.Models.DataPart;
import com.joanzapata.iconify.IconDrawable;
import com.joanzapata.iconify.fonts.MaterialIcons;

public class DataPartFragment extends Fragment {
    View _rootView;
    /**
     * Filled in onViewCreated from the SELECTED_DATAPART argument; stays null until then.
     */
    DataPart Selected_datapart;
    ImageView ivDataImage;
    TextView tvHeader;
    TextView tvSubHeader;
    TextView tvContent;
    /**
     * Argument key the creator must use to put the DataPart Parcelable.
     */
    public static final String SELECTED_DATAPART = "Selected_Datapart";
    Context context = this.getActivity();

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        // The menu can be built before onViewCreated loads the part, in which case the icon keeps
        // its default look.
        if(Selected_datapart !=null) {
            MenuItem BookMarkMenuItem = menu.findItem(R.id.menu_item_bookmark);
            BookMarkMenuItem.setIcon(new IconDrawable(getActivity(), MaterialIcons.md_bookmark)
                    .colorRes(Selected_datapart.isBookmarked() ? R.color.accent : R.color.primary_light)
                    .actionBarSize());
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean handled = false;
        if (item.getItemId()== R.id.menu_item_bookmark){
            if(Selected_datapart !=null){
                boolean boolBookMarkStatus = Selected_datapart.isBookmarked();
                // Passes the current state; ToggleBookmark writes the opposite value.
                int rowsAffected = ToggleBookmark(boolBookMarkStatus,Selected_datapart.getID());
                // Zero rows means nothing was stored, so the model and icon stay as they were.
                if(rowsAffected>0){
                    Selected_datapart.setIsBookmarked(!boolBookMarkStatus);
                    item.setIcon(new IconDrawable(getActivity(), MaterialIcons.md_bookmark)
                            .colorRes(Selected_datapart.isBookmarked() ? R.color.accent : R.color.primary_light)
                            .actionBarSize());
                }
                // The click counts as handled whenever a part is loaded, even if no row changed.
                handled=true;
            }
        }
        else{
            handled = super.onOptionsItemSelected(item);
        }
        return  handled;
    }

    private int ToggleBookmark(boolean boolBookMarkStatus, long itemID){

        ContentValues cv = new ContentValues();
        // Stores the inverse as an integer flag: a bookmarked part (true) gets 0 and an
        // unbookmarked one gets 1.
        cv.put("isbookmarked", boolBookMarkStatus ? 0:1);
        // Appends the row ID to the data-part URI, e.g. ID 42 gives CONTENT_URI_DATAPART followed
        // by "/42".
        String strUri = DataProvider.CONTENT_URI_DATAPART + "/" + itemID;
        return getActivity().getContentResolver().update(Uri.parse(strUri),cv,null,null);
    }

    public DataPart getDataPart() {
        return  Selected_datapart;
    }

    private void setReferenceBridge(){
        ivDataImage = (ImageView) getView().findViewById(R.id.IvImage);
        tvHeader = (TextView) getView().findViewById(R.id.TvHeader);
        tvSubHeader = (TextView) getView().findViewById(R.id.TvSubHeader);
        tvContent = (TextView) getView().findViewById(R.id.TvContent);
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Requires arguments containing SELECTED_DATAPART; missing arguments make getArguments()
        // null here.
        Selected_datapart = getArguments().getParcelable(SELECTED_DATAPART);

        setReferenceBridge();
        // The field initializer runs before the fragment is attached
        context = getActivity();
        if(Selected_datapart.getImageFile()!=null){
            Resources resources = context.getResources();
            // Looks the image file name up as a drawable in this package; 0 means no such
            // drawable, so the image view keeps its layout visibility.
            int resourceId = resources.getIdentifier(Selected_datapart.getImageFile(), "drawable",
                    context.getPackageName());
            if (resourceId != 0) {
                ivDataImage.setImageDrawable(ContextCompat.getDrawable(context, resourceId));
                ivDataImage.setVisibility(View.VISIBLE);
            }
        }
        if(Selected_datapart.getHeader()!=null){
            tvHeader.setText(Selected_datapart.getHeader());
            tvHeader.setVisibility(View.VISIBLE);
        }
        if(Selected_datapart.getSubHeader()!=null){
            tvSubHeader.setText(Selected_datapart.getSubHeader());
            tvSubHeader.setVisibility(View.VISIBLE);
        }
        if(Selected_datapart.getContent()!=null){
            // Content is stored as HTML markup and rendered as styled text.
            tvContent.setText(Html.fromHtml(Selected_datapart.getContent()));
            tvContent.setVisibility(View.VISIBLE);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        // Reuses the first inflated view, which survives because the instance is retained.
        if(_rootView == null)
            _rootView = inflater.inflate(R.layout.fragment_datapart, container, false);
        return _rootView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this the fragment's onCreateOptionsMenu and onOptionsItemSelected callbacks are
        // not invoked.
        setHasOptionsMenu(true);
        setRetainInstance(true);
    }
}
