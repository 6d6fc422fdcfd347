/*
 * Builds the low-importance "unlocking" notification, which has Stop and Unlock actions that
 * broadcast to MyBroadcastReceiver. create registers the channel on Android O and later, then adds
 * title, style and actions to the base builder from notificationBuilder. The two PendingIntents
 * are built once, from App.context, when the object is first used.
 */
package io.drasalio.app.mvvm.access.model

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build

import androidx.annotation.RequiresApi
import androidx.core.app.NotificationCompat
import androidx.core.content.ContextCompat

import io.drasalio.app.model.App
import io.drasalio.drasalio2.R

import java.util.Objects

/**
 * Action strings that let the receiver tell a Stop tap from an Unlock tap.
 */
private const val ACTION_STOP = "stop"
private const val ACTION_UNLOCK = "unlock"

object UnlockNotification {
    private const val CHANNEL_ID = "unlock"

    fun create(context: Context): Notification {

        // Channels exist only from API 26, and on older versions NotificationCompat ignores the
        // channel id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            createNotificationChannel(context)
        }
        // setOnlyAlertOnce keeps updates under the same id silent. VISIBILITY_SECRET hides the
        // notification on a secure lock screen.
        return notificationBuilder(context, CHANNEL_ID)
            .setContentTitle(App.context.getString(R.string.title_unlocking_notification))
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .setBigContentTitle(App.context.getString(R.string.title_unlocking_notification))
            )
            .setOnlyAlertOnce(true)
            .setVisibility(NotificationCompat.VISIBILITY_SECRET)
            .addAction(
                R.drawable.ic_close,
                App.context.getString(R.string.button_stop),
                closePendingIntent
            )
            .addAction(
                R.drawable.ic_unlock,
                App.context.getString(R.string.button_unlock),
                unlockPendingIntent
            )
            .build()
    }

    val closeIntent = Intent(App.context, MyBroadcastReceiver::class.java).apply {
        action = ACTION_STOP
        putExtra("android.intent.extra.NOTIFICATION_ID", 0)
    }
    private val closePendingIntent = PendingIntent.getBroadcast(App.context, 0, closeIntent, PendingIntent.FLAG_IMMUTABLE)

    val unlockIntent = Intent(App.context, MyBroadcastReceiver::class.java).apply {
        action = ACTION_UNLOCK
        putExtra("android.intent.extra.NOTIFICATION_ID", 0)
    }
    /**
     * Both PendingIntents use request code 0 but stay distinct, because their intents differ in
     * action.
     */
    private val unlockPendingIntent = PendingIntent.getBroadcast(App.context, 0, unlockIntent, PendingIntent.FLAG_IMMUTABLE)

    @RequiresApi(Build.VERSION_CODES.O)
    private fun createNotificationChannel(context: Context) {
        // create calls this every time. Creating a channel with an existing id does not duplicate
        // it.
        val channel = NotificationChannel(CHANNEL_ID, "name informative", NotificationManager.IMPORTANCE_LOW)
        val notificationManager = context.getSystemService(NotificationManager::class.java)
        // Throws at once if the system returns no NotificationManager.
        Objects.requireNonNull(notificationManager)
        notificationManager.createNotificationChannel(channel)
    }

    /**
     * Shared colour and small icon, with the channel chosen by the caller.
     */
    fun notificationBuilder(context: Context, channelId: String): NotificationCompat.Builder {
        return NotificationCompat.Builder(context, channelId)
            .setColor(ContextCompat.getColor(context, R.color.colorPrimary))
            .setSmallIcon(R.drawable.logo)
    }
}
