package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class SessionStartLambda(private val owner: ChatSearchViewModel) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is unused; work goes through the owner's component.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        owner.component.runOnIoDispatcher(EmptyMessage.INSTANCE)
    }
}
