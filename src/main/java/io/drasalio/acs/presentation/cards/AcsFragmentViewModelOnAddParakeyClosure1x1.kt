/*
 * A suspending action that sends the OnAddParakey event through the view model's vmEventChannel
 * and does not use the scope it is given.
 */
package io.drasalio.acs.presentation.cards

import kotlinx.coroutines.CoroutineScope

internal class AcsFragmentViewModelOnAddParakeyClosure1x1(
    private val viewModel: AcsFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.vmEventChannel.send(AcsFragmentViewModel.AcsListEvent.OnAddParakey)
    }
}
