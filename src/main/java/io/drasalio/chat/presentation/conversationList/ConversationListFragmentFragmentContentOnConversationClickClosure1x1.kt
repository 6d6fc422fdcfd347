/*
 * Forwards a tapped ConversationUiItem to the captured fragment's navigateToConversationDetail,
 * holding no state besides that fragment reference.
 */
package io.drasalio.chat.presentation.conversationList

import io.drasalio.chat.presentation.model.ConversationUiItem

internal class ConversationListFragmentFragmentContentOnConversationClickClosure1x1(
    private val fragment: ConversationListFragment
) : (ConversationUiItem) -> Unit {
    override fun invoke(item: ConversationUiItem) {
        fragment.navigateToConversationDetail(item)
    }
}
