/*
 * Sealed set of VmEvent values for the space details screen: an error carrying an ErrorResult, a
 * request to show an Address on a map, and two navigation actions.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent
import io.drasalio.shared.feature.myspace.domain.model.Address

sealed interface SpaceDetailsEvent: VmEvent{
    data class Error(val error: ErrorResult) : SpaceDetailsEvent
    data class ShowAddressOnMap(val address: Address) : SpaceDetailsEvent
    data object NavigateBack : SpaceDetailsEvent
    data object NavigateToImportantContacts : SpaceDetailsEvent
}
