/*
 * Suspending callback that waits 200 ms and then scrolls the fragment's message list to the last
 * message.
 */
package io.drasalio.chat.presentation.conversation

import io.drasalio.chat.extensions.scrollToLastMessage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

internal class ConversationFragmentOnViewCreatedClosure5x1(
    private val fragment: ConversationFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // If the coroutine is cancelled during this delay, the scroll never runs.
        delay(200L)
        fragment.binding.messagesList.scrollToLastMessage()
    }
}
