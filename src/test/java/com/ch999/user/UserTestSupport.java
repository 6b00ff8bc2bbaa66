package com.ch999.user;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;

import com.ch999.jiujibase.data.BaseInfo;
import com.scorpio.mylib.Routers.Router;

import java.util.function.BooleanSupplier;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import shopserver.Shop;
import shopserver.ShopServer;

/** The user area's tests: the stand-in server, a signed-in user, screens opened by route. */
public abstract class UserTestSupport {
    protected static ShopServer server;

    @BeforeClass
    public static void startServer() throws Exception {
        server = Shop.start();
    }

    @AfterClass
    public static void stopServer() {
        server.close();
    }

    @Before
    public void signIn() {
        BaseInfo.getInstance(app()).update(BaseInfo.KEY_USER_ID, "1");
        BaseInfo.getInstance(app()).update("mobile", server.state.account.mobile);
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Opens a route as the app does and starts the screen it resolves to. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(String route, Bundle bundle) {
        Router.open(app(), route, bundle, -1, 0);
        return (T) start(shadowOf(app()).getNextStartedActivity());
    }

    /** Starts the screen of an intent that an activity started. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T start(Intent intent) {
        try {
            Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(type, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Runs the main looper until the condition holds (server answers arrive on it). */
    protected static void await(BooleanSupplier condition) {
        ch999.app.UI.MainLooper.runUntil(condition);
    }
}
