/*
 * Acts as a card callback that passes each card it receives to the view model's settings-click
 * handler.
 */
package io.drasalio.acs.presentation.hid

import io.drasalio.core.presentation.model.acs.CardViewItem

class HidFragmentViewModelCardViewModelClosure(val viewModel: HidFragmentViewModel) :
    (CardViewItem) -> Unit {
    override fun invoke(card: CardViewItem) {
        viewModel.onItemSettingsClick(card)
    }

}
