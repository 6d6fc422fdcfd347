/*
 * Turns a Firebase RemoteMessage into a posted system notification. showNotification sets the
 * title, icon and theme color, and creates a channel named after the app. It then decodes
 * message.data with the injected deserializer, and only a decoded PushNotification gets a tap
 * intent and is posted.
 */
package io.drasalio.core.common.push

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.res.Resources
import android.util.TypedValue
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import co.touchlab.kermit.Logger
import com.google.firebase.messaging.RemoteMessage
import io.drasalio.android.whitelabel.R
import org.koin.core.component.KoinComponent
import org.koin.core.component.inject
import io.drasalio.android.core.R as CoreR

data object NotificationUI : KoinComponent {

    private val logger = Logger.withTag("MessagingService")

    /**
     * Every post uses this id, so each new notification replaces the one already shown.
     */
    private const val NOTIFICATION_ID = 717

    private val pushHelper: PushNotificationDeserializer by inject()

    fun showNotification(context: Context, message: RemoteMessage) {
        val channelID = context.getString(R.string.app_name)
        val builder = NotificationCompat
            .Builder(context, channelID)

        val typedValue = TypedValue()
        val theme: Resources.Theme = context.theme
        // With resolveRefs true, typedValue.data holds the final color even when the attribute
        // points at another resource.
        theme.resolveAttribute(CoreR.attr.colorDrasalio, typedValue, true)

        builder.setContentTitle(message.notification?.title)
            .setSmallIcon(R.drawable.ic_notification)
            .setColor(typedValue.data)

        val notificationChannel = NotificationChannel(
            channelID,
            channelID,
            NotificationManager.IMPORTANCE_DEFAULT
        )

        val notificationManager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // This has to run before notify, and re-creating an existing channel id does not add a
        // second channel.
        notificationManager.createNotificationChannel(notificationChannel)

        // Undecodable data ends the call here, so nothing is shown, although the channel already
        // exists.
        val pushNotification =
            pushHelper.decodeFromMap(message.data) ?: return

        // Request code 0 plus FLAG_UPDATE_CURRENT reuse one PendingIntent, whose extras are
        // replaced by the latest message's intent.
        val pendingIntent = PendingIntent.getActivity(
            context,
            0,
            pushHelper.getPushNotificationIntent(pushNotification, context),
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )

        builder.setContentText(message.notification?.body)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(message.notification?.body)
            )
            .setAutoCancel(true)
            .setContentIntent(pendingIntent)

        val notificationManagerCompat = NotificationManagerCompat.from(context)

        val notification = builder.build()
        // A SecurityException, for example when posting is not permitted, is logged and the
        // notification is dropped.
        try {
            notificationManagerCompat.notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
            logger.e("Cannot post notification! SecurityException has been thrown")
        }
    }

    override fun toString(): String {
        return "NotificationUI"
    }
}
