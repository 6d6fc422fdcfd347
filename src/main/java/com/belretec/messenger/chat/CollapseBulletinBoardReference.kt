/*
 * Invoking it launches a coroutine in the fragment's view model scope that sends a collapse event
 * to the front page's conversation state store.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class CollapseBulletinBoardReference(private val fragment: FrontpageFragment) : Function0<Unit> {
    override fun invoke() {
        val viewModel: ConversationViewModel3 = fragment.viewModel
        viewModel.viewModelScope.launch { ((viewModel.component as FrontPageViewModel).allConversationsStateHolder as ChatStateStore).onExpansionEvent(CollapseClicked) }
    }
}
