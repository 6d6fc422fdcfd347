/*
 * Contract between a screen and its view model: the UI sends intents through onIntent and observes
 * state, one-off events and nullable error messages.
 */
package io.drasalio.shared.common.viewmodel

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow

interface BaseViewModelInterface<S : VmState, I : VmIntent, E : VmEvent> {
    val state: StateFlow<S>
    val events: SharedFlow<E>
    val viewModelScope: CoroutineScope
    fun onIntent(intent: I)
    val errors: SharedFlow<String?>
}
