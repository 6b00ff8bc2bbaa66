package com.ch999.user.biometric;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/** The outcome of one biometric check started by BiometricHelper.startVerify. */
public interface BiometricCallback {
    /** The check passed; code is this device's biometric key, which the server registers. */
    void onVerified(@Nullable String code);

    void onCancel();

    /** code is the system's error code: 7 locked out after many failures, 13 the user cancelled. */
    void onFailure(int code, @NonNull String message);

    /** The enrolled fingerprints changed since the key was made. */
    void onChange();
}
