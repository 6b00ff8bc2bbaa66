/*
 * Screen width in pixels from the context's display metrics, and a null-or-empty check on text.
 */
package utils;

import android.content.Context;
import android.text.TextUtils;

public final class CommonUtil {
    private CommonUtil() {
    }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static boolean isEmpty(String text) {
        return TextUtils.isEmpty(text);
    }
}
