/*
 * Passes a clicked card item, possibly null, to AcsFragmentViewModel.onItemClick, and the cast
 * throws if the receiver is any other type.
 */
package io.drasalio.acs.presentation.cards

import io.drasalio.core.presentation.model.acs.CardViewItem

internal class AcsFragmentViewModelInitListClosure1x1x1(
    private val receiver: Any
) : (CardViewItem?) -> Unit {
    override fun invoke(item: CardViewItem?) {
        (receiver as AcsFragmentViewModel).onItemClick(item)
    }
}
