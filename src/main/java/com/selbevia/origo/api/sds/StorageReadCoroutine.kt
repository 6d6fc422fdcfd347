package com.selbevia.origo.api.sds

import kotlinx.coroutines.CoroutineScope

/**
 * Suspending read that loads the stored values for the given id and key
 * from the secured data storage repository.
 */
internal class StorageReadCoroutine(
    private val accountId: Int,
    private val lookupKey: String,
) : suspend (CoroutineScope) -> List<String> {

    override suspend fun invoke(scope: CoroutineScope): List<String> =
        OrigoSecuredDataStorage.origoSdsDataRepository.loadValues(accountId, lookupKey)
}
