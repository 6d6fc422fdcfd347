/*
 * Defines the overview's events as VmEvent types. There are three tap outcomes, with ActionTapped
 * carrying an index, and an Error that wraps an ErrorResult.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.shared.common.viewmodel.VmEvent

sealed interface PremovingOverviewEvent : VmEvent {
    data class ActionTapped(val index: Int) : PremovingOverviewEvent
    data object SettingsTapped : PremovingOverviewEvent
    data object EditProfileTapped : PremovingOverviewEvent
    data class Error(val error: ErrorResult) : PremovingOverviewEvent
}
