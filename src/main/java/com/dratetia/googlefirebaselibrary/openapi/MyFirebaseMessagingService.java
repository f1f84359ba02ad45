/*
 * Receives Firebase Cloud Messaging callbacks and turns messages that carry a notification payload
 * into local notifications. Tapping one opens the first http or https URL found in the body, or a
 * fixed fallback URL. Data-only messages and new tokens are only logged or ignored.
 */
package com.dratetia.googlefirebaselibrary.openapi;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.core.app.NotificationCompat;

import com.dratetia.libcommon.tools.ResourcesUtil;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    @Override
    public void onNewToken(String token) {
        Log.i("FCM", "New token: " + token);
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        // Data-only messages have no notification part and are ignored.
        if (remoteMessage.getNotification() != null) {
            String title = remoteMessage.getNotification().getTitle();
            String body = remoteMessage.getNotification().getBody();
            Log.i("FCM", "通知标题: " + title + ", 内容: " + body);
            showCustomNotification(title, body);
        }
    }

    private void showCustomNotification(String title, String message) {
        // 从消息中提取URL
        String url = extractUrl(message);
        // 创建Intent并设置数据URI
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // 使用FLAG_UPDATE_CURRENT和FLAG_IMMUTABLE
        PendingIntent pendingIntent = PendingIntent.getActivity(
                this,
                0,
                intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE
        );

        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        String channelId = "dratetia_fcm_channel";
        String channelName = "DrateTia 推送";
        // Notification channels exist from API 26 on; creating a channel whose id already exists
        // keeps it, so repeating this for each message does no harm.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_HIGH);
            manager.createNotificationChannel(channel);
        }

        Notification notification = new NotificationCompat.Builder(this, channelId)
                .setContentTitle(title)
                .setContentText(message)
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))  // 展开样式显示多行文本
                .setSmallIcon(ResourcesUtil.getDrawableId(getApplicationContext(),"dratetia_ic_dialog_info"))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true)
                .build();

        // The cast keeps only the low 32 bits of the millisecond clock, which gives each message
        // its own id so notifications stack instead of replacing each other. Two messages in the
        // same millisecond would share an id.
        int notifyId = (int) System.currentTimeMillis();
        manager.notify(notifyId, notification);
    }

    private String extractUrl(String message) {
        Pattern p = Pattern.compile("(https?://[\\w./?=&%_-]+)");
        Matcher m = p.matcher(message != null ? message : "");
        if (m.find()) {
            return m.group(1);
        }
        return "https://www.google.com";  // 默认 URL
    }

}
