/*
 * Forwards each received status to the fragment's renderState and returns its result.
 */
package com.belretec.messenger.chat

internal suspend fun ElevioBoardFragment2.handleEvent(status: Status) =
    renderState(status)
