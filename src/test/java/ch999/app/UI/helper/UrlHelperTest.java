/*
 * With user 7 signed in, checks how UrlHelper.addNoCacheParams changes an address as the
 * WebCacheHelper switches are turned on. With no switch, the address is left as it is. The web
 * switch sets mdev=1, and the front-end switch adds t followed by digits. After the signed-in user
 * changes to 8, isNoCacheDisabled is false, so the switches belong to the user who set them.
 */
package ch999.app.UI.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.robolectric.RuntimeEnvironment;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.WebCacheHelper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Job 6: the signed-in user's no-cache switches add mdev=1 (and t) to web addresses. */
@RunWith(RobolectricTestRunner.class)
public class UrlHelperTest {
    @Test
    public void switchesOfTheCurrentUserAddNoCacheParameters() {
        BaseInfo info = BaseInfo.getInstance(RuntimeEnvironment.getApplication());
        info.update(BaseInfo.KEY_USER_ID, "7");
        // No switch has been set yet, so the address comes back unchanged.
        assertEquals("https://m.shop.example/a?x=1", new UrlHelper().addNoCacheParams("https://m.shop.example/a?x=1"));

        WebCacheHelper.setWebNoCache(true);
        UrlHelper webOnly = new UrlHelper();
        // An existing mdev=0 is replaced by mdev=1 rather than a second mdev being appended.
        assertEquals("https://m.shop.example/a?x=1&mdev=1", webOnly.addNoCacheParams("https://m.shop.example/a?x=1&mdev=0"));
        assertTrue(webOnly.hasMdevParam("https://m.shop.example/a"));
        assertTrue(webOnly.isNoCacheDisabled());

        WebCacheHelper.setFrontEndNoCache(true);
        String both = new UrlHelper().addNoCacheParams("https://m.shop.example/a");
        // A pattern is used because the test does not fix t's digits; the address had no query, so
        // mdev starts it with "?".
        assertTrue(both, both.matches("https://m\\.shop\\.example/a\\?mdev=1&t=\\d+"));

        info.update(BaseInfo.KEY_USER_ID, "8");
        // Both switches were set while user 7 was signed in.
        assertFalse(new UrlHelper().isNoCacheDisabled());
    }
}
