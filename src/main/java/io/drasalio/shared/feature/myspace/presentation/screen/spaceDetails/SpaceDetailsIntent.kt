/*
 * Sealed set of VmIntent values for the space details screen: three click actions, plus OnAppeared
 * carrying the spaceId the screen was opened with.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import io.drasalio.shared.common.viewmodel.VmIntent

sealed interface SpaceDetailsIntent : VmIntent {
    data object OnAddressClicked : SpaceDetailsIntent
    data object OnBackClicked : SpaceDetailsIntent
    data object OnImportantContactsClicked : SpaceDetailsIntent
    data class OnAppeared(val spaceId: String) : SpaceDetailsIntent
}
