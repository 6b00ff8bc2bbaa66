/*
 * Checks MainActivity's launch. First the ad image shows with a skip countdown. After three
 * seconds of looper time, the ad and skip button are hidden and the tab bar shows, with the first
 * tab selected. Tapping the fourth tab's layout then moves the selection. The server from
 * startServer serves the whole class.
 */
package ch999.app.UI;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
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
    public void startsOnTheLaunchAdThenShowsFiveTabsThatSwitchOnTap() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        assertEquals(View.VISIBLE, activity.getBinding().imgAdv.getVisibility());
        // The label must be the fixed prefix, a space and one digit from 1 to 3, so the countdown
        // is still running.
        assertTrue(activity.getBinding().advSkipTimer.getText().toString().matches("跳过 [1-3]"));

        // Only the looper clock moves here, with no real sleep, so timers posted on the main
        // thread fire. Three seconds is enough for the ad to close.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertEquals(View.GONE, activity.getBinding().imgAdv.getVisibility());
        assertEquals(View.GONE, activity.getBinding().btnSkip.getVisibility());
        assertEquals("首页", activity.getBinding().tvTab1.getText().toString());
        assertEquals("我的", activity.getBinding().tvTab5.getText().toString());
        assertTrue(activity.getBinding().tvTab1.isSelected());

        activity.getBinding().llTab4.performClick();
        // getSelectedTab is zero-based, so the fourth tab is index 3.
        assertEquals(3, activity.getSelectedTab());
        assertTrue(activity.getBinding().tvTab4.isSelected());
        assertFalse(activity.getBinding().tvTab1.isSelected());
    }
}
