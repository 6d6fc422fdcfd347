// Stand-in for com.google.firebase:firebase-perf (SessionManager), which no registry here serves.
// There is no gauge service: starting the gauge collection only marks it started.
package com.google.firebase.perf.session

class SessionManager private constructor() {
    @Volatile
    var isGaugeCollectionStarted = false
        private set

    fun initializeGaugeCollection() {
        isGaugeCollectionStarted = true
    }

    companion object {
        private val instance = SessionManager()

        @JvmStatic
        fun getInstance(): SessionManager = instance
    }
}
