/*
 * Loads a page of issues written by the logged-in user and owned by the target id from
 * preferences, sorted by -submitted_at and mapped to Issue models. Without a stored user id, it
 * returns UserNotLoggedIn before calling the repository.
 */
package io.drasalio.ticketing.domain.usecase

import io.drasalio.core.data.preferences.PreferencesRepository
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.infrastructure.model.mapWrapped
import io.drasalio.shared.common.model.PagingWrapper
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import io.drasalio.ticketing.data.TicketingRepository
import io.drasalio.ticketing.data.model.toUIModel
import io.drasalio.ticketing.domain.model.Issue

class GetIssuesUseCaseImpl(
    private val ticketsRepository: TicketingRepository,
    private val preferencesRepository: PreferencesRepository,
    private val settingsRepository: SettingsRepository
) : GetIssuesUseCase {

    override suspend operator fun invoke(params: GetIssuesUseCase.Params): Result<PagingWrapper<Issue>> {
        // The return inside run exits invoke itself, so a null userId ends the call here.
        val userId = settingsRepository.userId ?: run {
            return Result.Error(
                SpaceErrorResult.UserNotLoggedIn
            )
        }

        // The author and owner ids come from two different stores: settings for the user and
        // preferences for the target.
        return ticketsRepository.getTicketsList(
            authorId = userId,
            ownerId = preferencesRepository.targetId,
            offset = params.offset,
            count = params.count,
            sort = "-submitted_at"
        ).mapWrapped { it.toUIModel() }
    }
}
