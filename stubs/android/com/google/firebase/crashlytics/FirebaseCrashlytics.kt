// Stand-in for com.google.firebase:firebase-crashlytics (FirebaseCrashlytics), which no registry
// here serves. It keeps what it is given in memory: there is no crash reporting service to send to.
package com.google.firebase.crashlytics

import java.util.concurrent.CopyOnWriteArrayList

class FirebaseCrashlytics private constructor() {
    /** A recorded exception with the user, keys and log lines that stood when it was recorded. */
    data class Report(
        val throwable: Throwable,
        val userId: String?,
        val customKeys: Map<String, String>,
        val logs: List<String>,
    )

    var isCrashlyticsCollectionEnabled: Boolean = true

    @Volatile
    var userId: String? = null
        private set
    private val keys = LinkedHashMap<String, String>()
    private val logLines = CopyOnWriteArrayList<String>()
    private val unsent = CopyOnWriteArrayList<Report>()
    private val sent = CopyOnWriteArrayList<Report>()

    val customKeys: Map<String, String> get() = synchronized(keys) { LinkedHashMap(keys) }
    val logs: List<String> get() = logLines.toList()

    /** Every report recorded so far, sent or not. */
    val reports: List<Report> get() = sent + unsent

    fun recordException(throwable: Throwable) {
        unsent += Report(throwable, userId, customKeys, logs)
    }

    fun log(message: String) {
        logLines += message
    }

    fun setUserId(identifier: String) {
        userId = identifier
    }

    fun setCustomKey(key: String, value: String) = synchronized(keys) { keys[key] = value }

    fun setCustomKey(key: String, value: Boolean) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Int) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Long) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Float) = setCustomKey(key, value.toString())

    fun setCustomKey(key: String, value: Double) = setCustomKey(key, value.toString())

    /** Hands the pending reports on (while collection is enabled); they stay in [reports]. */
    fun sendUnsentReports() {
        if (!isCrashlyticsCollectionEnabled) return
        val pending = unsent.toList()
        sent += pending
        unsent -= pending.toSet()
    }

    companion object {
        private val instance = FirebaseCrashlytics()

        @JvmStatic
        fun getInstance(): FirebaseCrashlytics = instance
    }
}
