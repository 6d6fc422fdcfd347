// Stand-in for dev.gitlive:firebase-analytics (the Kotlin multiplatform wrapper), which no registry
// here serves: it hands events on to the Android analytics (here its stand-in).
package dev.gitlive.firebase.analytics

import android.os.Bundle

class FirebaseAnalytics(val android: com.google.firebase.analytics.FirebaseAnalytics) {
    fun logEvent(name: String, parameters: Map<String, Any>? = null) {
        android.logEvent(name, parameters?.let { params ->
            Bundle().apply {
                params.forEach { (key, value) ->
                    when (value) {
                        is String -> putString(key, value)
                        is Int -> putLong(key, value.toLong())
                        is Long -> putLong(key, value)
                        is Double -> putDouble(key, value)
                        is Float -> putDouble(key, value.toDouble())
                        is Boolean -> putString(key, value.toString())
                        else -> putString(key, value.toString())
                    }
                }
            }
        })
    }
}
