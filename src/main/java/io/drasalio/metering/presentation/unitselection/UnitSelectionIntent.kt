/*
 * Lists the actions the unit selection view model handles: first appearance, manual refresh and
 * clearing the error.
 */
package io.drasalio.metering.presentation.unitselection

import io.drasalio.core.presentation.base.viewmodel.VMIntent

sealed interface UnitSelectionIntent : VMIntent {
    object Appeared      : UnitSelectionIntent
    object Refresh       : UnitSelectionIntent
    object DismissError  : UnitSelectionIntent
}
