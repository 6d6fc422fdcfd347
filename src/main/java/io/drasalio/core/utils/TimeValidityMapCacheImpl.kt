/*
 * Keeps a key-value cache where each entry carries an expiry instant set at insertion as clock
 * time plus a timeout. Writers and the sweeper take the mutex and swap the whole persistent map
 * inside a StateFlow. Readers use the current snapshot without locking and compare expiry to the
 * clock. A coroutine started at construction drops expired entries every swipeEvery, so stale
 * entries linger until the next sweep.
 */
package io.drasalio.core.utils

import kotlin.time.Duration
import kotlin.time.Duration.Companion.seconds
import kotlinx.collections.immutable.PersistentMap
import kotlinx.collections.immutable.mutate
import kotlinx.collections.immutable.persistentHashMapOf
import kotlinx.collections.immutable.toPersistentHashMap
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant

class TimeValidityMapCacheImpl<K, V>(
    scope: CoroutineScope = CoroutineScope(Dispatchers.Default),
    private val clock: Clock = Clock.System,
    private val swipeEvery: Duration = 30.seconds,
    private val mutex: Mutex = Mutex(),
    ) : TimeValidityMapCache<K, V> {

    /**
     * Each value is paired with its expiry instant; an entry is fresh only while that instant is
     * strictly after now.
     */
    private val map = MutableStateFlow(persistentHashMapOf<K, Pair<V, Instant>>())

    /**
     * Expiry is stripped here, so expired but unswept entries still appear until the next sweep.
     */
    override val flow: Flow<PersistentMap<K, V>> = map.map { data ->
        data.map { (k, v) -> k to v.first }.toMap().toPersistentHashMap()
    }

    override fun getFresh(key: K): V? {
        // Example: put at 10:00:00 with a 5s timeout gives expiry 10:00:05; at exactly 10:00:05
        // this returns null.
        return map.value.get(key)?.takeIf { it.second > clock.now() }?.first
    }

    override suspend fun put(key: K, item: V, timeout: Duration) {
        mutex.withLock {
            val now = clock.now()
            map.update { data ->
                data.put(key, item to now.plus(timeout))
            }
        }
    }

    override suspend fun putAll(items: Collection<Pair<K, V>>, timeout: Duration) {
        mutex.withLock {
            val now = clock.now()
            map.update { data ->
                data.mutate {
                    // All items share one expiry from a single now; for a duplicate key the last
                    // pair wins.
                    items.forEach { (k, v) -> it[k] = v to now.plus(timeout) }
                }
            }
        }
    }

    override suspend fun remove(key: K) {
        mutex.withLock {
            map.update { data ->
                data.remove(key)
            }
        }
    }

    override suspend fun removeAll() {
        mutex.withLock {
            map.update { data ->
                persistentHashMapOf()
            }
        }
    }

    override fun containsKey(key: K): Flow<Boolean> {
        // Ignores expiry, so true can persist up to swipeEvery after an entry goes stale.
        return map.map { it.containsKey(key) }.distinctUntilChanged()
    }

    override fun containsKeyFresh(key: K): Boolean {
        val data = map.value
        // The presence check runs first on the same snapshot, so the !! only sees an existing
        // entry.
        return data.containsKey(key) && data[key]!!.second > clock.now()
    }

    init {
        // Periodically drops entries whose validity has expired
        scope.launch(Dispatchers.Default) {
            while (true) {
                // The first sweep runs one interval after construction; the loop stops only when
                // scope is cancelled.
                delay(swipeEvery)
                val now = clock.now()
                mutex.withLock {
                    map.update { data ->
                        data
                            .filterValues { (_, time) -> time >= now }
                            .toPersistentHashMap()
                    }
                }
            }
        }
    }
}
