/*
 * Holds one amenity's view item together with the timeline view items shown for it.
 */
package io.drasalio.services.presentation.amenitieslist

import io.drasalio.services.presentation.uiModel.AmenityViewItem
import io.drasalio.services.presentation.uiModel.TimelineViewItem

data class AmenityWithTimelines(
    val amenity: AmenityViewItem,
    val timelines: List<TimelineViewItem>
)
