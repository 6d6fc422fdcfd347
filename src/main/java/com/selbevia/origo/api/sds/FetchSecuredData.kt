/*
 * Holds a query string and, when invoked, returns the names the shared repository reports for it.
 */
package com.selbevia.origo.api.sds

import kotlinx.coroutines.CoroutineScope

/**
 * As a suspend function type, an instance can be called directly like a lambda.
 */
internal class FetchSecuredData(private val input: String) : suspend (CoroutineScope) -> List<String> {

    override suspend fun invoke(scope: CoroutineScope): List<String> {
        return OrigoSecuredDataStorage.origoSdsDataRepository.queryNames(input)
    }
}
