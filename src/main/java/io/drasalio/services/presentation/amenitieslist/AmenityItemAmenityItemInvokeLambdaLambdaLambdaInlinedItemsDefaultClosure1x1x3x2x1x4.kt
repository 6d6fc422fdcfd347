/*
 * Composable function for one lazy list slot that renders the timeline item at the given index
 * through TimelineItem.
 */
package io.drasalio.services.presentation.amenitieslist

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import io.drasalio.services.presentation.uiModel.TimelineViewItem

@Suppress("unused")
class AmenityItemAmenityItemInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x1x3x2x1x4(
    private val items: List<TimelineViewItem>
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The index must lie within items; otherwise this lookup throws.
        TimelineItem(items[index])
    }
}
