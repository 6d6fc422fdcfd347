// Stand-in for the Intercom SDK's push client (see ../Intercom.kt): it keeps the device token, tells
// Intercom's pushes apart by their "receiver" field, and keeps the last one for handlePushMessage.
package io.intercom.android.sdk.push

import android.app.Application
import io.intercom.android.sdk.Intercom

class IntercomPushClient {
    fun sendTokenToIntercom(application: Application, token: String) {
        deviceToken = token
    }

    fun isIntercomPush(message: Map<String, String>): Boolean = message["receiver"] == "intercom_sdk"

    fun handlePush(application: Application, message: Map<String, String>) {
        if (isIntercomPush(message)) Intercom.pendingPush = message
    }

    companion object {
        @Volatile
        var deviceToken: String? = null
            private set
    }
}
