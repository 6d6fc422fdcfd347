package com.belretec.messenger.chat

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import kotlinx.coroutines.CoroutineScope

/**
 * Shows the messenger's pushes while the app is in the background (BackgroundSyncLambda checks the
 * visibility, DixaMessenger.PushNotifications hands the data over). Written from its callers
 * (ViewModelModule, DixaMessenger, BackgroundSyncLambda); no file declares it.
 */
class PushNotificationHandler(
    val visibilityObserver: LifecycleTracker,
    val scope: CoroutineScope,
    val unreadMessagesStore: FormCapability,
    val notificationManager: NotificationChannelSetup,
) : Dismissible2 {

    fun handlePushNotification(params: Map<*, *>) {
        val setup = notificationManager
        val context: Context = setup.applicationContext
        val intent = Intent(context, setup.pushNotificationClass).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        val notification = NotificationCompat.Builder(context, NotificationChannelSetup.DATA_CHANNEL_ID)
            .setSmallIcon(setup.iconResId)
            .setContentTitle(params["title"] as? String)
            .setContentText(params["body"] as? String)
            .setAutoCancel(true)
            .setContentIntent(PendingIntent.getActivity(context, 0, intent, PendingIntent.FLAG_IMMUTABLE))
            .build()
        NotificationManagerCompat.from(context).notify((params["conversation_id"] ?: params).hashCode(), notification)
    }
}
