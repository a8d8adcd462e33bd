/*
 * Stand-in for the DAM server's SDK (not the real server): guards file paths and names against
 * path traversal.
 */
package com.eldanex.common.utils;

import java.io.File;

import com.eldanex.common.exception.BaseTeamsException;

public class FilenameConflictUtils {

    /** The path unchanged, or BaseTeamsException when it climbs up through a ".." segment. */
    public static String verifyFilePathForDataTraversal(String path) throws BaseTeamsException {
        if (path != null) {
            for (String segment : path.split("[\\\\/]")) {
                if ("..".equals(segment)) {
                    throw new BaseTeamsException("error-path-traversal");
                }
            }
        }
        return path;
    }

    public static File verifyFilePathForDataTraversal(File path) throws BaseTeamsException {
        return path == null ? null : new File(verifyFilePathForDataTraversal(path.getPath()));
    }

    /** The name unchanged, or BaseTeamsException when it holds a separator or is "..". */
    public static String validateFilenameForPathTraversal(String name) throws BaseTeamsException {
        if (name != null && (name.contains("/") || name.contains("\\") || "..".equals(name))) {
            throw new BaseTeamsException("error-path-traversal");
        }
        return name;
    }
}
