package com.belretec.messenger

import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The block that MainThreadIntCollector runs on the main dispatcher for each unread count: hands
 * the count to the app's listener, if one is set. Written from its caller; no file declares it.
 */
class MainThreadIntBlock(
    private val count: Int,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?,
) : (CoroutineScope, Continuation<Unit>) -> Any? {

    override fun invoke(scope: CoroutineScope, continuation: Continuation<Unit>): Any? {
        DixaMessenger.unreadCountListener?.unreadMessagesCountChanged(count)
        return Unit
    }
}
