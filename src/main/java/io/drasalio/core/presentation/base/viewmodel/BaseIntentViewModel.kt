package io.drasalio.core.presentation.base.viewmodel

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import androidx.compose.runtime.snapshotFlow
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow

@Deprecated(message = "Use BaseIntentViewModel from shared module")
abstract class BaseIntentViewModel<S : VMState, I : VMIntent>(
    initialState : S,
    private val dispatcher : CoroutineContext = Dispatchers.Default
) : ViewModel() {

    var state : S by mutableStateOf(initialState)

    @Deprecated(message = "Used only for legacy views - do not use in compose! Use state instead.")
    val flowState: Flow<S> by lazy { snapshotFlow { state } }

    /**
     * Each intent gets its own coroutine, so two intents may run at once and finish out of order.
     */
    fun onIntent(intent : I){
        launchVM {
            applyIntent(intent)
        }
    }

    protected abstract suspend fun applyIntent(intent: I)

    protected fun launchVM(block: suspend () -> Unit) {
        viewModelScope.launch(dispatcher) {
            block()
        }
    }

    fun latestState(): S = state

    /** Read once on the main thread when the view model is made, so [updateState] takes no lifecycle lock on other threads. */
    private val mainScope = viewModelScope

    /** Replaces the state at once with what [block] makes of it. */
    fun transform(block: S.() -> S) {
        state = state.block()
    }

    /**
     * The reducer gets the current state both as receiver and as its argument, so it may be
     * written as `{ copy(...) }` or as `{ it.copy(...) }`.
     */
    fun updateState(block: (S.(S) -> S)) {
        // The reducer runs on the main thread, so concurrent intents on the default dispatcher
        // never overwrite each other's writes; a read of state right after this call may still see
        // the old value.
        mainScope.launch(Dispatchers.Main) {
            state = state.block(state)
        }
    }
}
