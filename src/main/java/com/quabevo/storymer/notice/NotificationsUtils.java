/*
 * Reads the system's per-app notification switch and opens the settings screen where the user can
 * turn it on.
 */
package com.quabevo.storymer.notice;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.NotificationManagerCompat;

/**
 * Whether the user lets the app post notifications, and the settings page to allow it.
 */
public class NotificationsUtils {

    public boolean isNotificationEnabled(Context context) {
        // This reports the app-wide switch, not single channels.
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    public void requestNotify(Context context) {
        Intent intent = new Intent();
        // The per-app notification settings action exists from Android 8 (O); older versions open
        // the app details page, addressed by a package: URI.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
            intent.putExtra(Settings.EXTRA_APP_PACKAGE, context.getPackageName());
        } else {
            intent.setAction(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
            intent.setData(android.net.Uri.fromParts("package", context.getPackageName(), null));
        }
        context.startActivity(intent);
    }
}
