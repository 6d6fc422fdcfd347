// Stand-in for the Intercom SDK's start helper (see Intercom.kt): registered at process start, it
// follows the resumed activity, so that the launcher can be shown once Intercom is initialised.
package io.intercom.android.sdk

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Tracks the resumed activity for the launcher and clears it when that activity pauses; register
 * does nothing for the same application and unregisters from an earlier one.
 */
class LateInitializationPreparer private constructor() : Application.ActivityLifecycleCallbacks {

    @Volatile
    internal var resumedActivity: Activity? = null
        private set

    private var registeredWith: Application? = null

    fun register(application: Application) {
        if (registeredWith === application) return
        registeredWith?.unregisterActivityLifecycleCallbacks(this)
        registeredWith = application
        application.registerActivityLifecycleCallbacks(this)
    }

    override fun onActivityResumed(activity: Activity) {
        resumedActivity = activity
        Intercom.clientOrNull()?.showLauncherOn(activity)
    }

    override fun onActivityPaused(activity: Activity) {
        if (resumedActivity === activity) resumedActivity = null
    }

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
    override fun onActivityStarted(activity: Activity) {}
    override fun onActivityStopped(activity: Activity) {}
    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
    override fun onActivityDestroyed(activity: Activity) {}

    companion object {
        private val instance = LateInitializationPreparer()

        @JvmStatic
        fun getInstance(): LateInitializationPreparer = instance
    }
}
