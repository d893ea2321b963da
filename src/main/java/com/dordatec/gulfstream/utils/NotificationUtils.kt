package com.dordatec.gulfstream.utils

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import com.dordatec.gulfstream.R

/**
 * The app's one notification channel and the push notifications shown in it; the intents they
 * open come from NotifIntentBuilder.
 */
object NotificationUtils {

    const val CHANNEL_ID = "com.dordatec.gulfstream"

    @JvmStatic
    fun createBaseChannelIfNeeded(context: Context) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(NotificationChannel(CHANNEL_ID,
                context.getString(R.string.app_name), NotificationManager.IMPORTANCE_HIGH))
        }
    }

    /**
     * Shows text under title; tapping it starts intent. A non-zero needAnimation also reaches the
     * opened screen as the "needAnimation" extra. A later notification with the same id replaces
     * this one.
     */
    @JvmStatic
    fun sendNotification(context: Context, title: String?, text: CharSequence?, intent: Intent,
                         needAnimation: Int, id: Int) {
        createBaseChannelIfNeeded(context)
        if (needAnimation != 0) intent.putExtra("needAnimation", needAnimation)
        var flags = PendingIntent.FLAG_UPDATE_CURRENT
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) flags = flags or PendingIntent.FLAG_IMMUTABLE
        val pendingIntent = PendingIntent.getActivity(context, id, intent, flags)
        val notification = NotificationCompat.Builder(context, CHANNEL_ID)
            .setSmallIcon(R.drawable.statusbar_icon)
            .setContentTitle(title ?: context.getString(R.string.app_name))
            .setContentText(text)
            .setStyle(NotificationCompat.BigTextStyle().bigText(text))
            .setContentIntent(pendingIntent)
            .setDefaults(Notification.DEFAULT_ALL)
            .setAutoCancel(true)
            .build()
        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).notify(id, notification)
    }
}
