package com.belretec.messenger.chat

// What ChatComponent throws and sends, written from it (no file of the tree declares them).

/** Starting a conversation failed on every attempt. */
class AttemptsExhaustedException : Exception("Failed to start the conversation after 3 attempts")

/** A conversation's history could not be fetched. */
class ListMissingException : Exception("The conversation's history could not be fetched")

/**
 * An event ChatComponent sends once a conversation's state allows it; one whose [onlyOnce] is
 * [ResultError] is sent only for that outcome.
 */
abstract class OutgoingMessage : BaseMessage() {
    open val onlyOnce: Any? = null
}

/** The outcome of a failed send, as [OutgoingMessage.onlyOnce] names it. */
object ResultError
