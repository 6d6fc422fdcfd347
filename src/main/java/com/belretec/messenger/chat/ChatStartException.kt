package com.belretec.messenger.chat

/**
 * A new conversation could not be started (the screen then says so instead of a network error):
 * what ChatComponent throws when its attempts to start one are exhausted, as ChatFragment names it.
 */
typealias ChatStartException = AttemptsExhaustedException
