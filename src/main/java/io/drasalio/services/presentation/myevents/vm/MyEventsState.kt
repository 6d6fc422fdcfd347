/*
 * Holds the my-events screen state: the selected date, the dates that have events, the loaded
 * events and bookings, and error and loading flags.
 */
package io.drasalio.services.presentation.myevents.vm

import io.drasalio.core.extensions.now
import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.services.domain.models.BookedService
import io.drasalio.services.domain.models.MyEvent
import io.drasalio.shared.common.model.ErrorResult

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.ImmutableSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.datetime.LocalDate

/**
 * Default values are evaluated on each construction, so a state built without selectedDate takes
 * the current date from the now() extension; otherwise it starts empty, with no error and not
 * loading.
 */
internal data class MyEventsState(
    val selectedDate: LocalDate = LocalDate.now(),
    val daysWithEvents: ImmutableSet<LocalDate> = persistentSetOf(),
    val events: ImmutableList<MyEvent> = persistentListOf(),
    val bookings: ImmutableList<BookedService> = persistentListOf(),
    val error: ErrorResult? = null,
    val isLoading: Boolean = false,
) : VMState
