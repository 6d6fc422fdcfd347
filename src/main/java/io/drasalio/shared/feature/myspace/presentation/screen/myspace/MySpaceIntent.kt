package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import io.drasalio.shared.common.viewmodel.VmIntent
import io.drasalio.shared.feature.myspace.presentation.model.CustomMenuViewItem

/**
 * What the user does on the space screen.
 */
sealed interface MySpaceIntent : VmIntent {
    data object OnAppeared : MySpaceIntent
    data object OnAcsClick : MySpaceIntent
    data object OnDocumentsClick : MySpaceIntent
    data object OnIssuesClick : MySpaceIntent
    data object OnMeteringClick : MySpaceIntent
    data object OnPeopleClick : MySpaceIntent
    data object OnSmartParcelsClick : MySpaceIntent
    data object OnVisitorsClick : MySpaceIntent
    data object OnSpaceDetailsClick : MySpaceIntent
    data object OnInviteUserClick : MySpaceIntent
    data class OnCustomMenuItemClick(val customMenuItem: CustomMenuViewItem) : MySpaceIntent

    /**
     * A tile of the grid was tapped; its own intent is applied.
     */
    data class Action(val action: MySpaceAction) : MySpaceIntent
}
