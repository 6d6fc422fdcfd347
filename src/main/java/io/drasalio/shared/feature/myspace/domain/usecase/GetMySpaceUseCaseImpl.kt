/*
 * Builds the view item for the current space by reading the space id from settings, loading that
 * space's details from the repository and mapping them with the stored user and portfolio ids. A
 * repository error keeps its error value, and if it also carries data, that data is mapped the
 * same way, so callers get a UI model next to the error.
 */
package io.drasalio.shared.feature.myspace.domain.usecase

import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.myspace.domain.model.toUIModel
import io.drasalio.shared.feature.myspace.domain.repository.SpaceRepository
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import io.drasalio.shared.feature.util.data.source.SettingsSource

class GetMySpaceUseCaseImpl(
    private val spaceRepository: SpaceRepository,
    private val settingsSource: SettingsSource
) : GetMySpaceUseCase {
    override suspend fun invoke(): Result<SpaceViewItem> {
        // A missing space id becomes an empty string, so the repository is still called rather
        // than skipped.
        val spaceId = settingsSource.currentSpaceId ?: ""
        return when (val detailsResult = spaceRepository.getSpaceDetails(spaceId)) {
            is Result.Success -> {
                val userId = settingsSource.userId ?: ""
                val portfolioId = settingsSource.currentPortfolioId ?: ""
                // Both branches map with the same settings values and always pass null as the
                // third argument.
                val uiModel = detailsResult.data.toUIModel(userId, portfolioId, null)
                Result.Success(uiModel)
            }

            is Result.Error -> {
                val error = detailsResult.error
                val data = detailsResult.data?.let {
                    val userId = settingsSource.userId ?: ""
                    val portfolioId = settingsSource.currentPortfolioId ?: ""
                    it.toUIModel(userId, portfolioId, null)
                }
                Result.Error(error, data)
            }
        }
    }
}
