/*
 * Downloads the WeChat head image off the main thread, writes it to a file in the external cache
 * directory, and on success passes that file to the presenter's uploadAvatar. The bitmap and file
 * travel through the presenter's avatarBitmap and avatarFile fields. The task reads wxData, so it
 * must run only after WxUserInfoCallback has stored it.
 */
package com.ch999.user.presenter;

import android.graphics.Bitmap;
import android.os.AsyncTask;

import com.bumptech.glide.Glide;
import com.scorpio.mylib.Tools.StringUtils;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.concurrent.ExecutionException;

class SaveAvatarTask extends AsyncTask<Void, Void, Boolean> {
    final WxUserInfoCallback userInfoCallback;

    SaveAvatarTask(WxUserInfoCallback userInfoCallback) {
        this.userInfoCallback = userInfoCallback;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        UserCenterPresenter presenter = userInfoCallback.tokenCallback.presenter;
        try {
             // submit(480, 800) asks Glide for a bitmap sized for a 480 by 800 target, and get()
             // blocks this background thread until the load ends. A failed load arrives as
             // ExecutionException and ends the task with false.
             presenter.avatarBitmap = Glide.with(userInfoCallback.tokenCallback.callContext)
                    .asBitmap().load(presenter.wxData.getHeadimgurl()).submit(480, 800).get();
        } catch (InterruptedException e) {
            e.printStackTrace();
            // Catching InterruptedException clears the thread's interrupt flag, so this sets it
            // again for code further up the stack.
            Thread.currentThread().interrupt();
        } catch (ExecutionException e){
            return false;
        }
        // getExternalCacheDir can return null when storage is unavailable.
        File file = userInfoCallback.tokenCallback.callContext.getExternalCacheDir();
        if (file == null) {
            return false;
        }
        if (!file.exists()) {
            // If directory creation fails, opening the stream below throws FileNotFoundException
            // and the task returns false.
            file.mkdirs();
        }

        // The name is the current time in milliseconds, so saves made in different milliseconds
        // get different files.
        presenter.avatarFile = new File(file, new Date().getTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(presenter.avatarFile)) {
            // A null or recycled bitmap writes nothing, which leaves an empty file that still
            // counts as success.
            if (presenter.avatarBitmap != null && !presenter.avatarBitmap.isRecycled()) {
                presenter.avatarBitmap.compress(Bitmap.CompressFormat.PNG, 85, out);
            }
            out.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        }
        // Reached only when writing the file raised no exception.
        return true;
    }

    @Override
    protected void onPostExecute(Boolean success) {
        super.onPostExecute(success);
        UserCenterPresenter presenter = userInfoCallback.tokenCallback.presenter;
        // The path of a File built from a directory and a name is never empty, so the upload
        // runs whenever the task succeeded.
        if (success && !StringUtils.isEmpty(presenter.avatarFile.getPath())) {
            presenter.uploadAvatar(userInfoCallback.tokenCallback.callContext, presenter.avatarFile);
        }
    }
}
