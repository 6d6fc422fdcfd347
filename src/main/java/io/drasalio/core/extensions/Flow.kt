/*
 * Keeps only the first value in each fixed time window, and flips a Boolean StateFlow atomically
 * through update.
 */
package io.drasalio.core.extensions

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.update

fun <T> Flow<T>.throttleFist(windowDuration: Long) = flow {
    var windowStartTime = System.currentTimeMillis()
    var emitted = false

    collect { value ->
        val currentTime = System.currentTimeMillis()
        val delta = currentTime - windowStartTime

        if (delta >= windowDuration) {
            // new window
            windowStartTime += delta / windowDuration * windowDuration

            // reset
            emitted = false
        }

        if (!emitted) {
            // only emit the first item of the new window
            emit(value)
            // mark as emitted
            emitted = true
        }
    }
}

fun MutableStateFlow<Boolean>.invert() {
    update { !it }
}
