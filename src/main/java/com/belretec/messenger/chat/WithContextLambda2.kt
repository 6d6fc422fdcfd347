/*
 * Runs the search view model's postDefaultAgents on its IO dispatcher and suspends until it
 * returns.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.withContext

internal suspend fun runPostOnIo(manager: ChatSearchViewModel) {
    withContext(manager.dispatchers.ioDispatcher) {
        manager.postDefaultAgents()
    }
}
