/*
 * Gives ParseLicenseXml a licence whose type attribute is font and expects an
 * XmlPullParserException that names the invalid type. The xml comes from a string, so a dynamic
 * proxy presents that pull parser as the XmlResourceParser that Parse takes.
 */
package com.velnonix.itihasd.License;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.res.XmlResourceParser;
import android.util.Xml;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.StringReader;
import java.lang.reflect.Proxy;

@RunWith(RobolectricTestRunner.class)
public class ParseLicenseXmlTest {

    @Test
    public void refusesALicenceWhoseTypeIsNeitherFileNorLibrary() throws Exception {
        XmlPullParser xml = Xml.newPullParser();
        xml.setInput(new StringReader("<licenses><license name=\"Iconify\" type=\"font\">Apache 2.0</license></licenses>"));
        // The parser of a compiled resource, read here from text
        XmlResourceParser parser = (XmlResourceParser) Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[]{XmlResourceParser.class},
                (proxy, method, args) -> method.getName().equals("close") ? null
                        : XmlPullParser.class.getMethod(method.getName(), method.getParameterTypes()).invoke(xml, args));

        XmlPullParserException refused = assertThrows(XmlPullParserException.class, () -> ParseLicenseXml.Parse(parser));
        // The message is matched as a substring, so the parser may add position details around it.
        assertTrue(refused.getMessage().contains("'type' isn't valid"));
    }
}
