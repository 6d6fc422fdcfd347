// Stand-in for com.google.firebase:firebase-messaging (FirebaseMessaging, RemoteMessage), which no
// registry here serves. There is no push service: the registration token is made on this device.
package com.google.firebase.messaging

import android.os.Bundle
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.security.SecureRandom

class FirebaseMessaging private constructor() {
    private var currentToken: String? = null

    /** This app instance's registration token, made once. */
    val token: Task<String>
        get() = Tasks.forResult(synchronized(this) { currentToken ?: newToken().also { currentToken = it } })

    private fun newToken(): String {
        val bytes = ByteArray(48).also { SecureRandom().nextBytes(it) }
        return android.util.Base64.encodeToString(bytes, android.util.Base64.URL_SAFE or android.util.Base64.NO_WRAP or android.util.Base64.NO_PADDING)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}

/** A push message as its intent extras carry it: the data pairs and the notification part. */
class RemoteMessage(private val bundle: Bundle) {
    /** The app's data pairs (keys not reserved for the push service). */
    val data: Map<String, String>
        get() = bundle.keySet()
            .filterNot { it.startsWith("google.") || it.startsWith("gcm.") || it in RESERVED }
            .mapNotNull { key -> bundle.getString(key)?.let { key to it } }
            .toMap()

    val from: String? get() = bundle.getString("from")

    val messageId: String? get() = bundle.getString("google.message_id") ?: bundle.getString("message_id")

    val notification: Notification?
        get() = if (bundle.keySet().any { it.startsWith("gcm.n.") || it.startsWith("gcm.notification.") }) Notification(bundle) else null

    class Notification internal constructor(private val bundle: Bundle) {
        val title: String? get() = value("title")

        val body: String? get() = value("body")

        private fun value(name: String): String? = bundle.getString("gcm.n.$name") ?: bundle.getString("gcm.notification.$name")
    }

    private companion object {
        val RESERVED = setOf("from", "message_type", "collapse_key")
    }
}
