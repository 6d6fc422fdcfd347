package io.drasalio.core.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

import kotlinx.collections.immutable.PersistentMap
import kotlinx.coroutines.flow.Flow

/**
 * A cache map expressed as a flow of [PersistentMap] that has a validity timeout.
 * The [K] and [V] are used as keys and values respectively.
 *
 * @param K type of key in cache.
 * @param V type of value in cache.
 */
interface TimeValidityMapCache<K, V> {

    /**
     * A flow of the resolved map.
     * @return [Flow] of [PersistentMap] of [K] -> [V].
     */
    val flow: Flow<PersistentMap<K, V>>

    /**
     * Check if the given key is in the cache.
     * @param key key to look for.
     * @return [Flow] which emits if it is cached or not.
     */
    fun containsKey(key: K): Flow<Boolean>

    /**
     * One time check if the given key is in the cache.
     * @param key key to look for.
     * @return true if it is cached, false otherwise.
     */
    fun containsKeyFresh(key: K): Boolean

    /**
     * One time get of the value with the given key in the cache.
     *
     * @param key key to look for.
     * @return value which can be null if not cached.
     */
    fun getFresh(key: K): V?

    /**
     * Add the given item with key and a timeout.
     *
     * @param key key to look for.
     * @param item item to put into the cache.
     * @param timeout how long from now to start invalidating the item from the cache.
     *                By default, it will use [DefaultValidityDuration]
     */
    suspend fun put(key: K, item: V, timeout: Duration = DefaultValidityDuration)

    /**
     * Add the given items with key and a timeout.
     *
     * @param items items to put into the cache.
     * @param timeout how long from now to start invalidating the item from the cache.
     *                By default, it will use [DefaultValidityDuration]
     */
    suspend fun putAll(items: Collection<Pair<K, V>>, timeout: Duration = DefaultValidityDuration)

    /**
     * Removes a single key; no effect is defined here for keys that are absent.
     */
    suspend fun remove(key: K)
    suspend fun removeAll()

    companion object {
        // Used when put or putAll gets no timeout. After five minutes an entry starts to be
        // invalidated, though the interface does not say when it is actually dropped.
        private val DefaultValidityDuration = 5.minutes
    }
}
