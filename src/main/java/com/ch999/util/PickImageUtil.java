package com.ch999.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import androidx.core.content.FileProvider;

import com.scorpio.mylib.utils.FileUtils;

import java.io.File;

/** Takes a photo with the camera app into a file of the app's own (request code 100). */
public final class PickImageUtil {
    public static final int REQUEST_CAMERA = 100;
    private static File photo;

    private PickImageUtil() {
    }

    public static void startCamera(Activity activity) {
        photo = new File(FileUtils.getFilePath(activity, "camera" + System.currentTimeMillis() + ".jpg"));
        Uri output = FileProvider.getUriForFile(activity, activity.getPackageName() + ".fileProvider", photo);
        activity.startActivityForResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                .putExtra(MediaStore.EXTRA_OUTPUT, output)
                .addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION), REQUEST_CAMERA);
    }

    /** The photo taken, once the camera app answered REQUEST_CAMERA with success; otherwise null. */
    public static Uri handleResult(int requestCode, int resultCode, Intent data) {
        if (requestCode != REQUEST_CAMERA || resultCode != Activity.RESULT_OK || photo == null) return null;
        return Uri.fromFile(photo);
    }
}
