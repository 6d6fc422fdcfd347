/*
 * Defines the actions the overview screen sends to its view model, and applyIntent maps each one
 * to a single handler there.
 */
package io.drasalio.mypup.presentation.viewmodel

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface OverviewIntent : VMIntent {
    data object Appeared : OverviewIntent

    data object ClearLoggedOut : OverviewIntent

    data object Logout : OverviewIntent
    data object Refresh : OverviewIntent
    object DismissError : OverviewIntent

    data object OpenReturnUrl : OverviewIntent
}
