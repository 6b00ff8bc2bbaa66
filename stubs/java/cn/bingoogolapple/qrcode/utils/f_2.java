// Stand-in for the QR-code scanner library's permission hook (a forked BGAQRCode-Android, not served):
// b(a_2) registers how the scanner asks for permissions; a_2.a(activity, permissions, result) asks.
package cn.bingoogolapple.qrcode.utils;

import android.app.Activity;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class f_2 {
    private static a_2 callback;

    private f_2() {
    }

    /** Asks for the scanner's permissions; true when the request was taken. */
    public interface a_2 {
        boolean a(Activity activity, List<String> permissions, Function1<? super Boolean, Unit> result);
    }

    public static void b(a_2 permissionCallback) {
        callback = permissionCallback;
    }

    /** The registered hook, or null. */
    public static a_2 a() {
        return callback;
    }
}
