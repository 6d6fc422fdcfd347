package com.belretec.messenger.chat

import kotlinx.parcelize.Parcelize

/**
 * What choosing a chat-menu option does (the option's state); a delivered menu's options send
 * their label as a message. Written from its caller (DeliverMessage.toDomain); no file declares it.
 */
@Parcelize
class ChatMenuOptionAction(val value: String) : ParcelableModel3() {
    companion object {
        @JvmField
        val SEND_MESSAGE = ChatMenuOptionAction("send-message")
    }
}
