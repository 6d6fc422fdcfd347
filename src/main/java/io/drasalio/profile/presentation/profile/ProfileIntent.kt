/*
 * Defines the profile screen's actions as a sealed set: an appearance event, five taps that carry
 * no data, and the payments tap, which carries the URL it needs.
 */
package io.drasalio.profile.presentation.profile

import io.drasalio.shared.common.viewmodel.VmIntent

/**
 * What the profile screen hands to its view model.
 */
sealed interface ProfileIntent : VmIntent {
    data object OnAppeared : ProfileIntent
    data object OnEditProfileClick : ProfileIntent
    data object OnMyBookingsClick : ProfileIntent
    data object OnSwitchSpaceClick : ProfileIntent
    data object OnMySpaceClick : ProfileIntent
    data object OnSettingsClick : ProfileIntent
    data class OnPaymentsAndSubscriptionsClick(val paymentsUrl: String) : ProfileIntent
}
