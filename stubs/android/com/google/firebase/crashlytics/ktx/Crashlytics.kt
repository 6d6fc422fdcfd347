// Stand-in for com.google.firebase:firebase-crashlytics-ktx (Firebase.crashlytics, setCustomKeys),
// which no registry here serves.
package com.google.firebase.crashlytics.ktx

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.ktx.Firebase

val Firebase.crashlytics: FirebaseCrashlytics
    get() = FirebaseCrashlytics.getInstance()

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    KeyValueBuilder(this).init()
}

class KeyValueBuilder(private val crashlytics: FirebaseCrashlytics) {
    fun key(key: String, value: String) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Boolean) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Int) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Long) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Float) = crashlytics.setCustomKey(key, value)

    fun key(key: String, value: Double) = crashlytics.setCustomKey(key, value)
}
