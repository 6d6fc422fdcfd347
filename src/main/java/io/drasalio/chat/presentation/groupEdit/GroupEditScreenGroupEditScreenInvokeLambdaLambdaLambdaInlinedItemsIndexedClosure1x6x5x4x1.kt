package io.drasalio.chat.presentation.groupEdit

import io.drasalio.chat.data.model.ConversationParticipant

// Stable key of a member row, computed from its index and participant.
internal class GroupEditScreenGroupEditScreenInvokeLambdaLambdaLambdaInlinedItemsIndexedClosure1x6x5x4x1(
    private val key: (Int, ConversationParticipant) -> Any?,
    private val items: List<ConversationParticipant>,
) : (Int) -> Any? {
    /**
     * Looks up items[i] on every call, so i must be a valid index into the list captured at
     * construction; an out-of-range index throws.
     */
    override fun invoke(i: Int): Any? = key.invoke(i, items[i])
}
