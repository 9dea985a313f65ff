/*
 * Posts one notification per id and opens MainActivity when it is tapped; from Android 8 on it
 * goes through the recordatorios channel.
 */
package com.teldavan.cliente;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** Notificaciones de los recordatorios; tocarlas abre la app. */
public final class Notifications {
    public static void show(Context c, int id, String title, String text) {
        NotificationManager nm = (NotificationManager) c.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification.Builder b;
        if (Build.VERSION.SDK_INT >= 26) {
            // Creating a channel that already exists does not reset its settings, so repeating
            // this on every call is fine.
            nm.createNotificationChannel(new NotificationChannel("recordatorios", "Recordatorios", NotificationManager.IMPORTANCE_DEFAULT));
            b = new Notification.Builder(c, "recordatorios");
        } else {
            b = new Notification.Builder(c);
        }
        // Using id as the request code keeps each notification's PendingIntent separate;
        // FLAG_IMMUTABLE is required for PendingIntents from Android 12 on.
        PendingIntent open = PendingIntent.getActivity(c, id, new Intent(c, MainActivity.class), PendingIntent.FLAG_IMMUTABLE);
        // A repeated id replaces the earlier notification, and auto-cancel removes it once tapped.
        nm.notify(id, b.setSmallIcon(R.drawable.ic_app).setContentTitle(title).setContentText(text)
                .setStyle(new Notification.BigTextStyle().bigText(text)).setContentIntent(open).setAutoCancel(true).build());
    }
}
