/*
 * Reads Firebase Remote Config values. It fetches and activates lazily before the first read, and
 * tries again on later reads until a fetch succeeds.
 */
package io.drasalio.shared.feature.util.infrastructure.source

import co.touchlab.kermit.Logger
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import io.drasalio.shared.feature.util.data.source.ConfigSource
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

internal class ConfigSourceImpl(private val firebaseConfig: FirebaseRemoteConfig) : ConfigSource {
    private var isActive = false

    /**
     * Turns the callback-based fetchAndActivate task into a suspend call. The completion listener
     * resumes in both branches, so a failed fetch only logs and returns, and the caller is never
     * left suspended.
     */
    private suspend fun activate() = suspendCoroutine { continuation ->
        firebaseConfig.fetchAndActivate().addOnCompleteListener { task ->
            if (task.isSuccessful) {
                isActive = true
            } else {
                Logger.e("Failed to fetch remote config", task.exception)
            }
            continuation.resume(Unit)
        }
    }

    override suspend fun getRemoteConfigString(key: String): String {
        // After a failed fetch, this still returns whatever value the config currently holds for
        // the key.
        if (!isActive) activate()
        return firebaseConfig.getString(key)
    }

    override suspend fun getRemoteConfigLong(key: String): Long {
        if (!isActive) activate()
        return firebaseConfig.getLong(key)
    }
}
