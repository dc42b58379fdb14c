/*
 * Turns a fired alarm into a visible notification. The alarm's intent carries an id and a message.
 * Tapping the notification opens AppActivity and clears the notification.
 */
package com.jaldarix.greekkaigai;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

// ローカル通知のアラーム受け取り時に通知を表示する
public class LocalNotificationReceiver extends BroadcastReceiver
{
    @Override
    public void onReceive(Context context, Intent intent) {
        // A missing id falls back to 0, so all such alarms share one notification slot and replace
        // each other.
        int notificationId = intent.getIntExtra("notification_id", 0);
        String message = intent.getStringExtra("message");

        Intent launchIntent = new Intent(context, AppActivity.class);
        PendingIntent contentIntent = PendingIntent.getActivity(context, notificationId, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification notification = new Notification.Builder(context)
                .setSmallIcon(android.R.drawable.ic_dialog_info)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(message)
                .setContentIntent(contentIntent)
                .setAutoCancel(true)
                .build();

        NotificationManager notificationManager = (NotificationManager)context.getSystemService(Context.NOTIFICATION_SERVICE);
        // The id is also the pending intent's request code, so each id keeps its own launch
        // intent. Notifying with an id that is already shown replaces that notification.
        notificationManager.notify(notificationId, notification);
    }
}
