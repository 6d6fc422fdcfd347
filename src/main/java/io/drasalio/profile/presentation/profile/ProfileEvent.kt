/*
 * Sealed set of one-off events that a profile view model sends to its screen, so any exhaustive
 * when over them must handle every case.
 */
package io.drasalio.profile.presentation.profile

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface ProfileEvent : VmEvent {
    data object OpenEditProfile : ProfileEvent
    data object OpenMyBookings : ProfileEvent
    data object HandleSpaceSwitching : ProfileEvent
    data class OpenMySpaceDetails(val spaceId: String) : ProfileEvent
    data class NavigateToPaymentsAndSubscriptions(val url: String) : ProfileEvent
    data object NavigateToSettings : ProfileEvent
    /**
     * Wraps a failure so that it reaches the screen through the same event stream as the
     * navigation requests.
     */
    data class Error(val error: ErrorResult) : ProfileEvent
}
