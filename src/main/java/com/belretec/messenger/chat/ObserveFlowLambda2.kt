/*
 * Coroutine body that starts the view model's component on the view model scope, then passes its
 * events, minus consecutive duplicates, to a StateCollector2.
 */
package com.belretec.messenger.chat

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.flowOn

class ObserveFlowLambda2(private val viewModel: ConversationViewModel) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.component.start(viewModel.viewModelScope)
        // flowOn moves only the upstream work onto the IO dispatcher; collection stays in the
        // caller's context.
        viewModel.component.events.distinctUntilChanged().flowOn(viewModel.dispatchers.ioDispatcher).collect(StateCollector2(viewModel))
    }
}
