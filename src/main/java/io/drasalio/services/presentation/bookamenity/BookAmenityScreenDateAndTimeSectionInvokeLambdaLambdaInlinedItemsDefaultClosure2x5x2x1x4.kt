/*
 * Draws one timeline row in a lazy list by looking up the TimelineViewItem at the given position
 * and passing it to TimelineItem.
 */
package io.drasalio.services.presentation.bookamenity

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasalio.services.presentation.amenitieslist.TimelineItem
import io.drasalio.services.presentation.uiModel.TimelineViewItem

class BookAmenityScreenDateAndTimeSectionInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x2x1x4(
    private val items: List<TimelineViewItem>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or this lookup throws.
        val item = items[index]
        TimelineItem(item)
    }
}
