/*
 * Wraps an intent handler and one list item as a no-argument click callback that reports that item
 * as clicked.
 */
package io.drasalio.services.presentation.list

import io.drasalio.services.presentation.uiModel.ServiceViewItem

internal class CommonListItemClick(
    private val onIntent: (CommonListIntent) -> Unit,
    private val item: ServiceViewItem
) : () -> Unit {
    override fun invoke() {
        onIntent(CommonListIntent.OnItemClicked(item))
    }
}
