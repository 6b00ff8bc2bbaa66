// Stand-in for Android-Image-Cropper (not served by Maven Central), with the members the code
// calls (setAspectRatio, start, getUri). It crops the picked image to the given
// aspect ratio around its centre in CropImageActivity and returns the file's Uri.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

public final class CropImage {
    public static final int CROP_IMAGE_ACTIVITY_REQUEST_CODE = 203;
    static final String EXTRA_SOURCE = "crop_source";
    static final String EXTRA_ASPECT = "crop_aspect";
    static final String EXTRA_RESULT = "crop_result";

    private CropImage() {
    }

    public static ActivityBuilder activity(Uri uri) {
        return new ActivityBuilder(uri);
    }

    public static ActivityResult getActivityResult(Intent data) {
        return data == null ? null : new ActivityResult((Uri) data.getParcelableExtra(EXTRA_RESULT));
    }

    public static final class ActivityBuilder {
        private final Uri source;
        private int[] aspect = {0, 0};

        ActivityBuilder(Uri source) {
            this.source = source;
        }

        /** Sets the aspect ratio of the crop. */
        public ActivityBuilder setAspectRatio(int x, int y) {
            aspect = new int[]{x, y};
            return this;
        }

        /** Starts the crop screen for a result. */
        public void start(Activity activity) {
            activity.startActivityForResult(new Intent(activity, CropImageActivity.class)
                    .putExtra(EXTRA_SOURCE, source)
                    .putExtra(EXTRA_ASPECT, aspect), CROP_IMAGE_ACTIVITY_REQUEST_CODE);
        }
    }

    public static final class ActivityResult {
        private final Uri uri;

        ActivityResult(Uri uri) {
            this.uri = uri;
        }

        /** The cropped image's Uri. */
        public Uri getUri() {
            return uri;
        }
    }
}
