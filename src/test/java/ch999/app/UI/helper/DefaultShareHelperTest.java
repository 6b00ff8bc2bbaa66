/*
 * Drives DefaultShareHelper.shareJson with JSON holding a downloadUrl and an optional fileName,
 * then clicks a row of the menu dialog it opens and checks what follows. The outcomes checked are
 * a share intent carrying a FileProvider content URI, the link on the clipboard with a toast, a
 * file saved under the public Downloads folder, or an error message. One local shop server serves
 * the links for every test in the class. It is started before the first test and closed after the
 * last. Downloads finish on another thread, so the tests wait on the main looper for their result
 * before asserting.
 */
package ch999.app.UI.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.ch999.lib.view.dialog.common.R;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Map;

import ch999.app.UI.MainActivity;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Shop;
import shopserver.ShopServer;

/** Job 4: a file link given as JSON is shared, downloaded or copied, with its error messages. */
@RunWith(RobolectricTestRunner.class)
public class DefaultShareHelperTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /** FileProvider keeps the roots it read per process; each test has other directories. */
    @After
    public void forgetFileProviderRoots() throws Exception {
        // sCache is a private static map, so get(null) reads it without an instance; if
        // FileProvider has no field by this name, getDeclaredField throws NoSuchFieldException and
        // the teardown fails.
        Field cache = FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((Map<?, ?>) cache.get(null)).clear();
    }

    /**
     * A RecyclerView creates its row views only during layout, so without the measure and layout
     * calls getChildCount would be 0 and no row would be clicked, with no error. The width is
     * exactly 720 and the height at most 1280, so rows below that height are never created. Every
     * row whose text equals option exactly is clicked, and a missing option passes silently.
     */
    private static void pick(String option) {
        Dialog menu = ShadowDialog.getLatestDialog();
        RecyclerView list = menu.findViewById(R.id.recyclerView);
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1280, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, list.getMeasuredHeight());
        for (int i = 0; i < list.getChildCount(); i++) {
            // Assumes each row view is a TextView; any other row type throws ClassCastException
            // here.
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(option)) row.performClick();
        }
    }

    private static void await(java.util.function.BooleanSupplier done) throws InterruptedException {
        ch999.app.UI.MainLooper.runUntil(done);
    }

    @Test
    public void sharingDownloadsThenHandsTheFileToTheShareSheetCopyTakesTheLinkAndAFailedDownloadIsShown() throws Exception {
        // setup() takes the activity through create, start and resume, so its window exists before
        // the helper shows dialogs on it.
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        String url = server.url() + "/web/api/app/apk/v1?version=2.0";
        DefaultShareHelper helper = new DefaultShareHelper(activity);
        // The fileName starts with "../", yet the saved file is looked up directly in the external
        // cache dir, so the helper keeps only the last path segment, "报价单.pdf".
        helper.shareJson("{\"downloadUrl\":\"" + url + "\",\"fileName\":\"../报价单.pdf\"}");
        pick("分享");
        // The share intent is only started once the download has finished on another thread, so
        // the test waits for it before taking it.
        await(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent share = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(uri.toString(), uri.toString().startsWith("content://ch999.app.UI.fileProvider/"));
        File saved = new File(activity.getExternalCacheDir(), "报价单.pdf");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("apk 2.0"));

        // No fileName is given here; copying the link needs no download, so the clipboard and
        // toast are checked at once, without waiting.
        helper.shareJson("{\"downloadUrl\":\"" + url + "\"}");
        pick("复制链接");
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(url, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功", ShadowToast.getTextOfLatestToast());

        // The server answers this path with 404, and the helper's error dialog shows its prefix
        // followed by that status code, as "下载失败 404".
        helper.shareJson("{\"downloadUrl\":\"" + server.url() + "/files/missing.pdf\"}");
        pick("分享");
        // Until the error dialog opens, the latest dialog is still the menu, whose findViewById
        // finds no tv_dialog_message and returns null.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message) != null);
        TextView error = ShadowDialog.getLatestDialog().findViewById(R.id.tv_dialog_message);
        assertEquals("下载失败 404", error.getText().toString());
    }

    @Test
    public void downloadingSavesIntoDownloadsOnceStorageIsGranted() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Storage permissions are granted before shareJson, so the download row can save to public
        // Downloads.
        shadowOf(activity.getApplication()).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE,
                android.Manifest.permission.WRITE_EXTERNAL_STORAGE);
        new DefaultShareHelper(activity).shareJson("{\"downloadUrl\":\"" + server.url()
                + "/web/api/app/apk/v1?version=2.0\",\"fileName\":\"报价单.pdf\"}");
        // As on a device, the public Downloads folder lies in external storage.
        org.robolectric.shadows.ShadowEnvironment.setExternalStoragePublicDirectory(
                android.os.Environment.getExternalStorageDirectory().toPath());
        // The public directory is set before the row is picked, and the file is later looked up
        // under DIRECTORY_DOWNLOADS of that same directory.
        pick("下载");
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // The toast gives the path relative to external storage, as "Download/" followed by the
        // file name.
        assertEquals("文件已保存到 Download/报价单.pdf", ShadowToast.getTextOfLatestToast());
        File saved = new File(android.os.Environment.getExternalStoragePublicDirectory(
                android.os.Environment.DIRECTORY_DOWNLOADS), "报价单.pdf");
        assertTrue(new String(Files.readAllBytes(saved.toPath()), StandardCharsets.UTF_8).contains("apk 2.0"));
    }

    @Test
    public void emptyLinksAndNamesWithoutExtensionAreReported() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        DefaultShareHelper helper = new DefaultShareHelper(activity);
        // An empty string yields the empty-link toast straight away, with no menu dialog shown.
        helper.shareJson("");
        assertEquals("分享失败 下载链接为空", ShadowToast.getTextOfLatestToast());

        // "readme" has no extension, and the message is checked right after the pick without
        // waiting, so the helper reports it before any download answer arrives.
        helper.shareJson("{\"downloadUrl\":\"" + server.url() + "/files/readme\",\"fileName\":\"readme\"}");
        pick("分享");
        Dialog message = ShadowDialog.getLatestDialog();
        assertEquals("分享失败 文件后缀名为空", ((TextView) message.findViewById(R.id.tv_dialog_message)).getText().toString());

    }
}
