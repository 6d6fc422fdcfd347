package com.belretec.messenger.chat

/**
 * Why a conversation's command failed (a `command-execution-failed` event with a conversation), by
 * the event's error kind; a kind the SDK does not know is [UNKNOWN]. Written from its users
 * (EventMapper, ConversationStore); no file declares it. The wire strings are the stand-in's.
 */
enum class CommandFailureReason(val type: String) {
    FAILED_TO_DELIVER("failed-to-deliver"),
    UNKNOWN(""),
}
