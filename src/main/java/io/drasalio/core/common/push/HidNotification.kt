/*
 * Builds the notifications shown while an unlock runs, all posted on the low-importance "unlock"
 * channel. The outer create makes a plain notification that opens MainActivity when tapped.
 * UnlockNotification.create adds stop and unlock buttons that broadcast to HidActionReceiver. Both
 * paths register the channel before building, so either can be called first.
 */
package io.drasalio.core.common.push

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import androidx.core.app.NotificationCompat
import io.drasalio.android.core.R
import io.drasalio.core.presentation.main.HidActionReceiver
import io.drasalio.core.presentation.main.MainActivity

data object HidNotification {

    /**
     * Must equal the companion CHANNEL_ID inside UnlockNotification, because the channel is
     * registered under that one while this builder posts to this one.
     */
    private const val CHANNEL_ID = "unlock"

    fun create(context: Context): Notification {
        // An UnlockNotification is built only to register the channel; its two broadcast
        // PendingIntents are created as a side effect.
        UnlockNotification(context).createNotificationChannel(context)

        val contentIntent =
            PendingIntent.getActivity(
                context,
                0,
                Intent(context, MainActivity::class.java),
                PendingIntent.FLAG_IMMUTABLE
            )
        // The small icon matches the one set in notificationBuilder below.
        return NotificationCompat.Builder(context, CHANNEL_ID).run {
            setSmallIcon(io.drasalio.android.whitelabel.R.drawable.ic_notification)
            setContentTitle(context.getString(R.string.title_unlocking_notification))
            setStyle(NotificationCompat.BigTextStyle())
            setContentIntent(contentIntent)
            build()
        }
    }

    class UnlockNotification(val context: Context) {

        /**
         * Both broadcasts target the same receiver with request code 0, so the differing action
         * ("stop" vs "unlock") is what keeps the system from treating them as one PendingIntent;
         * the extra is not part of that match.
         */
        val closeIntent =
            Intent(context, HidActionReceiver::class.java).apply {
                action = "stop"
                putExtra(NotificationCompat.EXTRA_NOTIFICATION_ID, 0)
            }

        private val closePendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                closeIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

        val unlockIntent =
            Intent(context, HidActionReceiver::class.java).apply {
                action = "unlock"
                putExtra(NotificationCompat.EXTRA_NOTIFICATION_ID, 0)
            }

        private val unlockPendingIntent =
            PendingIntent.getBroadcast(
                context,
                0,
                unlockIntent,
                PendingIntent.FLAG_IMMUTABLE
            )

        /**
         * Registers the channel first so the build never posts to a missing channel.
         */
        fun create(): Notification {
            createNotificationChannel(context)
            return notificationBuilder(context, CHANNEL_ID)
                .setContentTitle(context.getString(R.string.title_unlocking_notification))
                .setStyle(
                    NotificationCompat.BigTextStyle()
                        .setBigContentTitle(context.getString(R.string.title_unlocking_notification))
                )
                .setOnlyAlertOnce(true)
                .setVisibility(Notification.VISIBILITY_SECRET)
                .addAction(
                    R.drawable.ic_close,
                    context.getString(R.string.button_stop),
                    closePendingIntent
                )
                .addAction(
                    R.drawable.ic_unlock,
                    context.getString(R.string.button_unlock),
                    unlockPendingIntent
                )
                .build()
        }

        /**
         * Registering an existing channel id does not duplicate it, so repeated calls are
         * harmless.
         */
        fun createNotificationChannel(context: Context) {
            val channel = NotificationChannel(
                CHANNEL_ID,
                "name informative",
                NotificationManager.IMPORTANCE_LOW
            )

            val notificationManager =
                context.getSystemService(NotificationManager::class.java)
            // Throws if NotificationManager is unavailable rather than skipping the channel.
            notificationManager!!.createNotificationChannel(channel)
        }

        companion object {

            private const val CHANNEL_ID = "unlock"
        }

        private fun notificationBuilder(context: Context, channelId: String) =
            NotificationCompat.Builder(context, channelId)
                .setSmallIcon(io.drasalio.android.whitelabel.R.drawable.ic_notification)
                .setSound(null)
    }
}
