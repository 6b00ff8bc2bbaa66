/*
 * Starts MainActivity against a fresh shop server for each test, with both a newcomer tip and a
 * home notice configured. It checks that once the launch ad has passed, the popup shown is the
 * notice, and that confirming it closes the popup.
 */
package com.ch999.home;

import static com.ch999.jiujibase.preseter.CouponPresenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import java.time.Duration;
import java.util.Map;

import ch999.app.UI.MainActivity;
import ch999.app.UI.R;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class HomePopupLoaderTest {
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
    public void afterTheLaunchAdTheHighestRankedPopupShows() throws Exception {
        server.state.newComerTips = Map.of("title", "新人专享", "content", "首单立减 20 元", "imageSize", "3,1");
        server.state.homeNotice = "春节期间正常发货";
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Advances the main looper's clock by three seconds so the launch-ad phase is over before
        // the popups are examined.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        // The popup may still be loading after the clock jump, so the test waits until one is
        // actually shown.
        await(() -> activity.getHomePopups().getShown() != null);
        TextView title = activity.getHomePopups().getShown().findViewById(R.id.home_popup_title);
        // Both candidates are set, yet the title is 公告 and the message is the notice text, so the
        // notice outranks the newcomer tip.
        assertEquals("公告", title.getText().toString());
        TextView message = activity.getHomePopups().getShown().findViewById(R.id.home_popup_message);
        assertEquals("春节期间正常发货", message.getText().toString());

        activity.getHomePopups().getShown().findViewById(R.id.home_popup_confirm).performClick();
        // The shown popup is still referenced after the click; only its showing state turns false.
        assertFalse(activity.getHomePopups().getShown().isShowing());
    }
}
