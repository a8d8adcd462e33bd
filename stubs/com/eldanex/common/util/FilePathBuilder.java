/*
 * Stand-in for the DAM server's SDK (not the real server): builds a file path from its parts.
 */
package com.eldanex.common.util;

import java.io.File;

public class FilePathBuilder {

    private final StringBuilder _path = new StringBuilder();

    /** Adds a part, with a separator between parts. */
    public FilePathBuilder append(String part) {
        if (_path.length() > 0 && !_path.toString().endsWith(File.separator)) {
            _path.append(File.separator);
        }
        _path.append(part);
        return this;
    }

    @Override
    public String toString() {
        return _path.toString();
    }
}
