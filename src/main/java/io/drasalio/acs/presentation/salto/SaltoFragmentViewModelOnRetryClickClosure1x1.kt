/*
 * Suspend function object that, when run, sends the OnRetryClick event to the view model's
 * vmEventChannel, taking the CoroutineScope argument without using it.
 */
package io.drasalio.acs.presentation.salto

import kotlinx.coroutines.CoroutineScope

class SaltoFragmentViewModelOnRetryClickClosure1x1(private val viewModel: SaltoFragmentViewModel) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.vmEventChannel.send(
            SaltoFragmentViewModel.AcsListEvent.OnRetryClick
        )
    }
}
