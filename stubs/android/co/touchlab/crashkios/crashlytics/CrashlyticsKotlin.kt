// Stand-in for co.touchlab.crashkios:crashlytics (CrashlyticsKotlin), which no registry here
// serves: it hands on to (the stand-in of) Firebase Crashlytics.
package co.touchlab.crashkios.crashlytics

import com.google.firebase.crashlytics.FirebaseCrashlytics

object CrashlyticsKotlin {
    fun sendHandledException(throwable: Throwable) {
        FirebaseCrashlytics.getInstance().recordException(throwable)
    }
}
