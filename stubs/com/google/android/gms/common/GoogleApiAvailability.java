package com.google.android.gms.common;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

/**
 * Stand-in for Google Play services (outside code that can't be had here), compile-only: just the
 * members that the play-services internals in package unnamed call.
 * Availability is read from the device: 0 when the Play services package is installed and
 * enabled, 3 when it is disabled, 1 when it is missing; 1 and 3 are the ones a user can resolve.
 */
public class GoogleApiAvailability {
    static final String PACKAGE = "com.google.android.gms";

    public int isGooglePlayServicesAvailable(Context context) {
        try {
            ApplicationInfo info = context.getPackageManager().getApplicationInfo(PACKAGE, 0);
            // There is no version or signature check here, so an enabled but outdated package
            // still gives 0, where Google Play services returns 2.
            return info.enabled ? 0 : 3;
        } catch (PackageManager.NameNotFoundException e) {
            return 1;
        }
    }

    public boolean isUserResolvableError(int errorCode) {
        return errorCode == 1 || errorCode == 3;
    }

    public void showErrorNotification(Context context, int errorCode) {
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.stat_sys_warning)
                .setContentTitle(errorCode == 3 ? "Google Play services is disabled" : "Google Play services is missing")
                .setAutoCancel(true)
                .build();
        ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify(errorCode, notification);
    }
}
