/*
 * Checks the in-app upgrade flow against a shop server that advertises a newer version. Opening
 * MainActivity makes the app start PririlixUpgradeActivity and flag an upgrade as available.
 * Confirming in that screen downloads the package and starts an ACTION_VIEW install intent for it.
 * awaitNextActivity bridges the server's thread and the main looper by polling.
 */
package com.ch999.upgrade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import ch999.app.UI.MainActivity;
import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class PririlixUpgradeActivityTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    /**
     * Polls up to 100 times, 30 ms apart (about 3 seconds), idling the main looper each round so
     * posted answers run. It returns null if nothing was started, and callers then fail on
     * getComponent.
     */
    static Intent awaitNextActivity(android.app.Activity from) throws InterruptedException {
        Intent next = null;
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(30);
            shadowOf(Looper.getMainLooper()).idle();
            next = shadowOf(from).getNextStartedActivity();
        }
        return next;
    }

    @Test
    public void aNewerVersionOpensTheUpdateDialogThatDownloadsAndHandsOnTheApk() throws Exception {
        server.state.latestVersionName = "9.1.0";
        server.state.latestVersionNotes = "修复已知问题";
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        Intent intent = awaitNextActivity(main);
        assertEquals(PririlixUpgradeActivity.class.getName(), intent.getComponent().getClassName());
        assertTrue(UpgradeSettings.isUpgradeAvailable());

        PririlixUpgradeActivity upgrade = Robolectric.buildActivity(PririlixUpgradeActivity.class, intent).setup().get();
        TextView title = upgrade.findViewById(R.id.upgrade_title);
        // The title puts a V before the server's version name.
        assertEquals("发现新版本 V9.1.0", title.getText().toString());
        TextView confirm = upgrade.findViewById(R.id.upgrade_confirm);
        assertEquals("立即升级", confirm.getText().toString());

        confirm.performClick();
        Intent install = awaitNextActivity(upgrade);
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // Once the download is done, the confirm button reads the install string.
        assertEquals(upgrade.getString(R.string.app_install), confirm.getText().toString());
    }
}
