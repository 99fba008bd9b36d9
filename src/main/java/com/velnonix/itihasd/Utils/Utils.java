/*
 * Static helpers that open outside pages through ACTION_VIEW intents started from a Context: a
 * Facebook page, chosen between app and web links, and rating and publisher links read from string
 * resources. The file also holds an HTML-to-text helper, category codes and shared listener
 * interfaces.
 */
package com.velnonix.itihasd.Utils;

import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.Html;
import android.view.View;

import com.velnonix.itihasd.R;

public class Utils {
    public static void likeOnFacebook(Context c, String facebookPageLink, String facebookAppLink) {
        Intent facebookIntent = getOpenFacebookIntent(c, facebookPageLink, facebookAppLink);
        c.startActivity(facebookIntent);
    }

    /**
     * getPackageInfo throws when the Facebook app package is not installed, and any exception here
     * falls back to the web URL instead of the app link.
     */
    private static Intent getOpenFacebookIntent(Context context, String FacebookURL, String FacebookAppURL) {
        try {
            context.getPackageManager()
                    .getPackageInfo("com.facebook.katana",0);
            return  new Intent(Intent.ACTION_VIEW, Uri.parse(FacebookAppURL));
        }
        catch(Exception e) {
            return new Intent(Intent.ACTION_VIEW, Uri.parse(FacebookURL));
        }
    }

    public static void rateUs(Context c) {
        c.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(c.getResources().getString(R.string.RateUsLink))));
    }

    public static void moreAppsFromThisPublisher(Context c) {
        c.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(c.getResources().getString(R.string.MoreAppsFromThisPublisher))));
    }

    /**
     * fromHtml parses tags and entities, and toString keeps only the text, so "<b>a&amp;b</b>"
     * gives "a&b".
     */
    public static String stripHtml(String html) {
        return Html.fromHtml(html).toString();
    }

    /**
     * Integer codes that tell a subcategory entry from a data entry.
     */
    public static class CategoryType
    {
        public static final int SUBCATEGORY = 1;
        public static final int DATA        = 2;
    }

    public interface OnItemClickListener {
        void onItemClick(View view, int position);
    }

    public interface OnFragmentBackButtonPressedListener
    {
        void FragmentBackButtonPressed(Fragment fragment);
    }
}
