/*
 * Declares a suspending fetch of welcome screen content for a given space id.
 */
package io.drasalio.newsfeed.data.welcomeScreen

import io.drasalio.newsfeed.data.model.WelcomeScreenResponse

interface WelcomeScreenRepository {

    suspend fun getWelcomeScreen(spaceId: String): WelcomeScreenResponse

}
