/*
 * Tests LocationHelper's permission-gated location stream and the store lookup in TopicViewModel.
 * Each test gets a fresh shop server and MainActivity. The location tests drive Robolectric's
 * LocationManager shadow: they grant permissions, enable or remove providers, simulate a fix and
 * count registered update requests. A refused permission ends the stream in an error instead.
 */
package com.ch999.jiujibase.RxTools.location;

import static com.ch999.jiujibase.preseter.CouponPresenterTest.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import com.ch999.baseres.permission.PermissionItem;
import com.ch999.baseres.permission.PermissionRequest2;
import com.ch999.topic.viewmodel.TopicViewModel;
import com.scorpio.mylib.utils.Gps;

import java.util.Arrays;
import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import ch999.app.UI.MainActivity;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import shopserver.Shop;
import shopserver.ShopServer;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private ShopServer server;
    private MainActivity activity;

    @Before
    public void start() throws Exception {
        server = Shop.start();
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Registers request code 4099 with both location permissions, a title and a reason, so the
        // permission request has an entry describing what it asks for.
        PermissionRequest2.getConfig().setItems(Collections.singletonMap(4099, new PermissionItem(
                Arrays.asList(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION), "定位", "用于查找附近门店")));
    }

    @After
    public void stop() {
        server.close();
    }

    @Test
    public void theCurrentPositionComesOnceThePermissionIsGranted() throws Exception {
        // With both permissions granted up front, no permission dialog is needed.
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(28.2);
        fix.setLongitude(112.9);
        fix.setTime(System.currentTimeMillis());
        // The simulated fix becomes the GPS provider's last known location, so the stream can
        // answer at once.
        shadowOf(manager).simulateLocation(fix);
        assertTrue(LocationHelper.isLocationEnabled(activity));

        AtomicReference<Gps> gps = new AtomicReference<>();
        LocationHelper.obtain().observeLocationWithPermission(activity).subscribe(gps::set);
        // Read straight after subscribe with no wait, so the known fix is emitted synchronously;
        // Gps values compare by latitude and longitude.
        assertEquals(new Gps(28.2, 112.9), gps.get());
    }

    @Test
    public void withoutAKnownFixTheNextIsAskedOfAProviderThatMakesOneUntilTheScreenIsLeft() {
        shadowOf(activity.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager manager = (LocationManager) activity.getSystemService(Context.LOCATION_SERVICE);
        // no GPS: the passive provider comes before the network one
        shadowOf(manager).removeProvider(LocationManager.GPS_PROVIDER);
        shadowOf(manager).setProviderEnabled(LocationManager.PASSIVE_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        // Confirms the provider order the test relies on: passive, then network.
        assertEquals(Arrays.asList(LocationManager.PASSIVE_PROVIDER, LocationManager.NETWORK_PROVIDER), manager.getProviders(true));

        rx.Subscription waiting = LocationHelper.obtain().observeLocationWithPermission(activity).subscribe(g -> { });
        // With no known fix, exactly one update request is registered, on the network provider and
        // not the passive one.
        assertEquals(1, shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).size());
        waiting.unsubscribe();
        // Unsubscribing removes that request again.
        assertTrue(shadowOf(manager).getLocationRequests(LocationManager.NETWORK_PROVIDER).isEmpty());
    }

    @Test
    public void aRefusedPermissionEndsInAnError() {
        AtomicReference<Throwable> error = new AtomicReference<>();
        // No permission is granted in this test, so subscribing shows the permission dialog.
        LocationHelper.obtain().observeLocationWithPermission(activity).subscribe(g -> { }, error::set);
        // android.R.id.button2 is the dialog's negative button, which refuses the permission.
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(android.R.id.button2).performClick();
        // Idling the main looper lets the refusal travel through to the error callback.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals("定位权限未开启", error.get().getMessage());
    }

    @Test
    public void aTopicFindsItsStoresPosition() throws Exception {
        TopicViewModel model = new TopicViewModel();
        // The server knows store 12 and returns 梅溪湖店.
        model.queryShopLocation("12", null);
        await(() -> model.getMShopInfoResult().getValue() != null);
        assertEquals("梅溪湖店", model.getMShopInfoResult().getValue().getData().getName());

        // Store 99 is unknown, so the result is a failure carrying the server's message.
        model.queryShopLocation("99", null);
        await(() -> !model.getMShopInfoResult().getValue().isSucc());
        assertEquals("获取门店位置信息失败", model.getMShopInfoResult().getValue().getMsg());
    }
}
