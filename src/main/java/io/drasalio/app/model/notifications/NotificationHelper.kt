/*
 * Sets up the app's single general notification channel. createChannels is a static entry point
 * that does nothing on Android versions before O, since channels only exist from there on. On
 * newer versions it builds the channel with default importance, lights, vibration, a theme-derived
 * light colour and private lockscreen visibility, then registers it with the system
 * NotificationManager. The class itself adds nothing to the ContextWrapper it extends.
 */
package io.drasalio.app.model.notifications

import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.content.ContextWrapper
import android.os.Build
import io.drasalio.core.extensions.colorAttr
import io.drasalio.drasalio2.R

class NotificationHelper(base: Context) : ContextWrapper(base) {
    companion object {
        /**
         * Notifications posted to this channel must use this exact id.
         */
        const val generalChannelId = "io.drasalio.app.notifications.general"

        @JvmStatic
        fun createChannels(context: Context) {
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                return
            }
            NotificationChannel(
                    generalChannelId,
                    context.getString(R.string.notification_channel_name_general),
                    NotificationManager.IMPORTANCE_DEFAULT
            ).apply {
                enableLights(true)
                enableVibration(true)
                // The colour comes from the theme attribute, so it depends on the theme of the
                // passed context.
                lightColor = context.colorAttr(R.attr.colorDrasalio)
                // Private visibility shows the notification on a secure lockscreen but hides its
                // contents.
                lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                context.getSystemService(Context.NOTIFICATION_SERVICE)
                        .let { it as NotificationManager }
                        .createNotificationChannel(this)

            }
        }
    }
}
