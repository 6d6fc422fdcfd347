package com.belretec.messenger.chat

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/**
 * Collects socket events of type BaseEntity2 and forwards each one through MessageEventForwarder
 * before ResultCollector receives it. It suspends for as long as the flow runs.
 */
suspend fun observeEvents(presenter: FrontPageViewModel) {
    (presenter.socketComponent.eventFlowFor(BaseEntity2::class) as Flow<BaseEntity2>).onEach { event ->
        MessageEventForwarder(presenter, event).forward()
    }.collect(ResultCollector(presenter))
}
