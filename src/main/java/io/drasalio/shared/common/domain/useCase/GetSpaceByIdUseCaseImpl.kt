/*
 * Builds the view item for one space by fetching the current portfolio from SpaceRepository, then
 * the space details for the requested ID. It pairs the two and maps them with toUIModel, using the
 * user ID from SettingsRepository. If the portfolio call fails, the details are never requested.
 * An error that still carries space details keeps them as partial data for the caller.
 */
package io.drasalio.shared.common.domain.useCase

import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.Portfolio
import io.drasalio.shared.feature.myspace.domain.model.SpaceDetails
import io.drasalio.shared.feature.myspace.domain.model.toUIModel
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class GetSpaceByIdUseCaseImpl(
    private val spaceRepository: SpaceRepository,
    private val settings: SettingsRepository
) : GetSpaceByIdUseCase {

    override suspend fun invoke(params: GetSpaceByIdUseCase.Params): Result<SpaceViewItem> {
        // Pair the current portfolio with the requested space details
        val detailsResult: Result<Pair<Portfolio, SpaceDetails>> =
            when (val portfolioResult = spaceRepository.getCurrentPortfolio()) {
                is Result.Success -> {
                    val portfolio = portfolioResult.data
                    // This runs only after the portfolio is available, so any partial details on
                    // an error can be paired with that portfolio.
                    when (val spaceResult = spaceRepository.getSpaceDetails(params.spaceId)) {
                        is Result.Success -> Result.Success(portfolio to spaceResult.data)
                        is Result.Error -> Result.Error(
                            spaceResult.error,
                            spaceResult.data?.let { portfolio to it }
                        )
                    }
                }
                is Result.Error -> Result.Error(portfolioResult.error)
            }

        return when (detailsResult) {
            is Result.Success -> {
                val (portfolio, details) = detailsResult.data
                // A missing user ID overrides a successful lookup with UserNotLoggedIn.
                val userId = settings.userId ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)
                Result.Success(details.toUIModel(userId, portfolio.id, portfolio.name))
            }
            is Result.Error -> {
                // The return inside this inline let exits invoke itself, so a missing user ID
                // replaces the original error with UserNotLoggedIn. When the error carries no
                // data, the user ID is not checked and item stays null.
                val item = detailsResult.data?.let { (portfolio, details) ->
                    val userId = settings.userId ?: return Result.Error(SpaceErrorResult.UserNotLoggedIn)
                    details.toUIModel(userId, portfolio.id, portfolio.name)
                }
                Result.Error(detailsResult.error, item)
            }
        }
    }
}
