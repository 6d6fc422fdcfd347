package com.belretec.messenger.chat

/**
 * How a conversation ended, by the `kind` of its conversation-ended event: a terminal end closes it
 * for good, any other kind counts as [NON_TERMINAL].
 */
enum class ConversationEndType(val type: String) {
    TERMINAL("terminal"),
    NON_TERMINAL("non_terminal"),
}
