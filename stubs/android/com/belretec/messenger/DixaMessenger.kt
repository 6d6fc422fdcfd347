// Stand-in for the entry point of the Dixa messenger SDK (com.belretec.messenger.DixaMessenger).
// The tree holds the SDK's own DixaMessenger.kt, but that file starts the SDK's Koin graph, which
// reaches some 460 files of the SDK's flat `chat` package that are not joined yet (README,
// messenger and app-shell), so it stays out of the build and this object carries the members that
// io.drasalio.dixa calls. It keeps the API key, the user's credentials or verification token (a
// token outranks credentials, as the SDK's rules have it), the push token and the pushes addressed
// to the messenger, in memory: there is no Dixa service here. openMessenger opens a plain screen
// that says what it stands in for. Calls before init fail as the SDK's do.
package com.belretec.messenger

import android.app.Activity
import android.app.Application
import android.content.Intent
import com.belretec.messenger.ui.home.DixaMessengerHomeActivity
import com.google.firebase.messaging.RemoteMessage

object DixaMessenger {

    private lateinit var application: Application

    @Volatile
    var apiKey: String? = null
        private set

    @Volatile
    var pushNotificationIcon: Int? = null
        private set

    @Volatile
    var credentials: Pair<String, String>? = null
        private set

    @Volatile
    var verificationToken: String? = null
        private set

    @JvmStatic
    fun init(configuration: Configuration, application: Application) {
        this.application = application
        apiKey = configuration.apiKey
        pushNotificationIcon = configuration.pushNotificationIcon
    }

    @JvmStatic
    fun updateUserCredentials(name: String, email: String): SetCredentialResult {
        started()
        return when {
            name.isBlank() || email.isBlank() -> SetCredentialResult.FAILURE_NOT_PROVIDED
            verificationToken != null -> SetCredentialResult.FAILURE_DOWNGRADE
            credentials == name to email -> SetCredentialResult.FAILURE_ALREADY_CLAIMED
            else -> {
                credentials = name to email
                SetCredentialResult.SUCCESS
            }
        }
    }

    @JvmStatic
    fun clearUserCredentials() {
        started()
        credentials = null
    }

    @JvmStatic
    fun verifyUser(token: String): SetVerificationTokenResult {
        started()
        return when {
            token.isBlank() -> SetVerificationTokenResult.FAILURE_NOT_PROVIDED
            token == verificationToken -> SetVerificationTokenResult.FAILURE_ALREADY_VERIFIED
            else -> {
                verificationToken = token
                SetVerificationTokenResult.SUCCESS
            }
        }
    }

    @JvmStatic
    fun clearVerificationToken() {
        started()
        verificationToken = null
    }

    @JvmStatic
    fun openMessenger(activity: Activity) {
        started()
        activity.startActivity(Intent(activity, DixaMessengerHomeActivity::class.java))
    }

    private fun started() = application

    class Configuration private constructor(
        val apiKey: String,
        val pushNotificationIcon: Int?,
    ) {
        class Builder {
            private var apiKey: String? = null
            private var pushNotificationIcon: Int? = null

            fun setApiKey(apiKey: String) = apply { this.apiKey = apiKey }

            fun setPushNotificationIcon(iconResId: Int) = apply { pushNotificationIcon = iconResId }

            fun build() = Configuration(
                checkNotNull(apiKey) { "API key was not provided. You should provide an API key for using DixaMessenger" },
                pushNotificationIcon,
            )
        }
    }

    object PushNotifications {
        @Volatile
        var token: String? = null
            private set

        /** The data of each push addressed to the messenger, in the order received. */
        val messages: MutableList<Map<String, String>> = java.util.Collections.synchronizedList(mutableListOf())

        @JvmStatic
        fun processNewMessage(remoteMessage: RemoteMessage) {
            started()
            val data = remoteMessage.data
            if (data["destination"] == "DixaMessengerSDK") messages += data
        }

        @JvmStatic
        fun registerNewToken(token: String) {
            started()
            this.token = token
        }
    }
}
