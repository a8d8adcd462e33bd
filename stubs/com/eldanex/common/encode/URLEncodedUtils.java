/*
 * Stand-in for the DAM server's SDK (not the real server): URL encoding helpers, handed on to
 * java.net.
 */
package com.eldanex.common.encode;

import java.io.UnsupportedEncodingException;
import java.net.URI;
import java.net.URISyntaxException;
import java.net.URL;
import java.net.URLDecoder;

public class URLEncodedUtils {

    /** True when the URL holds %-escapes and, decoded, contains the file name. */
    public static boolean isURLEncoded(String url, String fileName) {
        if (url == null || fileName == null) {
            return false;
        }
        String decoded = decodeURL(url);
        return !decoded.equals(url) && decoded.contains(fileName);
    }

    public static String decodeURL(String url) {
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return url;
        }
    }

    /** Encodes the path, query and fragment of the URL; a malformed URL is returned as it is. */
    public static String encodeURL(String url) {
        try {
            URL parsed = new URL(url);
            return new URI(parsed.getProtocol(), parsed.getAuthority(), parsed.getPath(), parsed.getQuery(),
                parsed.getRef()).toASCIIString();
        } catch (java.net.MalformedURLException | URISyntaxException e) {
            return url;
        }
    }
}
