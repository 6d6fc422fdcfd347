// Stand-in for com.google.firebase:firebase-perf (AppStateMonitor), which no registry here serves:
// follows the activities of the app to tell whether it is in the foreground and when it first
// comes to it (the cold start).
package com.google.firebase.perf.application

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

class AppStateMonitor private constructor() : Application.ActivityLifecycleCallbacks {
    fun interface AppColdStartCallback {
        fun onAppColdStart()
    }

    private val coldStartCallbacks = CopyOnWriteArrayList<AppColdStartCallback>()
    private var registered = false
    private var started = 0
    private var coldStart = true

    val isForeground: Boolean get() = started > 0

    @Synchronized
    fun registerActivityLifecycleCallbacks(context: Context) {
        if (registered) return
        val application = context.applicationContext as? Application ?: return
        application.registerActivityLifecycleCallbacks(this)
        registered = true
    }

    fun registerForAppColdStart(callback: AppColdStartCallback) {
        coldStartCallbacks += callback
    }

    override fun onActivityStarted(activity: Activity) {
        started++
    }

    override fun onActivityResumed(activity: Activity) {
        if (coldStart) {
            coldStart = false
            coldStartCallbacks.forEach { it.onAppColdStart() }
        }
    }

    override fun onActivityStopped(activity: Activity) {
        started--
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppStateMonitor()

        @JvmStatic
        fun getInstance(): AppStateMonitor = instance
    }
}
