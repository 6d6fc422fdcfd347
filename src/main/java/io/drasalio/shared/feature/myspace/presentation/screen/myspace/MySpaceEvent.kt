/*
 * One-off events that the space screen's view model emits for its host to handle. Each destination
 * without arguments is a single object. Only the space detail, the link and the error cases carry
 * data.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

/**
 * What the space screen asks its host to do: open another screen or a link, or show an error.
 */
sealed interface MySpaceEvent : VmEvent {
    data object NavigateToAcs : MySpaceEvent
    data object NavigateToAccessy : MySpaceEvent
    data object NavigateToParakey : MySpaceEvent
    data object NavigateToSecom : MySpaceEvent
    data object NavigateToFlexipass : MySpaceEvent
    data object NavigateToBringme : MySpaceEvent
    data object NavigateToSmartParcels : MySpaceEvent
    data object NavigateToDocuments : MySpaceEvent
    data object NavigateToIssues : MySpaceEvent
    data object NavigateToMetering : MySpaceEvent
    data object NavigateToPeople : MySpaceEvent
    data object NavigateToVisitors : MySpaceEvent
    data object NavigateToInviteUser : MySpaceEvent
    /**
     * Carries the id of the space whose detail screen should open.
     */
    data class NavigateToSpaceDetail(val spaceId: String) : MySpaceEvent
    /**
     * Carries the link to open, together with an id and a title.
     */
    data class OpenUrl(val url: String, val id: String, val title: String) : MySpaceEvent
    /**
     * Wraps the failure as an ErrorResult for the host to show.
     */
    data class Error(val error: ErrorResult) : MySpaceEvent
}
