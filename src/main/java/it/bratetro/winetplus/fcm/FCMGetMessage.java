/*
 * Receives Firebase Cloud Messaging messages and turns each message's notification title and body
 * into a local system notification. Tapping that notification opens RequestPermissionsActivity.
 * The channel is registered again before each post, and every notification uses id 0, so a new
 * message replaces the previous one instead of stacking.
 */
package it.bratetro.winetplus.fcm;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.media.RingtoneManager;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import it.bratetro.winetplus.R;
import it.bratetro.winetplus.activities.RequestPermissionsActivity;

import java.util.Map;

public class FCMGetMessage extends FirebaseMessagingService {

    /**
     * The builder and the registered channel share this id; on Android 8 and later they must match
     * for the notification to be shown.
     */
    public static final String NOTIFICATION_CHANNEL_ID = "10001";

    private void showNotification(RemoteMessage.Notification notification, Map<String, String> data) {
        Intent mainIntent = new Intent(this, RequestPermissionsActivity.class);
        mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT makes the intent usable once; from Android 12 an
        // explicit mutability flag such as FLAG_IMMUTABLE is required.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, mainIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, NOTIFICATION_CHANNEL_ID)
                .setContentTitle(notification.getTitle())
                .setContentText(notification.getBody())
                .setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION))
                .setContentIntent(pendingIntent)
                .setContentInfo(notification.getTitle())
                .setSmallIcon(R.drawable.ic_notification)
                .setLights(getColor(R.color.md_blue_grey_50), 1000, 300)
                .setDefaults(Notification.DEFAULT_VIBRATE)
                .setPriority(NotificationCompat.PRIORITY_DEFAULT);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Creating a channel whose id already exists does not change its importance or vibration,
        // so the settings below only take effect where the channel does not exist yet.
        NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_CHANNEL_ID, "WiNetPlus", NotificationManager.IMPORTANCE_DEFAULT);

        notificationChannel.setShowBadge(true);
        notificationChannel.enableLights(true);
        notificationChannel.enableVibration(true);
        notificationChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500});

        notificationManager.createNotificationChannel(notificationChannel);

        // A fixed id of 0 means each incoming message replaces the notification currently shown.
        notificationManager.notify(0, notificationBuilder.build());
    }


    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {
        super.onMessageReceived(message);

        RemoteMessage.Notification messageNotification = message.getNotification();
        Map<String, String> messageData = message.getData();

        showNotification(messageNotification, messageData);
    }

    @Override
    public void onNewToken(@NonNull String token) {
    }

}
