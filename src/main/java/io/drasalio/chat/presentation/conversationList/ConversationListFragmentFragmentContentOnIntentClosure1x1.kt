/*
 * Passes each ConversationListIntent unchanged to the captured view model's onIntent, giving
 * screen events a single entry point.
 */
package io.drasalio.chat.presentation.conversationList

internal class ConversationListFragmentFragmentContentOnIntentClosure1x1(
    private val viewModel: ConversationListViewModel
) : (ConversationListIntent) -> Unit {
    override fun invoke(intent: ConversationListIntent) {
        viewModel.onIntent(intent)
    }
}
