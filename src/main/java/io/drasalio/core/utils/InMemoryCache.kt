package io.drasalio.core.utils

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * in-memory cache with possible invalidation implemented using [StateFlow]
 */
interface InMemoryCache<T : Any> : MutableStateFlow<T?> {
    /**
     * Freshness is tracked apart from the value held in the flow.
     */
    fun markAsFresh()
    fun invalidate()
    fun isValid(): Boolean
}
