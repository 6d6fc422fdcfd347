/*
 * Immutable view-model state for the My Space screen. The defaults describe a non-loading screen
 * with no space and no actions, and an empty action list hides its section.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace

import io.drasalio.shared.common.viewmodel.VmState
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

data class MySpaceState(
    val loading: Boolean = false,
    val showInviteUser: Boolean = false,
    val mySpace: SpaceViewItem? = null,
    val mySpacePopularActions: List<MySpaceAction> = emptyList(),
    val mySpaceOtherActions: List<MySpaceAction> = emptyList(),
): VmState
