/*
 * Wraps the view model's onDeleteCardClick as a (CardViewItem) -> Unit value, forwarding each
 * invoked item unchanged.
 */
package io.drasalio.acs.presentation.salto

import io.drasalio.core.presentation.model.acs.CardViewItem

class SaltoFragmentViewModelCardViewModelClosure2(private val viewModel: SaltoFragmentViewModel) :
    (CardViewItem) -> Unit {
    override fun invoke(item: CardViewItem) {
        viewModel.onDeleteCardClick(item)
    }
}
