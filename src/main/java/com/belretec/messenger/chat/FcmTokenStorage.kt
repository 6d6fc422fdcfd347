package com.belretec.messenger.chat

import android.content.Context
import androidx.core.content.edit

/**
 * Keeps the push (FCM) token that DixaMessenger.PushNotifications.registerNewToken hands over, so
 * the session request can carry it. Written from its callers: the tree names the class but lacks it.
 */
class FcmTokenStorage(context: Context) : Selectable {
    private val preferences = context.getSharedPreferences("dixa_push_notifications", Context.MODE_PRIVATE)

    val tokenFromStorage: String?
        get() = preferences.getString("fcm_token", null)

    fun saveToken(token: String) {
        preferences.edit { putString("fcm_token", token) }
    }
}
