/*
 * Posts a notification that opens the content view activity when tapped. getNotification creates
 * the default channel and builds an intent whose extras pick either a sight page or a content
 * page. It uses id both as the PendingIntent request code and as the notification id.
 */
package hu.jalmetra.EContentViewer.Receiver;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;

import hu.jalmetra.EContentViewer.ApplicationContext;
import hu.jalmetra.EContentViewer.R;

public class Notifications {

    /** Posts msg; its tap opens the sight page of id for type 13 (sight), else the content page id. */
    public static void getNotification(Context context, String msg, int id, int type) {
        NotificationManager manager = context.getSystemService(NotificationManager.class);
        // Creating a channel that already exists does not fail, so this can run on every call.
        manager.createNotificationChannel(new NotificationChannel("default",
                context.getString(R.string.notification_channel), NotificationManager.IMPORTANCE_DEFAULT));
        Intent intent = new Intent(context, ApplicationContext.getContentViewActivityClass());
        if (type == 13) {
            intent.putExtra("ContentID", ApplicationContext.contentFullPageSight);
            intent.putExtra("SightID", id);
        } else {
            intent.putExtra("ContentID", id);
        }
        // Using id as the request code with FLAG_UPDATE_CURRENT keeps one pending intent per id
        // and replaces its extras. A later call with the same id also replaces the notification
        // already shown.
        PendingIntent pending = PendingIntent.getActivity(context, id, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification notification = new Notification.Builder(context, "default")
                .setSmallIcon(R.drawable.ic_notification)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(msg)
                .setContentIntent(pending)
                .setAutoCancel(true)
                .build();
        manager.notify(id, notification);
    }
}
