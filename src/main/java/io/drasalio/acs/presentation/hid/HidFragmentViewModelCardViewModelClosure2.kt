/*
 * Acts as a card callback that passes each card it receives to the view model's delete-card
 * handler.
 */
package io.drasalio.acs.presentation.hid

import io.drasalio.core.presentation.model.acs.CardViewItem

class HidFragmentViewModelCardViewModelClosure2(val viewModel: HidFragmentViewModel) :
    (CardViewItem) -> Unit {
    override fun invoke(card: CardViewItem) {
        viewModel.onDeleteCardClick(card)
    }
}
