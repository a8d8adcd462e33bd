/*
 * Stand-in for the DAM server's SDK (not the real server): text file helpers, handed on to
 * commons-io.
 */
package com.eldanex.common.io;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

public class FileUtils {

    public static String readTextFileContents(String path) throws IOException {
        return org.apache.commons.io.FileUtils.readFileToString(new File(path), StandardCharsets.UTF_8);
    }

    public static void writeStringToTextFile(String path, String contents) throws IOException {
        org.apache.commons.io.FileUtils.writeStringToFile(new File(path), contents, StandardCharsets.UTF_8);
    }

    /** True when the file or directory exists. */
    public static boolean verifyPath(String path) {
        return new File(path).exists();
    }

    /** True when the file was deleted. */
    public static boolean deleteFile(String path) {
        return new File(path).delete();
    }
}
