package com.scorpio.mylib.utils;

import android.content.Context;

import java.io.File;

/** Where the app keeps its own image files (the cache's "images" folder). */
public final class FileUtils {
    private FileUtils() {
    }

    /** The path of the named file in the app's image folder, which is made when missing. */
    public static String getFilePath(Context context, String name) {
        File dir = new File(context.getCacheDir(), "images");
        dir.mkdirs();
        return new File(dir, name).getPath();
    }
}
