/*
 * Reads a licenses XML resource into a list of License objects with a pull parser. A start tag
 * supplies the name and type attributes, a text event supplies the license text, and the end tag
 * of a license element turns the three into an entry. Any other tag, a missing value or an unknown
 * type raises XmlPullParserException. The parser is closed once the document ends.
 */
package com.velnonix.itihasd.License;

import android.content.res.XmlResourceParser;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

public class ParseLicenseXml {
	private static final String TAG_ROOT = "licenses";
	private static final String TAG_CHILD = "license";
	private static final String ATTR_TYPE = "type";
	private static final String ATTR_NAME = "name";
	private static final String VALUE_FILE = "file";
	private static final String VALUE_LIBRARY = "library";

	public static List<License> Parse(XmlResourceParser parser)
			throws XmlPullParserException, IOException {
		List<License> licenses = new ArrayList<License>();

		int event = parser.getEventType();
		// The license text is overwritten only by a text event, so an element without text keeps
		// the previous element's text; name and type are set anew at each start tag.
		String name = null, type = null, license = null;

		while (event != XmlPullParser.END_DOCUMENT) {
			if (event == XmlPullParser.START_TAG) {
				// The root is accepted here so its tag passes the check, and its end tag is
				// excluded below so it never becomes an entry.
				if (parser.getName().equals(TAG_ROOT)
						|| parser.getName().equals(TAG_CHILD)) {
					name = parser.getAttributeValue(null, ATTR_NAME);
					type = parser.getAttributeValue(null, ATTR_TYPE);
				} else
					throw new XmlPullParserException(
							"Error in xml: tag isn't 'licenses' or 'license' at line:" +parser.getLineNumber());
			} else if (event == XmlPullParser.TEXT) {
				license = parser.getText();
			} else if (event == XmlPullParser.END_TAG) {
				if ((name != null && type != null && license != null)
						&& !parser.getName().equals(TAG_ROOT)) {
					if (type.equals(VALUE_FILE)) {
						licenses.add(new License(name, License.TYPE_FILE,
								license));
						System.out.println(name);
					} else if (type.equals(VALUE_LIBRARY)) {
						licenses.add(new License(name, License.TYPE_LIBRARY,
								license));
						System.out.println(name);
					} else
						throw new XmlPullParserException(
								"Error in xml: 'type' isn't valid at line:" +parser.getLineNumber());
				} else {
					if (name == null)
						throw new XmlPullParserException(
								"Error in xml: doesn't contain a 'name' at line:" +parser.getLineNumber());
					else if (type == null)
						throw new XmlPullParserException(
								"Error in xml: doesn't contain a 'type' at line:" +parser.getLineNumber());
					else if (license == null)
						throw new XmlPullParserException(
								"Error in xml: doesn't contain a 'license text' at line:" +parser.getLineNumber());
				}
			}
			event = parser.next();
		}
		parser.close();
		return licenses;
	}
}
