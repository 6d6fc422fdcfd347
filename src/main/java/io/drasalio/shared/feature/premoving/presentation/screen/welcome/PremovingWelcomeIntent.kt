/*
 * Screen actions sent to the view model: the screen appearing and the button being tapped.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface PremovingWelcomeIntent : VmIntent {
    data object OnAppeared : PremovingWelcomeIntent
    data object OnButtonTapped : PremovingWelcomeIntent
}
