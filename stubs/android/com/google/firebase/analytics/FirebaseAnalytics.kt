// Stand-in for com.google.firebase:firebase-analytics, which no registry here serves. It records
// the events, user id and user properties it is given (in memory: there is no analytics service).
package com.google.firebase.analytics

import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class FirebaseAnalytics private constructor() {
    /** A logged event with its parameters. */
    data class LoggedEvent(val name: String, val params: Bundle?)

    private val loggedEvents = CopyOnWriteArrayList<LoggedEvent>()
    private val properties = HashMap<String, String?>()

    val events: List<LoggedEvent> get() = loggedEvents.toList()

    @Volatile
    var userId: String? = null
        private set

    val userProperties: Map<String, String?> get() = synchronized(properties) { HashMap(properties) }

    fun logEvent(name: String, params: Bundle?) {
        loggedEvents += LoggedEvent(name, params?.let { Bundle(it) })
    }

    fun setUserId(id: String?) {
        userId = id
    }

    fun setUserProperty(name: String, value: String?) = synchronized(properties) { properties[name] = value }

    object Event {
        const val SCREEN_VIEW = "screen_view"
    }

    object Param {
        const val CONTENT_TYPE = "content_type"
        const val ITEM_ID = "item_id"
        const val LEVEL = "level"
        const val SCREEN_CLASS = "screen_class"
        const val SCREEN_NAME = "screen_name"
    }

    companion object {
        private val instance = FirebaseAnalytics()

        @JvmStatic
        fun getInstance(context: Context): FirebaseAnalytics = instance
    }
}
