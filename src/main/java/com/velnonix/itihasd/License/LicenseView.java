/*
 * Fills a vertical LinearLayout from a licence xml resource. For each parsed License it adds two
 * TextViews in order, the name in bold and then the text, so the children alternate name, text.
 */
package com.velnonix.itihasd.License;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.IOException;

import org.xmlpull.v1.XmlPullParserException;

/*
 * Shows the licences of an xml resource read by ParseLicenseXml: the name of each, then its text.
 * */
public class LicenseView extends LinearLayout {

	public LicenseView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setOrientation(VERTICAL);
	}

	public void setLicenses(int xmlRes)
			throws Resources.NotFoundException, XmlPullParserException, IOException {
		// Existing views are removed first, so calling this again replaces the list instead of
		// adding to it.
		removeAllViews();
		for (License license : ParseLicenseXml.Parse(getResources().getXml(xmlRes))) {
			TextView name = new TextView(getContext());
			name.setText(license.getName());
			name.setTypeface(Typeface.DEFAULT_BOLD);
			addView(name);
			TextView text = new TextView(getContext());
			text.setText(license.getLicense());
			addView(text);
		}
	}
}
