package com.tencent.qcloud.tuikit.timcommon.util;

import android.net.Uri;

/**
 * Stand-in for the chat kit's file helper: the file path a Uri names.
 */
public class FileUtil {

    public static String getPathFromUri(Uri uri) {
        return "file".equals(uri.getScheme()) ? uri.getPath() : uri.toString();
    }
}
