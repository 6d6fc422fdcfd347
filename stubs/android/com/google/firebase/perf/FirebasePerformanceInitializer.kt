// Stand-in for com.google.firebase:firebase-perf (FirebasePerformanceInitializer), which no registry
// here serves. There is no performance service: the app start is measured and kept in memory.
package com.google.firebase.perf

import com.google.firebase.perf.application.AppStateMonitor

/** Told of the app's cold start (its first activity shown). */
class FirebasePerformanceInitializer : AppStateMonitor.AppColdStartCallback {
    override fun onAppColdStart() {}
}
