/*
 * Static helpers for text checks, matched against precompiled patterns, plus a few lookups: a
 * string resource through the application context, the package's version name, the device id, and
 * a dial intent. Null input to the checks returns false, not an exception.
 */
package com.scorpio.mylib.Tools;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.provider.Settings;

import com.ch999.lib.common.provider.PririlixContextProvider;

import java.util.regex.Pattern;

/** Text checks and small lookups. */
public final class StringUtils {
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[\\w-]+(\\.[\\w-]+)+$");
    /**
     * Exactly eleven digits starting with 1, such as "12345678901"; spaces or a leading "+" fail.
     */
    private static final Pattern MOBILE = Pattern.compile("^1\\d{10}$");
    /**
     * An optional minus, digits, and an optional fraction: "-3.5" and "42" match, while "+3", ".5"
     * and "3." do not.
     */
    private static final Pattern NUMERIC = Pattern.compile("^-?\\d+(\\.\\d+)?$");

    private StringUtils() {
    }

    /** Null, empty, or the text "null". */
    public static boolean isEmpty(CharSequence text) {
        // The literal text "null" also counts as empty, so a value printed from a null field is
        // treated as missing.
        return text == null || text.length() == 0 || "null".contentEquals(text);
    }

    public static boolean isNullOrEmpty(CharSequence text) {
        return isEmpty(text);
    }

    public static boolean isNotEmpty(CharSequence text) {
        return !isEmpty(text);
    }

    public static boolean isEmail(CharSequence text) {
        return text != null && EMAIL.matcher(text).matches();
    }

    public static boolean isMobile(CharSequence text) {
        return text != null && MOBILE.matcher(text).matches();
    }

    public static boolean isNumeric(CharSequence text) {
        return text != null && NUMERIC.matcher(text).matches();
    }

    public static String getString(int resId) {
        // Goes through the application from the context provider, so it needs no Context but fails
        // if that provider has no application yet.
        return PririlixContextProvider.getApplication().getString(resId);
    }

    public static String getVersionName(Context context) {
        try {
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // An unknown package gives an empty string rather than an exception.
            return "";
        }
    }

    /** The device's id (ANDROID_ID); phone identifiers are not read. */
    public static String getImei(Context context) {
        String id = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return id == null ? "" : id;
    }

    /** Opens the dialler with the number. */
    public static void callPhone(Context context, String phone) {
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone));
        // The new-task flag lets a context that is not an Activity start the dialler.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // ACTION_DIAL only fills in the number; the user still places the call. A device with
            // no dialler throws ActivityNotFoundException, a RuntimeException, which is swallowed
            // here.
            context.startActivity(intent);
        } catch (RuntimeException ignored) {
        }
    }
}
