/*
 * Maps a list position to the content type of the item stored there.
 */
package io.drasalio.services.presentation.bookamenity

import io.drasalio.services.presentation.uiModel.TimelineViewItem

class BookAmenityScreenDateAndTimeSectionInvokeLambdaLambdaInlinedItemsDefaultClosure2x5x2x1x3(
    private val contentType: (TimelineViewItem) -> Any?,
    private val items: List<TimelineViewItem>
) : (Int) -> Any? {
    /**
     * An index outside items throws IndexOutOfBoundsException.
     */
    override fun invoke(index: Int): Any? = contentType(items[index])
}
