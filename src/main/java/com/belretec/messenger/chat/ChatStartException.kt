package com.belretec.messenger.chat

/**
 * A new conversation could not be started (the screen then says so instead of a network error).
 * No file of the tree declares it; written from ChatFragment.
 */
class ChatStartException(cause: Throwable) : Exception(cause)
