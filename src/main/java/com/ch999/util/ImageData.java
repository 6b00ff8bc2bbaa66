package com.ch999.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import com.scorpio.mylib.utils.FileUtils;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

/** A picked image, and its copy shrunk to fit a size (filepath, once compressed). */
public class ImageData {
    private final Uri uri;
    public String filepath;

    public ImageData(Uri uri) {
        this.uri = uri;
    }

    /** Writes the image, scaled down to fit width x height, as a JPEG named name; returns its path. */
    public String compress(Context context, int width, int height, String name) {
        filepath = FileUtils.getFilePath(context, name);
        try (InputStream in = context.getContentResolver().openInputStream(uri);
             FileOutputStream out = new FileOutputStream(filepath)) {
            Bitmap bitmap = BitmapFactory.decodeStream(in);
            float scale = Math.min(1f, Math.min((float) width / bitmap.getWidth(), (float) height / bitmap.getHeight()));
            Bitmap.createScaledBitmap(bitmap, Math.max(1, Math.round(bitmap.getWidth() * scale)),
                    Math.max(1, Math.round(bitmap.getHeight() * scale)), true)
                    .compress(Bitmap.CompressFormat.JPEG, 85, out);
        } catch (IOException | RuntimeException e) {
            filepath = null;
        }
        return filepath;
    }
}
