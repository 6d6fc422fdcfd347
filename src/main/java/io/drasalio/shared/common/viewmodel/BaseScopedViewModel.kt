/*
 * Ties the shared view-model contract to an Android ViewModel and reuses its lifecycle scope,
 * which is cancelled when the ViewModel is cleared.
 */
package io.drasalio.shared.common.viewmodel

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope as lifecycleViewModelScope
import kotlinx.coroutines.CoroutineScope

abstract class BaseScopedViewModel<S : VmState, I : VmIntent, E : VmEvent>
    : ViewModel(), BaseViewModelInterface<S, I, E> {
    override val viewModelScope: CoroutineScope = lifecycleViewModelScope

    override fun onCleared() {
        super.onCleared()
    }
}
