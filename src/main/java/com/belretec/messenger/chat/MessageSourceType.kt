package com.belretec.messenger.chat

/**
 * The knowledge base that a message's source article comes from, by the wire value of the event's
 * source type; a value the app does not know is [UNKNOWN].
 */
enum class MessageSourceType(val value: String) {
    ELEVIO("elevio"),
    NATIVE_KNOWLEDGE("dixa_knowledge"),
    UNKNOWN(""),
}
