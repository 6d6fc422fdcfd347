/*
 * Suspend function object that, when run, sends an OnCloseScreen event carrying 10L to the view
 * model's vmEventChannel.
 */
package io.drasalio.acs.presentation.salto

import kotlinx.coroutines.CoroutineScope

class SaltoFragmentViewModelDeleteCardClosure1x1(private val viewModel: SaltoFragmentViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.vmEventChannel.send(SaltoFragmentViewModel.AcsListEvent.OnCloseScreen(10L))
    }
}
