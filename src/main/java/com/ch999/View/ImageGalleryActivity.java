/*
 * Opens full screen on one image from a list. start passes the urls and the position in the
 * intent. onCreate loads that single url into a black, fit-centred image that closes the screen
 * when tapped.
 */
package com.ch999.View;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.ImageView;

import com.scorpio.mylib.utils.ImageLoader;

import java.util.ArrayList;

/** Shows one of a list of images full screen; a tap closes it. */
public class ImageGalleryActivity extends Activity {
    public static void start(Context context, ArrayList<String> urls, int count, int position, String title) {
        // The extra keys written here must match those read back in onCreate.
        context.startActivity(new Intent(context, ImageGalleryActivity.class)
                .putStringArrayListExtra("urls", urls)
                .putExtra("position", position)
                .putExtra("title", title));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ImageView image = new ImageView(this);
        image.setBackgroundColor(Color.BLACK);
        image.setScaleType(ImageView.ScaleType.FIT_CENTER);
        image.setOnClickListener(v -> finish());
        setContentView(image);
        ArrayList<String> urls = getIntent().getStringArrayListExtra("urls");
        int position = getIntent().getIntExtra("position", 0);
        // Nothing is loaded when the list is missing or the position is past its end, which leaves
        // a black screen. For example, position 2 of 3 urls loads the third one.
        if (urls != null && position < urls.size()) ImageLoader.load(urls.get(position), image);
    }
}
