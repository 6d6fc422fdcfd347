/*
 * Lists the events the welcome view model receives, here only the screen appearing.
 */
package io.drasalio.auth.presentation.screen.welcome

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface WelcomeIntent : VMIntent {

    // Events

    data object Appeared : WelcomeIntent
}
