/*
 * Holds the amenities filter screen state: loading flag, chosen capacity, start and end
 * date-times, and which pickers are open. Each instance built without explicit times reads the
 * clock, so the end defaults one hour after the start.
 */
package io.drasalio.services.presentation.amenitiesfilter

import io.drasalio.core.extensions.now
import io.drasalio.core.extensions.plus
import io.drasalio.core.extensions.stripSeconds
import io.drasalio.shared.common.viewmodel.VmState

import kotlin.time.Duration.Companion.hours

import kotlinx.datetime.LocalDateTime

data class AmenitiesFilterState(
    val isLoading: Boolean = false,
    // -1 means no capacity has been selected
    val filterCapacity: Int = -1,
    val selectedStartDateTime: LocalDateTime =
        LocalDateTime.now().stripSeconds(),
    val showingStartDatePicker: Boolean = false,
    val showingStartTimePicker: Boolean = false,
    val selectedEndDateTime: LocalDateTime =
        LocalDateTime.now().plus(1.hours).stripSeconds(),
    val showingEndDatePicker: Boolean = false,
    val showingEndTimePicker: Boolean = false,
) : VmState {
    /**
     * Disabled for -1 (no capacity chosen) and for 1, so stepping down stops at 1. At 2 it is
     * enabled.
     */
    val decreaseCapacityEnabled: Boolean
        get() = filterCapacity > 1
}
