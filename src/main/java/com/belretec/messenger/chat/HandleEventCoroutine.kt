package com.belretec.messenger.chat

/**
 * Forwards each status straight to renderState, keeping the suspend call path.
 */
private suspend fun ElevioBoardFragment.handleEvent(status: Status) =
    renderState(status)
