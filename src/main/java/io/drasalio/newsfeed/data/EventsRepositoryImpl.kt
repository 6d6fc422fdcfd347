/*
 * Fetches a page of calendar events for a space from EventsApi and turns each item into a domain
 * Event, marking whether the current user is among the event's person attendees.
 */
package io.drasalio.newsfeed.data

import io.drasalio.newsfeed.api.EventsApi
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.newsfeed.domain.model.toDomain
import io.drasalio.shared.common.extension.map
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.datetime.Instant

/**
 * Implementation of EventsRepository.
 *
 * Maps DTOs to domain models and wraps responses in Result type.
 */
class EventsRepositoryImpl(
    private val api: EventsApi,
    private val settings: SettingsRepository,
) : EventsRepository {

    override suspend fun getEventsBySpace(
        spaceId: String,
        offset: Int,
        count: Int,
        from: Instant?,
        to: Instant?,
    ): Result<PagingWrapper<Event>> {
        return api.getEventsBySpace(spaceId, offset, count, from, to).map { response ->
            response.toDomain { calendarEvent ->
                val isCurrentUserAccepted = calendarEvent.attendees.personEntries.items
                    .any { it.id == settings.userId }

                // The flag is true when any person entry's id equals settings.userId; an empty
                // entry list gives false.
                calendarEvent.toDomain(isCurrentUserAccepted)
            }
        }
    }
}
