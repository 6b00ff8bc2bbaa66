/*
 * Checks whether the app may post notifications and returns at once if it may. Otherwise it shows
 * a dialog whose confirm button opens the system's notification settings for this app's package.
 * The other button is given no listener.
 */
package com.ch999.baseres.permission;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

import com.ch999.commonUI.AlertDialogUtil;

/** Checks that the app may post notifications, and offers the system setting when it may not. */
public final class PermissionHelper {
    private PermissionHelper() {
    }

    public static void checkNotification(Activity activity) {
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) {
            return;
        }
        AlertDialogUtil.showDialog(activity, "开启通知", "开启通知后才能及时收到提醒", "去开启", "暂不", true,
                (dialog, which) -> activity.startActivity(new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName())),
                null);
    }
}
