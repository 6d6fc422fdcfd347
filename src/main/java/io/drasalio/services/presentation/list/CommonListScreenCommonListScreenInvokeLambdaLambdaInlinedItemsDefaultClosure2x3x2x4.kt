/*
 * Supplies the content of each lazy list item. It takes the item at the given index, draws it as a
 * list row and gives the row a click callback that sends an item-clicked intent.
 */
package io.drasalio.services.presentation.list

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember

import io.drasalio.services.presentation.uiModel.ServiceViewItem

/**
 * *LazyColumn item content* function
 */
class CommonListScreenCommonListScreenInvokeLambdaLambdaInlinedItemsDefaultClosure2x3x2x4(
    private val items: List<Any?>,
    private val onIntent: (CommonListIntent) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope, index: Int
    ) {
        // The cast throws a ClassCastException if the list holds anything other than a
        // ServiceViewItem, null included.
        val item = items[index] as ServiceViewItem
        // Because remember is keyed on onIntent and item, the same callback instance is kept
        // across recompositions until either of them changes.
        CommonListItem(
            item = item,
            onClick = remember(onIntent, item) { CommonListItemClick(onIntent, item) }
        )
    }
}
