/*
 * Drives the map place picker against the in-process shop server. Each test builds the activity
 * from an intent whose extras say where to start: an address id and point, or a city name and
 * search text. It waits for the nearby list and the city title to fill, then searches, picks a
 * place or switches city. The tests check that keyword tips stay inside the current city, and that
 * a picked place comes back with result code 101 and its name, street, city code and device
 * coordinates. They also check that a city chosen in the picker dialog or passed in moves both
 * lists, and that an unknown city ends in a toast.
 */
package com.ch999.cart;

import static com.ch999.cart.CartTestSupport.findText;
import static com.ch999.cart.CartTestSupport.startProviders;
import static com.ch999.cart.CartTestSupport.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.scorpio.mylib.utils.LocationData;

import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import shopserver.Shop;
import shopserver.ShopServer;


@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NewMapSearchActivityTest {
    private static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    private static NewMapSearchActivity start(Intent intent) {
        startProviders();
        // The class is set here so callers build intents with extras only; setup then runs the
        // lifecycle through resume.
        intent.setClass(RuntimeEnvironment.getApplication(), NewMapSearchActivity.class);
        return Robolectric.buildActivity(NewMapSearchActivity.class, intent).setup().get();
    }

    /** The picker as a caller opens it: an address's point ("lng,lat", the device's coordinates). */
    private static NewMapSearchActivity open() {
        NewMapSearchActivity activity = start(new Intent().putExtra("addid", 501).putExtra("latlng", "102.7010,25.0515"));
        View root = activity.getWindow().getDecorView();
        // Both must show before a test acts, as the nearby list and the city title fill from
        // separate answers.
        waitUntil(() -> findText(root.findViewById(R.id.list_suggestions), "翠湖公园") != null
                && findText(root.findViewById(R.id.area_title), "昆明市") != null);
        return activity;
    }

    private static void search(View root, String keyword) {
        // Clicking tv_search switches the page to search mode before the keyword is typed; the
        // typed text then drives the tips.
        root.findViewById(R.id.tv_search).performClick();
        ((EditText) root.findViewById(R.id.ed_search)).setText(keyword);
    }

    private static View row(View list, String text) {
        View view = findText(list, text);
        while (!(view.getParent() instanceof RecyclerView)) view = (View) view.getParent();
        return view;
    }

    @Test
    public void aSearchedPlaceIsPickedAndGoesBackToTheCaller() {
        NewMapSearchActivity activity = open();
        View root = activity.getWindow().getDecorView();
        View nearby = root.findViewById(R.id.list_suggestions);

        search(root, "大学");
        // Search results use their own list, separate from the nearby list.
        View results = root.findViewById(R.id.list_sesrch);
        // the tips keep to the chosen city: Changsha's university is not offered
        waitUntil(() -> findText(results, "云南大学") != null);
        assertNull(findText(results, "湖南大学"));

        row(results, "云南大学").performClick();
        // the search closes half a second later, once the keyboard is down
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        // The pick hides the result list and puts the chosen place among the nearby rows, which
        // confirm then reads.
        waitUntil(() -> results.getVisibility() == View.GONE && findText(nearby, "云南大学") != null);
        root.findViewById(R.id.tv_confirm).performClick();

        assertTrue(activity.isFinishing());
        assertEquals(101, shadowOf(activity).getResultCode());
        Intent result = shadowOf(activity).getResultIntent();
        assertEquals("云南省昆明市五华区", result.getStringExtra("name"));
        assertEquals("翠湖北路2号云南大学", result.getStringExtra("id"));
        assertEquals("530102", result.getStringExtra("cityId"));
        // The result carries device coordinates: the map point 25.0580, 102.7045 (latitude first
        // here, unlike the "lng,lat" extra) is converted back and matched to within 1e-6.
        LocationData device = com.scorpio.mylib.utils.CoordinateConverter.fromMapLatLng(25.0580, 102.7045);
        assertEquals(device.getLatitude(), result.getDoubleExtra("lat", 0), 1e-6);
        assertEquals(device.getLongitude(), result.getDoubleExtra("lng", 0), 1e-6);
    }

    @Test
    public void anotherCityFromThePickerMovesTheMapAndTheSearch() {
        View root = open().getWindow().getDecorView();
        root.findViewById(R.id.area_title).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && findText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "湖南省") != null);
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        // Province then city, in that order, as the picker lists cities under the chosen province.
        findText(picker, "湖南省").performClick();
        findText(picker, "长沙市").performClick();

        View nearby = root.findViewById(R.id.list_suggestions);
        // Picking Changsha reloads the nearby places around it and renames the title.
        waitUntil(() -> findText(nearby, "五一广场") != null);
        assertEquals("长沙市", ((TextView) root.findViewById(R.id.area_title)).getText().toString());
        search(root, "大学");
        View results = root.findViewById(R.id.list_sesrch);
        waitUntil(() -> findText(results, "湖南大学") != null);
        assertNull(findText(results, "云南大学"));
    }

    @Test
    public void aGivenCityBecomesThePickersCity() {
        // With no address point, cityName picks the city and address fills the search field.
        NewMapSearchActivity activity = start(new Intent().putExtra("cityName", "曲靖市").putExtra("address", "麒麟"));
        View root = activity.getWindow().getDecorView();
        waitUntil(() -> findText(root.findViewById(R.id.list_suggestions), "麒麟公园") != null);
        assertEquals("曲靖市", ((TextView) root.findViewById(R.id.area_title)).getText().toString());
        assertEquals("麒麟", ((EditText) root.findViewById(R.id.ed_search)).getText().toString());
        search(root, "公园");
        View results = root.findViewById(R.id.list_sesrch);
        waitUntil(() -> findText(results, "麒麟公园") != null);
        // The tips keep to Qujing, so the Kunming park is not offered.
        assertNull(findText(results, "翠湖公园"));
    }

    @Test
    public void anUnknownCityIsReported() {
        start(new Intent().putExtra("cityName", "火星市"));
        // A city the map cannot place is only reported by toast.
        waitUntil(() -> "城市地图切换失败 1".equals(ShadowToast.getTextOfLatestToast()));
    }
}
