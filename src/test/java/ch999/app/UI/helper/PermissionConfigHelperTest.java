/*
 * Builds MainActivity, whose start-up registers the texts for each permission request code, then
 * asks for code 4097 through PermissionRequest2. While the camera is not granted, an AlertDialog
 * explains the request and its negative button answers false. After CAMERA is granted, a new
 * request and the f_2 call both answer true. The answers list records the order of every callback.
 */
package ch999.app.UI.helper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

import ch999.app.UI.MainActivity;
import cn.bingoogolapple.qrcode.utils.f_2;
import com.ch999.baseres.permission.PermissionRequest2;
import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** Job 5: the start-up registers each request code's texts; a granted request answers at once. */
@RunWith(RobolectricTestRunner.class)
public class PermissionConfigHelperTest {
    @Test
    public void requestExplainsMissingPermissionAndAnswersGrantedOnes() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        List<Boolean> answers = new ArrayList<>();

        new PermissionRequest2(main).request(4097, granted -> answers.add(granted));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("商城想访问您的相机", shadowOf(dialog).getTitle().toString());
        assertTrue(((TextView) dialog.findViewById(android.R.id.message)).getText().toString().startsWith("用于扫码"));
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        // Runs anything the click posted to the main looper before answers is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(List.of(false), answers);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // No dialog is handled and no looper is idled here, yet answers ends as false, true, true,
        // so this request answers before the f_2 call's callback runs.
        new PermissionRequest2(main).request(4097, granted -> answers.add(granted));
        // The callback is a Kotlin function type, so it must return Unit.INSTANCE; the call's own
        // return value must be true.
        assertTrue(f_2.a().a(main, List.of(Manifest.permission.CAMERA), granted -> {
            answers.add(granted);
            return Unit.INSTANCE;
        }));
        assertEquals(List.of(false, true, true), answers);
    }
}
