/*
 * Stores a user id, a city name and an Authorization token, then marks that token as expired on
 * the local shop server. Opening MainActivity sends a request that the server refuses. The test
 * polls until the activity finishes, then checks that LoginActivity was started, the user id and
 * token were emptied, and the city was kept.
 */
package ch999.app.UI.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.user.LoginActivity;

import ch999.app.UI.MainActivity;
import config.AppConfig;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;
import shopserver.ShopServer;

/** Job 3: an answer saying the session is invalid clears the stored user and opens the login screen. */
@RunWith(RobolectricTestRunner.class)
public class LoginRedirectTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Test
    public void anExpiredSessionClearsTheUserClosesTheMainScreenAndOpensLogin() throws Exception {
        BaseInfo info = BaseInfo.getInstance(RuntimeEnvironment.getApplication());
        info.update(BaseInfo.KEY_USER_ID, "7");
        // The city is stored alongside the user id so the final assertions can show that only the
        // session fields are cleared.
        info.update("cityname", "昆明");
        AppConfig.putString("Authorization", "old-token");
        // The server refuses requests whose token is in expiredSessions.
        server.state.expiredSessions.add("old-token");

        // The main screen asks for the cart count at once; the server refuses the old token.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Polls at most 400 times at 25 ms, about 10 seconds in all. The sleep gives the HTTP
        // thread time to answer, and idle() runs whatever it posted to the main looper; if the
        // page is still open after the loop, the assertion below fails.
        for (int i = 0; i < 400 && !main.isFinishing(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(main.isFinishing());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("", info.getInfo().getUserId());
        assertEquals("昆明", info.getInfo().getCityName());
        // The default "x" is returned only when the key is absent, so this requires the key to be
        // present and set to an empty string.
        assertEquals("", AppConfig.getString("Authorization", "x"));
    }
}
