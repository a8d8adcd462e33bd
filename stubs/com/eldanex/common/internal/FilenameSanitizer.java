/*
 * Stand-in for the DAM server's SDK (not the real server): makes names safe to use as file names.
 */
package com.eldanex.common.internal;

public class FilenameSanitizer {

    private static final FilenameSanitizer INSTANCE = new FilenameSanitizer();

    /** Characters not allowed in a file name on common file systems. */
    private static final String ILLEGAL = "[\\\\/:*?\"<>|\\p{Cntrl}]";

    public static FilenameSanitizer getInstance() {
        return INSTANCE;
    }

    /** The name with illegal characters removed. */
    public String sanitize(String name) {
        return sanitizeFilename(name, "");
    }

    /** The name with each illegal character replaced by replacement. */
    public String sanitizeFilename(String name, String replacement) {
        return name == null ? null : name.replaceAll(ILLEGAL, java.util.regex.Matcher.quoteReplacement(replacement));
    }
}
