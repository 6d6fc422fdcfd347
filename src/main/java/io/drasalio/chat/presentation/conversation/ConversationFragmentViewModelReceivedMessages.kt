/*
 * Splits each observed batch of message items by Firestore change type, sends the added and
 * modified items as separate events, then ends the loading state.
 */
package io.drasalio.chat.presentation.conversation

import com.google.firebase.firestore.DocumentChange

import io.drasalio.chat.presentation.model.MessageViewItem

internal suspend fun ConversationFragmentViewModel.handleObservedMessages(list: List<MessageViewItem>) {
    // Set from the whole batch, so an empty list marks the conversation as empty.
    areMessagesEmpty.value = list.isEmpty()

    // Items with any other change type, such as REMOVED, produce no event.
    val addedMessages = list.filter { it.changeType == DocumentChange.Type.ADDED }
    // An event is sent only for a non-empty group; for example, two ADDED items and no MODIFIED
    // items send only OnReceivedMessages.
    if (addedMessages.isNotEmpty())
        vmEventChannel.send(
            ConversationEvent.OnReceivedMessages(addedMessages)
        )

    val updatedMessages = list.filter { it.changeType == DocumentChange.Type.MODIFIED }
    if (updatedMessages.isNotEmpty())
        vmEventChannel.send(
            ConversationEvent.OnUpdateMessages(updatedMessages)
        )

    // Loading is cleared only after both sends complete.
    isLoading.value = false
}
