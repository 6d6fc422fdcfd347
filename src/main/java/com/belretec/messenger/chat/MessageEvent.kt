package com.belretec.messenger.chat

data class MessageEvent(val messageId: String) : BaseMessage() {
    /**
     * Prints as "MessageClicked" for log output, not the class name.
     */
    override fun toString(): String = "MessageClicked(messageId=$messageId)"
}
