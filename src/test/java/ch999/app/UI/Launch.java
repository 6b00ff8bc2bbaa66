/*
 * launch holds the whole flow and keeps one current activity, which is replaced whenever a tap
 * starts another. start, settle, find and collectTexts are its helpers. Every wait goes through
 * settle, so looper time and wall time advance together. One server, opened in startServer and
 * closed in stopServer, serves the whole class.
 */
package ch999.app.UI;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import com.ch999.jiujibase.data.BaseInfo;
import com.ch999.jiujibase.util.DarkModeHelper;

import shopserver.Shop;
import shopserver.ShopServer;

/**
 * The start command (README): mvn -B test -Dtest=Launch [-Dlaunch.activity=CLASS]
 * [-Dlaunch.extras=key=value;key=value] [-Dlaunch.seconds=N] [-Dlaunch.user=ID]
 * [-Dlaunch.tap=TEXT;TEXT] [-Dlaunch.night=true]. Starts the stand-in server, lets Robolectric build the app from the
 * manifest, signs the stand-in's user in when asked, chooses dark mode when asked, opens the activity, taps the views that show
 * the given texts in turn (following each screen a tap opens), prints the last screen's visible
 * texts and writes target/screenshots/NAME.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class Launch {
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
    public void launch() throws Exception {
        // Defaults to MainActivity. Class.forName throws for an unknown name, which fails the test
        // before anything starts.
        String name = System.getProperty("launch.activity", MainActivity.class.getName());
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), Class.forName(name));
        String extras = System.getProperty("launch.extras", "");
        // Pairs split on ';' and then at the first '=', so a value may contain '='. For example,
        // 'id=7;q=a=b' gives id='7' and q='a=b', both as Strings. A piece with no key or no '=' is
        // skipped, and so is the single empty piece when no extras are given.
        for (String pair : extras.split(";")) {
            int eq = pair.indexOf('=');
            if (eq > 0) intent.putExtra(pair.substring(0, eq), pair.substring(eq + 1));
        }
        String user = System.getProperty("launch.user", "");
        // Both values are written before the activity starts, so the activity reads a signed-in
        // user. The mobile value comes from the server's account state.
        if (!user.isEmpty()) {
            BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update(BaseInfo.KEY_USER_ID, user);
            BaseInfo.getInstance(RuntimeEnvironment.getApplication()).update("mobile", server.state.account.mobile);
        }
        // Boolean.getBoolean is true only for the text "true" in any case. Night mode is applied
        // before start, so the first layout already uses it.
        if (Boolean.getBoolean("launch.night")) DarkModeHelper.applyNightMode(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_YES);
        Activity activity = start(intent);
        // Seconds default to 4, giving 4000 ms.
        settle(1000 * Long.getLong("launch.seconds", 4));
        for (String label : System.getProperty("launch.tap", "").split(";")) {
            if (label.isEmpty()) continue;
            // The search starts from the current activity's decor view, which changes after a tap
            // opens a new screen.
            View target = find(activity.getWindow().getDecorView(), label);
            if (target == null) throw new AssertionError("no view shows " + label);
            while (!target.isClickable() && target.getParent() instanceof View) target = (View) target.getParent();
            System.out.println("Tapped " + label);
            target.performClick();
            // A started intent is looked for first on the activity, then on the application. An
            // intent without a component leaves the current activity in place.
            Intent next = shadowOf(activity).getNextStartedActivity();
            if (next == null) next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
            if (next != null && next.getComponent() != null) activity = start(next);
            settle(2000);
        }
        // Reassigned to the final activity's class, which after taps may differ from the launched
        // one.
        name = activity.getClass().getName();
        View root = activity.getWindow().getDecorView();
        StringBuilder texts = new StringBuilder();
        collectTexts(root, texts);
        System.out.println("Visible texts of " + name + ":\n" + texts);
        // setup has laid out the decor view, so its size sets the bitmap. A zero width or height
        // would make createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // Uses the text after the last dot of the class name; for example,
        // ch999.app.UI.MainActivity gives target/screenshots/MainActivity.png. mkdirs creates the
        // folder when it is missing.
        File out = new File("target/screenshots/" + name.substring(name.lastIndexOf('.') + 1) + ".png");
        out.getParentFile().mkdirs();
        try (FileOutputStream stream = new FileOutputStream(out)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
        }
        System.out.println("Screen written to " + out.getAbsolutePath());
    }

    @SuppressWarnings("unchecked")
    private static Activity start(Intent intent) throws ClassNotFoundException {
        // The class comes from the intent's component, so the intent must name one explicitly.
        // setup takes the activity through create, start and resume and makes it visible.
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The stand-in server answers on its own threads: real time passes along with the clock. */
    private static void settle(long millis) throws InterruptedException {
        // Each pass moves the looper clock 100 ms and sleeps 100 ms of real time. The loop ends on
        // wall-clock time.
        long end = System.currentTimeMillis() + millis;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(100);
        }
    }

    private static View find(View view, String text) {
        // Hidden subtrees are skipped. The search is depth-first with exact text equality, so the
        // first visible match in child order wins.
        if (!view.isShown()) return null;
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = find(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static void collectTexts(View view, StringBuilder texts) {
        // Depth-first over shown views. Each non-empty TextView text, buttons included, goes on
        // its own line with two spaces of indent.
        if (!view.isShown()) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.append("  ").append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collectTexts(group.getChildAt(i), texts);
        }
    }
}
