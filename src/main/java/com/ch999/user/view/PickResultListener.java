/*
 * Turns an image chosen from the picker into a square crop request for the owning activity. It
 * stores the first item's `z()` as the image Uri, starts a 1:1 crop, and leaves any further
 * handling to the owner's crop result.
 */
package com.ch999.user.view;

import com.ch999.util.ImageData;
import com.luck.picture.lib.entity.LocalMedia;
import com.scorpio.mylib.Tools.LogUtil;
import com.theartofdev.edmodo.cropper.CropImage;

import picker.OnPickResultListener;

import java.util.List;

class PickResultListener implements OnPickResultListener<LocalMedia> {
    final UserUpImgActivity owner;

    PickResultListener(UserUpImgActivity resultListener) {
        owner = resultListener;
    }

    @Override
    public void onResult(List<LocalMedia> result) {
        if (result != null && result.size() > 0){
            owner.imageUri = result.get(0).z();
            CropImage.activity(owner.imageUri)
                    .setAspectRatio(1,1)
                    .start(owner);
            // `imageData` refers to the uncropped image here; the owner replaces it once the crop
            // comes back and the upload starts.
            owner.imageData = new ImageData(owner.imageUri);
        }
    }

    @Override
    public void onCancel() {
        LogUtil.log("PictureSelector Cancel");
    }
}
