/*
 * Defines the intents the overview screen sends as VmIntent: one for appearing and three for taps,
 * with OnActionTapped carrying the tapped action's index.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface PremovingOverviewIntent : VmIntent {
    data object OnAppeared : PremovingOverviewIntent
    data object OnSettingsTapped : PremovingOverviewIntent
    data object OnEditProfileTapped : PremovingOverviewIntent
    data class OnActionTapped(val index: Int) : PremovingOverviewIntent
}
