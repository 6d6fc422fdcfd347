/*
 * Runs the paged event query against whichever space is selected in settings. It does no filtering
 * of its own and passes params straight through to the repository.
 */
package io.drasalio.newsfeed.domain.usecase.events

import io.drasalio.newsfeed.data.EventsRepository
import io.drasalio.newsfeed.domain.model.Event
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetEventsUseCaseImpl(
    private val eventsRepository: EventsRepository,
    private val settings: SettingsRepository
) : GetEventsUseCase {
    override suspend fun invoke(params: GetEventsUseCase.Params): Result<PagingWrapper<Event>> {
        // Returning from inside let skips the error below whenever a space id is present.
        settings.currentSpaceId?.let { spaceId ->
            return eventsRepository.getEventsBySpace(
                spaceId = spaceId,
                offset = params.offset,
                count = params.count,
                from = params.from,
                to = params.to
            )
        }
        // Reached only when no current space is set, so the repository is never queried.
        return Result.Error(SpaceErrorResult.SpaceIdNotFound)
    }
}
