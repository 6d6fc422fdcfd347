// Stand-in for co.touchlab:kermit-crashlytics (CrashlyticsLogWriter), which no registry here
// serves: it writes kermit's log to (the stand-in of) Firebase Crashlytics.
package co.touchlab.kermit.crashlytics

import co.touchlab.kermit.ExperimentalKermitApi
import co.touchlab.kermit.LogWriter
import co.touchlab.kermit.Severity
import com.google.firebase.crashlytics.FirebaseCrashlytics

/** Logs lines from minSeverity up, and records the throwables logged from minCrashSeverity up. */
@ExperimentalKermitApi
class CrashlyticsLogWriter(
    private val minSeverity: Severity = Severity.Info,
    private val minCrashSeverity: Severity? = Severity.Warn,
) : LogWriter() {
    override fun isLoggable(tag: String, severity: Severity): Boolean = severity >= minSeverity

    override fun log(severity: Severity, message: String, tag: String, throwable: Throwable?) {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.log("$severity: ($tag) $message")
        if (throwable != null && minCrashSeverity != null && severity >= minCrashSeverity) {
            crashlytics.recordException(throwable)
        }
    }
}
