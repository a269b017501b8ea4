package com.torteren.secondmoveliveproject.utils;

import java.io.File;

/**
 * File helpers.
 */
public class FileUtils {

    public static boolean exists(String path) {
        return path != null && new File(path).exists();
    }

    /** The last segment of a path or URL, without a query: "http://h/a/b.svga?x=1" gives "b.svga". */
    public static String getFileName(String path) {
        int query = path.indexOf('?');
        if (query >= 0) {
            path = path.substring(0, query);
        }
        return path.substring(path.lastIndexOf('/') + 1);
    }
}
