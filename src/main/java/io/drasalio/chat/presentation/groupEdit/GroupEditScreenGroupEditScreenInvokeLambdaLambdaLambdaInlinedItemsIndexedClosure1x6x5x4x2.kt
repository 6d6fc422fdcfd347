package io.drasalio.chat.presentation.groupEdit

import io.drasalio.chat.data.model.ConversationParticipant

// Content type of a member row: the participant's class name.
internal class GroupEditScreenGroupEditScreenInvokeLambdaLambdaLambdaInlinedItemsIndexedClosure1x6x5x4x2(
    private val items: List<ConversationParticipant>,
) : (Int) -> String {
    /**
     * The non-null assertion throws for classes without a simple name, such as anonymous ones;
     * rows of the same subclass share one content type.
     */
    override fun invoke(i: Int): String = items[i]::class.simpleName!!
}
