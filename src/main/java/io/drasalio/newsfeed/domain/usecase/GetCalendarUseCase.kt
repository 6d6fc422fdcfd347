/*
 * Loads one page of events for the space saved as current in settings and turns them into calendar
 * view items. invoke reads the space id from SettingsRepository and asks SpaceRepository for
 * events in the requested time window and page. It then maps each SpaceEvent through toUiModel
 * into a CalendarEventViewItem and keeps the repository's hits count. Success and error results
 * are mapped the same way, so partial data carried by an error still reaches the caller.
 */
package io.drasalio.newsfeed.domain.usecase

import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.usecase.UseCaseResult
import io.drasalio.shared.feature.myspace.domain.model.SpaceEvent
import io.drasalio.shared.feature.myspace.domain.model.toUiModel
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.datetime.Instant

class GetCalendarUseCase(
    private val spaceRepository: SpaceRepository,
    private val settings: SettingsRepository,
) : UseCaseResult<GetCalendarUseCase.Params, PagingWrapper<CalendarEventViewItem>> {

    override suspend operator fun invoke(params: Params): Result<PagingWrapper<CalendarEventViewItem>> {
        // Without a selected space no query is made, and the caller gets SpaceIdNotFound with no
        // data.
        val currentSpaceId = settings.currentSpaceId
            ?: return Result.Error(SpaceErrorResult.SpaceIdNotFound)

        // A null from or to widens the window to DISTANT_PAST or DISTANT_FUTURE, so Params with
        // both null asks for every event in the space, limited only by offset and count.
        return when (val eventsResult =
            spaceRepository.getSpaceEvents(currentSpaceId, params.from ?: Instant.DISTANT_PAST, params.to ?: Instant.DISTANT_FUTURE, params.offset, params.count)) {
            is Result.Success -> Result.Success(
                eventsResult.data.let { result ->
                    PagingWrapper(
                        result.list.map(SpaceEvent::toUiModel).map {
                            CalendarEventViewItem(
                                id = it.id,
                                spaceId = it.spaceId,
                                title = it.title,
                                description = it.description,
                                dateStart = it.dateStart,
                                dateEnd = it.dateEnd
                            )
                        },
                        result.hits
                    )
                }
            )
            is Result.Error -> Result.Error(
                error = eventsResult.error,
                data = eventsResult.data?.let { data ->
                    PagingWrapper(
                        data.list.map(SpaceEvent::toUiModel).map {
                            // An error result may still hold data. That data is mapped exactly as
                            // in the success branch, and it stays null when the repository
                            // returned none.
                            CalendarEventViewItem(
                                id = it.id,
                                spaceId = it.spaceId,
                                title = it.title,
                                description = it.description,
                                dateStart = it.dateStart,
                                dateEnd = it.dateEnd
                            )
                        },
                        data.hits
                    )
                }
            )
        }
    }

    data class Params(
        val offset: Int,
        val count: Int,
        val from: Instant?,
        val to: Instant?,
    )
}
