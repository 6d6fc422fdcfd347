/*
 * Handles a failure of the observed message stream by ending the loading state and showing the
 * error message in a snack bar.
 */
package io.drasalio.chat.presentation.conversation

import io.drasalio.chat.presentation.model.MessageViewItem

import kotlinx.coroutines.flow.FlowCollector

internal fun ConversationFragmentViewModel.handleObservedMessagesError(
    collector: FlowCollector<List<MessageViewItem>>,
    e: Throwable
) {
    isLoading.value = false
    showSnackBarMessage(e.message)
}
