/*
 * Reports a failure of the user conversation stream by showing its message in a snack bar, leaving
 * the loading state unchanged.
 */
package io.drasalio.chat.presentation.conversation

import io.drasalio.chat.data.model.firestore.ConversationDto

import kotlinx.coroutines.flow.FlowCollector

internal fun ConversationFragmentViewModel.handleUserMessagesError(
    collector: FlowCollector<ConversationDto>,
    e: Throwable
) {
    showSnackBarMessage(e.message)
}
