// Stand-in for Corbind (ru.ldralighieri.corbind, not served by the registry): a RecyclerView's scrolls as a Flow.
package ru.ldralighieri.corbind.recyclerview

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow

/** One scroll of [view] by [dx], [dy] pixels. */
data class RecyclerViewScrollEvent(val view: RecyclerView, val dx: Int, val dy: Int)

/** Each scroll of the list, until the collector stops. */
fun RecyclerView.scrollEvents(): Flow<RecyclerViewScrollEvent> = callbackFlow {
    val listener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            trySend(RecyclerViewScrollEvent(recyclerView, dx, dy))
        }
    }
    addOnScrollListener(listener)
    awaitClose { removeOnScrollListener(listener) }
}
