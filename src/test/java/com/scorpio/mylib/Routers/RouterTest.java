/*
 * Checks route-string navigation. A Builder with a route, a bundle and a context starts the screen
 * mapped to "login" and returns true. The route's query parameters become string extras and the
 * bundle's extras are merged in. Router.resolve maps the shop's https login address to
 * LoginActivity. A route with no screen returns false and starts nothing.
 */
package com.scorpio.mylib.Routers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.ch999.user.LoginActivity;
import com.github.mzule.activityrouter.router.a0_2;

import ch999.app.UI.MainActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Job 2: a screen opens another by its route string, with the route's and the bundle's extras. */
@RunWith(RobolectricTestRunner.class)
public class RouterTest {
    @Test
    public void routeStringOpensAnnotatedScreenWithExtras() {
        // A set-up activity is used as the context, so the started intent is recorded on its
        // shadow.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        android.os.Bundle bundle = new android.os.Bundle();
        bundle.putInt("flag", 2);

        assertTrue(new Router.Builder().setUrl("login?from=cart").setBundle(bundle).setContext(main).go());
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals("cart", opened.getStringExtra("from"));
        assertEquals(2, opened.getIntExtra("flag", 0));
        assertEquals("login?from=cart", opened.getStringExtra(a0_2.a));

        // the cart's sign-in link names the shop's own address
        assertEquals(LoginActivity.class, Router.resolve(main, "https://m.shop.example/login"));
        assertFalse(new Router.Builder().setUrl("no/such/screen").setContext(main).go());
        // Nothing was recorded by the failed route.
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }
}
