/*
 * Fetches a space's welcome screen from WelcomeScreenApi, using the session token kept in
 * settings.
 */
package io.drasalio.newsfeed.data.welcomeScreen

import io.drasalio.core.extensions.buildAuthToken
import io.drasalio.newsfeed.api.WelcomeScreenApi
import io.drasalio.newsfeed.data.model.WelcomeScreenResponse
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

class WelcomeScreenRepositoryImpl(
    private val api: WelcomeScreenApi,
    private val settings: SettingsRepository
) : WelcomeScreenRepository {

    override suspend fun getWelcomeScreen(spaceId: String) = api.getWelcomeScreen(
        settings.sessionToken?.buildAuthToken() ?: "",
        spaceId
    )

}
