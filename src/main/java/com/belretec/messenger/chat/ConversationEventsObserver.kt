package com.belretec.messenger.chat

import com.belretec.messenger.R

/**
 * What the conversation screen does on a conversation event of its view model: a ban shows the
 * banned layout in place of the messages, an unban the messages again, and a failed load says
 * so. No file of the tree declares it; written from ChatFragment (it is built like StateContext).
 */
class ConversationEventsObserver(private val receiver: ChatFragment) : Function1<ChatEventType, Unit> {
    override fun invoke(event: ChatEventType) {
        val binding = receiver.binding
        when (event) {
            ChatEventType.USER_BANNED, ChatEventType.USER_UNBANNED -> {
                val banned = event == ChatEventType.USER_BANNED
                binding.recyclerViewChat.setVisible(!banned)
                binding.layoutBanned.root.setVisible(banned)
            }
            ChatEventType.FAILED_INIT, ChatEventType.FAILED_TO_FETCH_CONVERSATIONS ->
                receiver.showSnackbar(R.string.dixa_network_issues_error_message, binding.frameLayoutChatRoot)
        }
    }
}
