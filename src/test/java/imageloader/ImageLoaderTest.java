/*
 * Checks that a local picture reaches an ImageView through the app's image loader. The loader must
 * be present once the main activity has been set up. The test writes a 40x30 red PNG to the cache,
 * adds a 40x30 ImageView to the activity's content, and loads the file by path. It then polls
 * until the view holds a bitmap.
 */
package imageloader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import java.io.File;
import java.io.FileOutputStream;

import ch999.app.UI.MainActivity;
import imageloader.libin.com.images.loader.ImageLoaderManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ImageLoaderTest {
    @Test
    public void aPictureLoadsIntoItsViewThroughTheAppsLoader() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertTrue(ImageLoaderManager.INSTANCE.getActualLoader() != null);
        File file = new File(activity.getCacheDir(), "product.png");
        Bitmap bitmap = Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.RED);
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ImageView view = new ImageView(activity);
        ((ViewGroup) activity.findViewById(android.R.id.content)).addView(view, new FrameLayout.LayoutParams(40, 30));

        ImageLoader.load(view, file.getAbsolutePath());
        // The result can arrive through tasks posted to the main looper, which runs them only when
        // idled. Each round sleeps 30 ms to give other work time, then idles, so the wait lasts at
        // most 100 rounds, about 3 s.
        for (int i = 0; i < 100 && !(view.getDrawable() instanceof BitmapDrawable); i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(view.getDrawable() instanceof BitmapDrawable);
        // The bitmap's width matches the 40-pixel source.
        assertEquals(40, ((BitmapDrawable) view.getDrawable()).getBitmap().getWidth());
    }
}
