// Stand-in for com.google.firebase:firebase-perf (AppStartTrace), which no registry here serves:
// measures the time from the process start to the first activity resumed (kept in memory).
package com.google.firebase.perf.metrics

import android.app.Activity
import android.app.Application
import android.content.Context
import android.os.Bundle
import android.os.SystemClock

class AppStartTrace private constructor() : Application.ActivityLifecycleCallbacks {
    private val created = SystemClock.elapsedRealtime()
    private var registered = false

    /** True when the app was started in the background (the main thread ran before any activity). */
    @Volatile
    var isStartedFromBackground = false
        private set

    /** Milliseconds from the trace's creation to the first activity resumed, once known. */
    @Volatile
    var appStartMillis: Long? = null
        private set

    @Synchronized
    fun registerActivityLifecycleCallbacks(context: Context) {
        if (registered) return
        val application = context.applicationContext as? Application ?: return
        application.registerActivityLifecycleCallbacks(this)
        registered = true
    }

    /** Posted to the main thread at start: when it runs before any activity, the start was in the background. */
    class StartFromBackgroundRunnable(private val trace: AppStartTrace) : Runnable {
        override fun run() {
            if (trace.appStartMillis == null) trace.isStartedFromBackground = true
        }
    }

    override fun onActivityResumed(activity: Activity) {
        if (appStartMillis == null) appStartMillis = SystemClock.elapsedRealtime() - created
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityStarted(activity: Activity) {}

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {}

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = AppStartTrace()

        @JvmStatic
        fun getInstance(): AppStartTrace = instance
    }
}
