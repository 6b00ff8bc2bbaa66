package com.ch999.user.biometric;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.CancellationSignal;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.Utils;
import com.ch999.commonUI.ToastUtil;

import java.util.UUID;
import java.util.concurrent.Executor;

/** Runs the system's biometric prompt and hands out this device's biometric key on success. */
public final class BiometricHelper {
    private BiometricHelper() {
    }

    public static boolean isFingerprintSupported() {
        return Utils.getApp().getPackageManager().hasSystemFeature(PackageManager.FEATURE_FINGERPRINT);
    }

    /** True when a fingerprint is enrolled; otherwise tells the user why when showTip is set. */
    public static boolean checkAvailable(Context context, boolean showTip) {
        BiometricManager manager = context.getSystemService(BiometricManager.class);
        int result = manager == null ? BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE : manager.canAuthenticate();
        if (result == BiometricManager.BIOMETRIC_SUCCESS) return true;
        if (showTip) {
            ToastUtil.showWarning(context, result == BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED
                    ? "请先在系统设置中录入指纹" : "当前设备不支持指纹验证");
        }
        return false;
    }

    /** Shows the prompt; forLogin only changes its wording. */
    public static void startVerify(boolean forLogin, Activity activity, BiometricCallback callback) {
        Executor executor = activity.getMainExecutor();
        BiometricPrompt prompt = new BiometricPrompt.Builder(activity)
                .setTitle(forLogin ? "指纹登录" : "开启指纹登录")
                .setNegativeButton("取消", executor, (dialog, which) -> callback.onCancel())
                .build();
        prompt.authenticate(new CancellationSignal(), executor, new BiometricPrompt.AuthenticationCallback() {
            @Override
            public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
                callback.onVerified(deviceKey());
            }

            @Override
            public void onAuthenticationError(int errorCode, CharSequence errString) {
                callback.onFailure(errorCode, errString == null ? "" : errString.toString());
            }
        });
    }

    private static String deviceKey() {
        SPUtils prefs = SPUtils.getInstance("biometric");
        String key = prefs.getString("device_key", "");
        if (key.isEmpty()) {
            key = UUID.randomUUID().toString();
            prefs.put("device_key", key);
        }
        return key;
    }
}
