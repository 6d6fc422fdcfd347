/*
 * Calls the owner component's runOnIoDispatcher with EmptyMessage.INSTANCE, ignoring the scope it
 * is given.
 */
package com.belretec.messenger.chat

import kotlinx.coroutines.CoroutineScope

class StartWorkLambda(private val owner: ChatSearchViewModel) : suspend (CoroutineScope) -> Unit {

    override suspend operator fun invoke(scope: CoroutineScope) {
        owner.component.runOnIoDispatcher(EmptyMessage.INSTANCE)
    }
}
