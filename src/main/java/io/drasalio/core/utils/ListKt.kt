@file:JvmName("ListKt")

package io.drasalio.core.utils

import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Maps every element concurrently and waits for all results, keeping the original order.
 */
suspend fun <A, B> Iterable<A>.asyncMap(f: suspend (A) -> B): List<B> = coroutineScope {
    // If any call fails, the scope cancels the rest and rethrows.
    map { async { f(it) } }.awaitAll()
}
