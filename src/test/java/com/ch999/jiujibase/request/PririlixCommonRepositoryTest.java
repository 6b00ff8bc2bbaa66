/*
 * Runs the app's requests against a shop server that is started before each test and closed after
 * it. One test seeds the server's cart and waits for the main screen's cart badge. Another writes
 * a file into the activity's cache, uploads it through PririlixCommonRepository, and checks both
 * the URL handed back and the bytes the server kept. The last asks GiftsInStoreRepository for the
 * in-store gifts and for one store's coupon. Results come back through callbacks, so each test
 * polls with await before it asserts.
 */
package com.ch999.jiujibase.request;

import static com.ch999.jiujibase.preseter.CouponPresenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.view.View;

import com.ch999.jiujibase.data.GetInStoreCouponResult;
import com.ch999.jiujibase.data.GiftsInStoreVO;
import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.upload.library.FileUploader;

import java.io.File;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.concurrent.atomic.AtomicReference;

import ch999.app.UI.MainActivity;
import okhttp3.Call;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import shopserver.Shop;
import shopserver.ShopServer;
import shopserver.ShopState;

@RunWith(RobolectricTestRunner.class)
public class PririlixCommonRepositoryTest {
    /**
     * Replaced in every test by start(), so the state each test reads belongs to the server
     * started just before it.
     */
    private ShopServer server;

    @Before
    public void start() throws Exception {
        server = Shop.start();
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theCartBadgeOfTheMainScreenShowsTheCartsCount() throws Exception {
        // The item goes into the server's cart before the activity is built, so the first cart
        // load already sees one line of count 3, which is the badge text expected below.
        ShopState.CartItem item = new ShopState.CartItem();
        item.ppid = 1001;
        item.count = 3;
        server.state.cart.add(item);
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // The badge is filled in asynchronously, so the test waits until it becomes visible before
        // reading its text.
        await(() -> activity.getBinding().homeCartCount.getVisibility() == View.VISIBLE);
        assertEquals("3", activity.getBinding().homeCartCount.getText().toString());
    }

    @Test
    public void filesAreUploadedWithAFetchedToken() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        File file = new File(activity.getCacheDir(), "receipt.txt");
        Files.write(file.toPath(), "receipt".getBytes());
        LinkedHashMap<String, Uri> files = new LinkedHashMap<>();
        files.put("receipt", Uri.fromFile(file));
        // The callback may arrive on another thread, so the result is handed over through an
        // AtomicReference that await polls.
        AtomicReference<LinkedHashMap<String, String>> urls = new AtomicReference<>();
        new PririlixCommonRepository().uploadFiles(activity, files, null, new FileUploader.UploadCallback() {
            @Override
            public void onSuccess(LinkedHashMap<String, String> uploaded) {
                urls.set(uploaded);
            }

            // A failure leaves urls null, so the wait below never sees a result.
            @Override
            public void onFailure(String message) {
            }
        });
        await(() -> urls.get() != null);
        // The URL returned for the "receipt" key must end with the mall path and the file name,
        // and the server must hold the same bytes under that path.
        assertTrue(urls.get().get("receipt").endsWith("/mall/receipt.txt"));
        assertEquals("receipt", new String(server.state.uploads.get("mall/receipt.txt")));
    }

    @Test
    public void giftsInStoreAndAStoresCouponOrItsRefusal() throws Exception {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        GiftsInStoreRepository repository = new GiftsInStoreRepository();
        AtomicReference<GiftsInStoreVO> gifts = new AtomicReference<>();
        repository.getGiftsInStore(activity, 1, new CacheResultCallback<GiftsInStoreVO>(activity) {
            @Override
            public void onSucc(GiftsInStoreVO response, String extra, String extraMsg, int id) {
                gifts.set(response);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
            }
        });
        // Both requests are sent back to back without waiting, and the single await below waits
        // until the gift list and the refusal have both arrived.
        AtomicReference<String> refusal = new AtomicReference<>();
        // Store "99" is refused: the server's message reaches onError as the exception's message,
        // which is checked below.
        repository.getInStoreCoupon(activity, "99", 1, new CacheResultCallback<GetInStoreCouponResult>(activity) {
            @Override
            public void onSucc(GetInStoreCouponResult response, String extra, String extraMsg, int id) {
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                refusal.set(e.getMessage());
            }
        });
        await(() -> gifts.get() != null && refusal.get() != null);
        assertEquals("手机壳", gifts.get().getGifts().get(0).getName());
        assertEquals("门店不存在", refusal.get());
    }
}
