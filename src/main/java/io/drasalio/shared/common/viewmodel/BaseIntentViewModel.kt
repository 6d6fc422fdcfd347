package io.drasalio.shared.common.viewmodel

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch

abstract class BaseIntentViewModel<S : VmState, I : VmIntent, E : VmEvent>(
    initialState: S
) : BaseScopedViewModel<S, I, E>() {

    override val state = MutableStateFlow(initialState)

    // One-off events for the UI
    protected val _events = MutableSharedFlow<E>()
    /**
     * No replay or buffer: an event emitted with no collector is dropped, and emit waits for
     * active collectors.
     */
    override val events: SharedFlow<E> = _events.asSharedFlow()

    // For error handling
    protected val _errors = MutableSharedFlow<String?>()
    override val errors = _errors.asSharedFlow()

    /**
     * Each intent runs in its own coroutine, so slow intents can overlap.
     */
    override fun onIntent(intent: I) {
        viewModelScope.launch { applyIntent(intent) }
    }

    /**
     * StateFlow emits nothing if the new state equals the current one. The reducer gets the current
     * state both as receiver and as its argument, so it may be written as `{ copy(...) }` or as
     * `{ it.copy(...) }`.
     */
    inline fun update(body: S.(S) -> S) {
        state.value = state.value.body(state.value)
    }

    protected abstract suspend fun applyIntent(intent: I)
}
