// Stand-in for PictureSelector's picked item, in the shape the code calls (z() gives the picked
// image's Uri), which the served PictureSelector builds do not have.
package com.luck.picture.lib.entity;

import android.net.Uri;

public class LocalMedia {
    private final Uri uri;

    public LocalMedia(Uri uri) {
        this.uri = uri;
    }

    public Uri z() {
        return uri;
    }
}
