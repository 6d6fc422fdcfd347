/*
 * Fetches a single event of the space currently selected in settings and reshapes it into the
 * calendar's view item. The repository's space event is first mapped with toUiModel and then
 * copied field by field into CalendarEventViewItem. If no space is selected, nothing is fetched
 * and an error is returned.
 */
package io.drasalio.newsfeed.domain.usecase.getCalendarEvent

import io.drasalio.newsfeed.presentation.model.CalendarEventViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.toUiModel
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.myspace.presentation.model.SpaceEventViewItem
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

internal class GetCalendarEventUseCaseImpl(
    private val spaceRepository: SpaceRepository,
    private val settings: SettingsRepository
) : GetCalendarEventUseCase {

    /**
     * params is the event id and is passed through unchanged.
     */
    override suspend fun invoke(params: String): Result<CalendarEventViewItem> {
        settings.currentSpaceId?.let { spaceId ->
            val result = spaceRepository.getSpaceEventById(
                spaceId = spaceId,
                eventId = params
            )
            return when (result) {
                is Result.Success -> {
                    Result.Success(result.data.toUiModel().convert())
                }
                is Result.Error -> {
                    // Partial data that arrives with an error goes through the same mapping, so
                    // callers still receive a usable item when one exists.
                    Result.Error(result.error, result.data?.toUiModel()?.convert())
                }
            }
        }
        return Result.Error(SpaceErrorResult.SpaceIdNotFound)
    }

    /**
     * Copies only the id, space id, title, description and start and end dates; any other fields
     * of SpaceEventViewItem are dropped.
     */
    private fun SpaceEventViewItem.convert(): CalendarEventViewItem {
        return CalendarEventViewItem(
            id = this.id,
            spaceId = this.spaceId,
            title = this.title,
            description = this.description,
            dateStart = this.dateStart,
            dateEnd = this.dateEnd
        )
    }
}
