/*
 * Presentation model of one timeline slot.
 */
package io.drasalio.services.presentation.uiModel

import io.drasalio.core.extensions.EMPTY

/**
 * timeStart and timeEnd default to String.EMPTY yet accept null; the flags default to false.
 */
data class TimelineViewItem(
    val itemId: String,
    val time: String,
    val timeStart: String? = String.EMPTY,
    val timeEnd: String? = String.EMPTY,
    val isAvailable: Boolean,
    val hasFirstPosition: Boolean = false,
    val startOfADay: Boolean = false,
    val isLongView: Boolean = false
)
