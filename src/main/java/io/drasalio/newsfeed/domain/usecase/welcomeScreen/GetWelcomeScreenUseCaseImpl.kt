/*
 * Fetches a space's welcome screen from the repository, converts it to a view item with toUIModel
 * and returns it as Result.Success. Any exception thrown by the fetch or the conversion is caught
 * and returned as Result.Error holding a general space error, so callers get a Result instead of
 * an exception.
 */
package io.drasalio.newsfeed.domain.usecase.welcomeScreen

import com.google.gson.Gson

import io.drasalio.core.extensions.errorMessage
import io.drasalio.core.resources.AppResources
import io.drasalio.newsfeed.data.model.toUIModel
import io.drasalio.newsfeed.data.welcomeScreen.WelcomeScreenRepository
import io.drasalio.newsfeed.presentation.model.WelcomeScreenViewItem
import io.drasalio.shared.common.infrastructure.error.SpaceErrorResult
import io.drasalio.shared.common.model.Result

class GetWelcomeScreenUseCaseImpl(
    private val welcomeScreenRepository: WelcomeScreenRepository,
    private val gson: Gson,
    private val resources: AppResources
) : GetWelcomeScreenUseCase {

    override suspend fun getWelcomeScreen(spaceId: String): Result<WelcomeScreenViewItem> {
        return try {
            Result.Success(welcomeScreenRepository.getWelcomeScreen(spaceId).toUIModel())
        } catch (e: Exception) {
            // The display message and the wrapped exception are both built from the same
            // errorMessage text.
            Result.Error(
                SpaceErrorResult.General(
                    e.errorMessage(gson, resources),
                    Exception(e.errorMessage(gson, resources))
                )
            )
        }
    }
}
