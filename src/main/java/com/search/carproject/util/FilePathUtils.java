package com.search.carproject.util;

import android.content.Context;
import android.net.Uri;

import com.blankj.utilcode.util.UriUtils;

import java.io.File;

/** The file behind a picked image's content URI. */
public final class FilePathUtils {

    private FilePathUtils() {
    }

    /** The path of the file behind uri (copied to the cache when the provider has no path), or null. */
    public static String getRealPath(Context context, Uri uri) {
        File file = uri == null ? null : UriUtils.uri2File(uri);
        return file == null ? null : file.getAbsolutePath();
    }
}
