/*
 * Calls the captured fragment's navigateToAddConversation each time it is invoked, taking no
 * arguments.
 */
package io.drasalio.chat.presentation.conversationList

internal class ConversationListFragmentFragmentContentOnNewConversationClosure1x1(
    private val fragment: ConversationListFragment
) : () -> Unit {
    override fun invoke() {
        fragment.navigateToAddConversation()
    }
}
