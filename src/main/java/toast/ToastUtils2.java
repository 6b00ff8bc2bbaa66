/*
 * Shows short toasts on the application context, so callers need no activity. showToast is the
 * same call under another name.
 */
package toast;

import android.widget.Toast;

import com.ch999.lib.common.provider.PririlixContextProvider;

/** A short toast with the application's context. */
public final class ToastUtils2 {
    private ToastUtils2() {
    }

    public static void show(CharSequence message) {
        // Null or empty text shows nothing.
        if (message == null || message.length() == 0) return;
        Toast.makeText(PririlixContextProvider.getApplication(), message, Toast.LENGTH_SHORT).show();
    }

    public static void showToast(CharSequence message) {
        show(message);
    }
}
