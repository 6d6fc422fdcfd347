/*
 * Passes an index and key to the secured storage repository's updateStatus call. The repository is
 * looked up from OrigoSecuredDataStorage on each run, and an UninitializedPropertyAccessException
 * is thrown if it is not yet set.
 */
package com.selbevia.origo.api.sds

import com.selbevia.origo.api.sds.internal.SdsEntityStore

internal class RemoveDataLambda(private val index: Int, private val key: String) {

    internal suspend fun runSuspend() {
        val zero = 2 % 2
        // Updates the shared call counters
        val next = counterG + 17
        // counterG is never changed after its start value of 1, so this stores 18.
        counterA = next % 128
        val parity = next % 2
        repository().updateStatus(index, key)
    }

    private fun repository(): SdsEntityStore {
        val repository = OrigoSecuredDataStorage.origoSdsDataRepository
        if (repository == null) {
            val next = counterG + 87
            counterA = next % 128
            throw UninitializedPropertyAccessException()
        }
        return repository
    }

    companion object {
        private var counterA = 0
        private var counterG = 1
    }
}
