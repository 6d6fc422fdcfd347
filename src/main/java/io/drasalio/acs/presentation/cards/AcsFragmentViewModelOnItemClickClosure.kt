/*
 * Handles a click on a card list item by finding the first stored card with the same id and, if
 * one exists, sending an OnItemDetailClick event that carries it.
 */
package io.drasalio.acs.presentation.cards

import androidx.lifecycle.viewModelScope
import io.drasalio.core.presentation.model.acs.CardViewItem
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

internal class AcsFragmentViewModelOnItemClickClosure(
    private val item: CardViewItem?,
    private val viewModel: AcsFragmentViewModel
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // A null item ends the click with no lookup and no event.
        if (item == null) return
        // Find the stored card matching the clicked list item
        val card = viewModel.acsUseCase.getAcsCards().firstOrNull { it.id == item.id }
        if (card != null) {
            // The send runs in a new coroutine in viewModelScope, so invoke returns without
            // waiting for it.
            viewModel.viewModelScope.launch {
                viewModel.vmEventChannel.send(AcsFragmentViewModel.AcsListEvent.OnItemDetailClick(card))
            }
        }
    }
}
