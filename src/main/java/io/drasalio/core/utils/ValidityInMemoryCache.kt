package io.drasalio.core.utils

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.time.Duration
import kotlin.time.Duration.Companion.minutes

/**
 * An in-memory value held as a [MutableStateFlow], fresh for [validity] after [markAsFresh] (read
 * on [clock]) until [invalidate].
 */
class ValidityInMemoryCache<T>(
    initial: T,
    private val clock: Clock,
    private val validity: Duration = 5.minutes,
) : MutableStateFlow<T> by MutableStateFlow(initial) {

    private var freshSince: Instant? = null

    fun markAsFresh() {
        freshSince = clock.now()
    }

    fun invalidate() {
        freshSince = null
    }

    fun isValid(): Boolean = freshSince?.let { clock.now() - it < validity } ?: false
}
