/*
 * Posts local system notifications through one lazily created shared instance. Its constructor
 * registers the high-importance "commonChannel" channel. sendNotification builds every
 * notification on that channel id, attaches the caller's Intent as the tap action when one is
 * given, and posts it under a static counter, so each call adds a notification rather than
 * replacing one.
 */
package info.cd120.module_push.uMeng.push.history;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;

import cn.finalteam.toolsfinal.BitmapUtils;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.Utils;

public class NotificationUtils {
    private NotificationManager notificationManager;
    private Context context;
    /**
     * Next notification id, and also the PendingIntent request code; it is bumped after each post.
     */
    private static int id=0;
    @SuppressLint("NewApi")
    private NotificationUtils(){
        notificationManager =
                (NotificationManager) Utils.getApp().getSystemService(Context.NOTIFICATION_SERVICE);
        createNotificationChannel();
    }
    /**
     * The JVM initializes this holder, which runs the constructor once, only on the first
     * getInstance call.
     */
    private static class NotificationUtilsHolder{
        public final static NotificationUtils notificationUtils = new NotificationUtils();
    }

    public static NotificationUtils getInstance() {
        return NotificationUtilsHolder.notificationUtils;
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public void createNotificationChannel() {
        // Below API 26 no channel is registered, and NotificationCompat ignores the channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // This must match the builder's channel id in sendNotification, because on API 26+ a
            // notification for an unregistered channel is not shown.
            NotificationChannel importanceChannel = new NotificationChannel("commonChannel",
                    "业务通知", NotificationManager.IMPORTANCE_HIGH);
            importanceChannel.enableLights(true);
            importanceChannel.setLightColor(Color.RED);
            importanceChannel.setShowBadge(true);
            importanceChannel.canShowBadge();
            importanceChannel.setBypassDnd(true);
            importanceChannel.setDescription(AppUtils.getAppName()+"通知");
            importanceChannel.enableVibration(true);
            importanceChannel.setVibrationPattern(new long[]{100,200,300,400,500,400,300,200,400});
            notificationManager.createNotificationChannel(importanceChannel);
        }
    }

    public void sendNotification(String title, String message,Intent intent) {
        PendingIntent pendingIntent=null;
        if(null!=intent) {
            // The request code is this notification's id, so FLAG_CANCEL_CURRENT cancels only the
            // PendingIntent of the notification that this one replaces.
            pendingIntent =
                    PendingIntent.getActivity(Utils.getApp(), id, intent, PendingIntent.FLAG_CANCEL_CURRENT);
        }
        // A null pendingIntent leaves the notification with no tap action.
        Notification notification = new NotificationCompat.Builder(Utils.getApp(),"commonChannel")
                .setContentTitle(title)
                .setContentText(message)
                .setTicker(title)
                .setPriority(4)
                .setLargeIcon(BitmapUtils.drawableToBitmap(AppUtils.getAppIcon()))
                //添加振动提示
                .setDefaults(NotificationCompat.DEFAULT_VIBRATE)
                .setWhen(System.currentTimeMillis())
                .setAutoCancel(true)
                .setContentIntent(pendingIntent)
                .build();
        // Posts under the current id and then increments it, so a later call never reuses this id
        // until the int wraps.
        notificationManager.notify(id++, notification);
    }

}
