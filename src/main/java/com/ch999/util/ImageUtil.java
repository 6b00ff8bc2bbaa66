/*
 * Downloads a picture on a background thread and writes it as a new JPEG entry in the shared
 * Pictures collection. On the main thread it then either shows a toast or opens the saved entry in
 * an image editor with EDIT_REQUEST. handleEditResult belongs in the activity's onActivityResult
 * and reacts only to that request code. Any failure along the way ends in a single failure toast.
 */
package com.ch999.util;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;

import com.ch999.commonUI.ToastUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Saves a picture from its address into the phone's pictures, or opens it there in an editor. */
public final class ImageUtil {
    public static final int EDIT_REQUEST = 0x3A01;

    private ImageUtil() {
    }

    public static void downloadAndSaveImg(Activity activity, String url) {
        download(activity, url, uri -> ToastUtil.show(activity, "图片已保存到相册"));
    }

    public static void downloadAndEditImg(Activity activity, String url) {
        download(activity, url, uri -> activity.startActivityForResult(
                new Intent(Intent.ACTION_EDIT).setDataAndType(uri, "image/*").addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION), EDIT_REQUEST));
    }

    /** The editor's answer: an edited picture is kept where the editor saved it. */
    public static void handleEditResult(Activity activity, int requestCode, int resultCode, Intent data) {
        if (requestCode == EDIT_REQUEST && resultCode == Activity.RESULT_OK) {
            ToastUtil.show(activity, "编辑后的图片已保存");
        }
    }

    private interface Saved {
        void onSaved(Uri uri);
    }

    private static void download(Activity activity, String url, Saved saved) {
        new Thread(() -> {
            // Each download uses a new OkHttpClient. A non-2xx status is turned into an
            // IOException, so it ends in the failure toast.
            try (Response response = new OkHttpClient().newCall(new Request.Builder().url(new URL(url)).build()).execute()) {
                if (!response.isSuccessful()) throw new IOException("HTTP " + response.code());
                ContentValues values = new ContentValues();
                // The name carries the current time in milliseconds, so repeated saves get
                // distinct names.
                values.put(MediaStore.Images.Media.DISPLAY_NAME, "review_" + System.currentTimeMillis() + ".jpg");
                values.put(MediaStore.Images.Media.MIME_TYPE, "image/jpeg");
                values.put(MediaStore.Images.Media.RELATIVE_PATH, Environment.DIRECTORY_PICTURES);
                Uri uri = activity.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
                try (InputStream in = response.body().byteStream(); OutputStream out = activity.getContentResolver().openOutputStream(uri)) {
                    byte[] buffer = new byte[8192];
                    // Copies in 8 KB chunks until read reports the end of the stream.
                    for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
                } catch (Exception e) {
                    // A failed copy deletes the half-written entry before the error reaches the
                    // outer failure toast.
                    activity.getContentResolver().delete(uri, null, null);
                    throw e;
                }
                // Runs only after the whole copy has succeeded; both callbacks touch the UI, hence
                // the main thread.
                activity.runOnUiThread(() -> saved.onSaved(uri));
            } catch (Exception e) {
                activity.runOnUiThread(() -> ToastUtil.show(activity, "图片保存失败"));
            }
        }).start();
    }
}
