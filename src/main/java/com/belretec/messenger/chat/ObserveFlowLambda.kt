/*
 * Starts the identity component in the view model scope, then collects its events into a
 * StateCollector, skipping consecutive duplicates and producing them upstream on the IO
 * dispatcher.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

suspend fun ConversationViewModel3.observeItems() {
    identityComponent.start(viewModelScope)
    identityComponent.events
        .distinctUntilChanged()
        .flowOn(dispatchers.ioDispatcher)
        .collect(StateCollector(this))
}
