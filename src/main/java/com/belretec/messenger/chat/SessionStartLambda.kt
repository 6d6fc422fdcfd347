package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class SessionStartLambda(private val owner: ChatSearchViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; the owner sends the typing notice.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.onTyping()
    }
}
