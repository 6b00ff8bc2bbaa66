package com.ch999.user.biometric;

import com.blankj.utilcode.util.SPUtils;

/** Whether biometric login is on, kept per mobile number so each account has its own setting. */
public final class BiometricStore {
    private static final String PREFS = "biometric";

    private BiometricStore() {
    }

    public static boolean isEnabled(String mobile) {
        return mobile != null && SPUtils.getInstance(PREFS).getBoolean("enabled_" + mobile, false);
    }

    public static void setEnabled(String mobile, boolean enabled) {
        if (mobile != null) SPUtils.getInstance(PREFS).put("enabled_" + mobile, enabled);
    }
}
