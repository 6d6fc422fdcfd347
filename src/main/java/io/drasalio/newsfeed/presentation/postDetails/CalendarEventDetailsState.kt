/*
 * Holds the immutable UI state for the event details screen. The text fields start empty, and
 * error stays null until a load fails.
 */
package io.drasalio.newsfeed.presentation.postDetails

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult

data class CalendarEventDetailsState(
    val dateStart: String = "",
    val dateEnd: String = "",
    val title: String = "",
    val description: String = "",
    val error: ErrorResult? = null,
) : VMState
