/*
 * Two Robolectric tests of the app's HTTP layer, each against a fresh server. The echo route
 * returns the City and token headers and the q parameter. The refuse route fails with code 5.
 * start stores the City and Authorization values before each test, so the echo shows whether they
 * went out as headers. send and idleUntil pump the main looper until a callback lands.
 */
package ch999.app.UI.Request;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.ch999.jiujibase.util.CacheResultCallback;
import com.ch999.lib.evlazo.EvlaZo;
import com.google.gson.JsonObject;
import com.scorpio.baselib.http.HttpClient;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import config.AppConfig;
import config.HostConfig;
import okhttp3.Call;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import shopserver.Shop;
import shopserver.ShopServer;

/** Job 1: common headers, the server's code and message, Gson parsing, kept answers. */
@RunWith(RobolectricTestRunner.class)
public class HttpStackTest {
    private ShopServer server;

    /** An answer the tests read back. */
    public static class Echo {
        /**
         * Gson fills these fields by name from the echo's JSON keys, so the names must stay city,
         * token and q.
         */
        String city;
        String token;
        String q;
    }

    @Before
    public void start() throws Exception {
        server = Shop.start();
        server.on("/web/api/test/echo/v1", request -> {
            JsonObject echo = new JsonObject();
            echo.addProperty("city", request.header("City"));
            echo.addProperty("token", request.header("token"));
            echo.addProperty("q", request.param("q"));
            return echo;
        });
        server.on("/web/api/test/refuse/v1", request -> {
            // Code 5 and this message come back to the client: as the failure's message in the
            // first test, and as the id and message of onError in the second.
            throw new ShopServer.ShopError(5, "库存不足");
        });
        // Stored before any request. The Authorization value is expected back under the echo's
        // token header.
        AppConfig.putString("City", "53");
        AppConfig.putString("Authorization", "tok-1");
    }

    @After
    public void stop() {
        // The first test closes the server itself and sets the field to null, hence the check.
        if (server != null) server.close();
    }

    /** Sends the request and waits for its answer: the parsed data, or the failure. */
    private static Object send(com.ch999.lib.evlazo.request.EvlaZoRequest<Echo> request) throws InterruptedException {
        // A one-slot array lets the lambdas record whichever of result or error arrives. If
        // nothing arrives, the wait times out and null is returned.
        Object[] outcome = new Object[1];
        request.enqueue(result -> outcome[0] = result, error -> outcome[0] = error);
        idleUntil(() -> outcome[0] != null);
        return outcome[0];
    }

    private static void idleUntil(BooleanSupplier done) throws InterruptedException {
        // At most 500 rounds of idle plus a 10 ms sleep, about five seconds, then one last idle.
        // On timeout it simply returns, and the caller sees whatever state stands.
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void evlazoRequestCarriesCommonHeadersParsesDataAndFallsBackToKeptAnswer() throws Exception {
        String url = HostConfig.getApiUrl() + "test/echo/v1";
        Echo echo = (Echo) send(EvlaZo.get(Echo.class, url).param("q", "phone"));
        assertEquals("53", echo.city);
        assertEquals("tok-1", echo.token);
        assertEquals("phone", echo.q);

        Object refused = send(EvlaZo.get(Echo.class, HostConfig.getApiUrl() + "test/refuse/v1"));
        // The server's message becomes the failure's message.
        assertEquals("库存不足", ((Throwable) refused).getMessage());

        // With the server closed, the same URL with q=phone is answered from the copy kept from
        // the first call.
        server.close();
        server = null;
        Object offline = send(EvlaZo.get(Echo.class, url).param("q", "phone"));
        assertEquals("phone", ((Echo) offline).q);
        // nothing kept for this one: the cache's answer is an error with its code
        Object nothingKept = send(EvlaZo.get(Echo.class, url).param("q", "tablet"));
        assertEquals("HTTP 504", ((Throwable) nothingKept).getMessage());
    }

    @Test
    public void appClientCallsBackOnMainThreadWithServerMessageAndKeptData() throws Exception {
        List<String> events = new ArrayList<>();
        String url = HostConfig.getApiUrl() + "test/echo/v1";
        // Every request produces an onCache event and then either onSucc or onError, so each adds
        // two events. The waits below count to 2, 4 and 6.
        CacheResultCallback<Echo> callback = new CacheResultCallback<Echo>(null) {
            @Override
            public void onCache(Echo response, int resultType) {
                events.add("cache:" + (response == null ? null : response.q));
            }

            @Override
            public void onSucc(Echo response, String extra, String extraMsg, int id) {
                // Fails the test if the success callback runs off the main thread.
                assertTrue(Looper.myLooper() == Looper.getMainLooper());
                events.add("succ:" + response.q + ":" + response.token);
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                // The id given to onError carries the server's code, 5 here.
                events.add("error:" + id + ":" + e.getMessage());
            }
        };
        new HttpClient().get().url(url).param("q", "a").build().execute(callback);
        idleUntil(() -> events.size() >= 2);
        // The same GET again: the copy kept from the first call now reaches onCache, so 'cache:a'
        // comes before the fresh success.
        new HttpClient().get().url(url).param("q", "a").build().execute(callback);
        idleUntil(() -> events.size() >= 4);
        // A POST to the refuse route finds nothing kept, so it gives cache:null and then ends in
        // onError.
        new HttpClient().post().url(HostConfig.getApiUrl() + "test/refuse/v1").build().execute(callback);
        idleUntil(() -> events.size() >= 6);
        // The exact list checks that, for each of the three calls, the cache event comes before
        // the network result.
        assertEquals(List.of("cache:null", "succ:a:tok-1", "cache:a", "succ:a:tok-1", "cache:null", "error:5:库存不足"), events);
    }
}
