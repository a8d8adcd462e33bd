/*
 * Stand-in for the DAM server's SDK (not the real server): escapes text for use in an XML
 * attribute value.
 */
package com.eldanex.asset.imprt.util;

import org.apache.commons.lang.StringEscapeUtils;

public class XmlEncoder {

    /** The value with the XML markup characters (&amp; &lt; &gt; &quot; &apos;) escaped; null stays null. */
    public String encodeValue(String value) {
        return StringEscapeUtils.escapeXml(value);
    }
}
