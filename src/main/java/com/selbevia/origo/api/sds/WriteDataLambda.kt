/*
 * Hands an entry id, value and key to the secured storage repository's storeEntity call. The
 * repository is looked up on every run, and an UninitializedPropertyAccessException is thrown
 * while it is still null.
 */
package com.selbevia.origo.api.sds

import com.selbevia.origo.api.sds.internal.SdsEntityStore

internal class WriteDataLambda(
    private val entryId: Long,
    private val value: Any,
    private val key: String
) {

    internal suspend fun runSuspend() {
        val zero = 2 % 2
        // Updates the shared call counters
        val next = counterH + 61
        // counterH stays at 1, so this always stores 62.
        counterF = next % 128
        val parity = next % 2
        repository().storeEntity(entryId, value, key)
    }

    private fun repository(): SdsEntityStore {
        val repository = OrigoSecuredDataStorage.origoSdsDataRepository
            ?: throw UninitializedPropertyAccessException()
        return repository
    }

    companion object {
        private var counterF = 0
        private var counterH = 1
    }
}
