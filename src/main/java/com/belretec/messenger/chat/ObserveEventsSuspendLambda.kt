package com.belretec.messenger.chat

import kotlinx.coroutines.flow.onEach

/**
 * Each socket event of this type is tracked against the session before being passed to the
 * collector.
 */
suspend fun observeEvents(presenter: FrontPageViewModel) {
    presenter.socketComponent.eventsOf(BaseEntity2::class).onEach { event ->
        presenter.trackSessionToConversation(event)
    }.collect(SocketEventCollector(presenter))
}
