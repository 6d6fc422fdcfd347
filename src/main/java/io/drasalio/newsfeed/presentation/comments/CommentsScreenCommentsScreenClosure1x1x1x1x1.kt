/*
 * A suspending block that waits a fixed pause and then jumps the given list state to one item
 * index, holding only the two values it was built with.
 */
package io.drasalio.newsfeed.presentation.comments

import androidx.compose.foundation.lazy.LazyListState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class CommentsScreenCommentsScreenClosure1x1x1x1x1(
    private val lazyListState: LazyListState,
    private val index: Int,
) : suspend (CoroutineScope) -> Unit {
    // Waits briefly before scrolling to the requested comment.
    override suspend fun invoke(scope: CoroutineScope) {
        // delay counts milliseconds, so the jump happens 700 ms after launch. It can be cancelled,
        // so cancelling the scope during the wait skips the scroll.
        delay(700)
        lazyListState.scrollToItem(index)
    }
}
