// Stand-in for Firebase Cloud Messaging's client (firebase-messaging, which no registry here
// serves): push delivery is an outside service that is not rebuilt. The device token that the
// app registers with its backend is made once per process, as the service would issue one per
// installation.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.UUID

class FirebaseMessaging private constructor() {
    private val deviceToken: String = UUID.randomUUID().toString().replace("-", "")

    /** The registration token of this installation. */
    val token: Task<String> get() = Tasks.forResult(deviceToken)

    companion object {
        private val instance by lazy { FirebaseMessaging() }

        @JvmStatic
        fun getInstance(): FirebaseMessaging = instance
    }
}
