// Stand-in for the image-loading facade under its shortened package name (w2); it hands on to the
// app's com.scorpio.mylib.utils.ImageLoader (Glide).
package w2;

import android.widget.ImageView;

public final class ImageLoader {
    private ImageLoader() {
    }

    public static void loadImage(ImageView view, String url, int placeholder) {
        com.scorpio.mylib.utils.ImageLoader.loadImage(url, view, placeholder);
    }

    public static void loadResImage(ImageView view, int resId) {
        com.scorpio.mylib.utils.ImageLoader.loadResImage(view, resId);
    }
}
