/*
 * Contract for loading one space's welcome screen as a view item wrapped in a Result.
 */
package io.drasalio.newsfeed.domain.usecase.welcomeScreen

import io.drasalio.newsfeed.presentation.model.WelcomeScreenViewItem
import io.drasalio.shared.common.model.Result

interface GetWelcomeScreenUseCase {
    suspend fun getWelcomeScreen(spaceId: String): Result<WelcomeScreenViewItem>
}
