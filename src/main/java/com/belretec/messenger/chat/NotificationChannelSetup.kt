/*
 * Creates the messenger's notification channel as soon as an instance is built. It also keeps the
 * application context, the notification icon and the activity class that push notifications open.
 * The context and the activity class are both resolved lazily on first access.
 */
package com.belretec.messenger.chat

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import androidx.core.app.NotificationManagerCompat
import com.belretec.messenger.R
import com.squareup.moshi.Moshi

class NotificationChannelSetup(context: Context, moshi: Moshi, targetActivityClassName: String) : Identifiable {

    private val moshi = moshi
    /**
     * The channel creation in the init block forces this value, so it is always set once
     * construction finishes.
     */
    internal val applicationContext: Context by lazy {
        wrapContext(context)
    }
    /**
     * Resolved on first access rather than at construction. Class.forName throws
     * ClassNotFoundException if the name passed to the constructor does not exist.
     */
    internal val pushNotificationClass: Class<*> by lazy {
        loadPushNotificationClass()
    }
    internal var iconResId = R.drawable.ic_dixa_notification_icon
    /**
     * Declared after the init block, so it is still unset while init runs; only the lazy
     * pushNotificationClass reads it.
     */
    private val pushNotificationClassCanonicalName = targetActivityClassName

    init {
        createNotificationChannel()
    }

    private fun createNotificationChannel() {
        val channel = NotificationChannel(DATA_CHANNEL_ID, applicationContext.getString(R.string.dixa_android_push_notification_channel_name), NotificationManager.IMPORTANCE_DEFAULT)
        channel.description = ""

        NotificationManagerCompat.from(applicationContext).run {
            createNotificationChannel(channel)
        }
    }

    private fun wrapContext(context: Context): Context {
        return context.applicationContext
    }

    private fun loadPushNotificationClass(): Class<*> {
        return Class.forName(pushNotificationClassCanonicalName)
    }

    companion object {
        const val DATA_CHANNEL_ID = "dixa_messenger_notifications"
    }
}
