/*
 * Shows incoming Firebase messages that carry a notification payload as local system
 * notifications; data-only messages produce nothing. onMessageReceived takes the body text and
 * hands it to sendNotification. That method builds a notification titled with the app name and
 * using the default notification sound. Tapping it opens APPPrepareActivity and dismisses it.
 */
package com.galmevio.jdroid.packagename.notification;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.support.v4.app.NotificationCompat;

import com.galmevio.jdroid.packagename.APPPrepareActivity;
import com.galmevio.jdroid.packagename.R;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        String notificationBody;
        if (remoteMessage.getNotification() != null) {
	          RemoteMessage.Notification notification;
            notification= remoteMessage.getNotification();
            notificationBody = notification.getBody();
            sendNotification(notificationBody);
        }

    }
    private void sendNotification(String notificationBody)
		{
			Uri defaultSoundUri;
			Intent intent = new Intent(MyFirebaseMessagingService.this, APPPrepareActivity.class);
			// With CLEAR_TOP, if APPPrepareActivity is already in the task, the activities above
			// it are closed and it is brought forward instead of a second copy being stacked.
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			// FLAG_ONE_SHOT lets this tap intent be sent only once.
			PendingIntent pendingIntent = PendingIntent.getActivity(MyFirebaseMessagingService.this, 0 /* Request code */, intent,
																															PendingIntent.FLAG_ONE_SHOT);
			defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
			NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(MyFirebaseMessagingService.this)
                .setSmallIcon(R.drawable.ic_stat_name)
                .setContentTitle(getString(R.string.app_name))
                .setContentText(notificationBody)
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent);
			NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
			// The fixed ID 0 means a newer message replaces any notification from this service
			// still on screen instead of adding another.
			notificationManager.notify(0 /* ID of notification */, notificationBuilder.build());
    }
}
