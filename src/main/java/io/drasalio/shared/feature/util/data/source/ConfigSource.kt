package io.drasalio.shared.feature.util.data.source

/**
 * Values of the remote configuration, by key.
 */
interface ConfigSource {
    suspend fun getRemoteConfigString(key: String): String
    suspend fun getRemoteConfigLong(key: String): Long
}
