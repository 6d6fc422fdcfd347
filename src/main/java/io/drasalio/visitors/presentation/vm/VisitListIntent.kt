/*
 * Intents for a visit list screen: appearing, cancelling a visit by id, opening an action dialog
 * for an optional item, and clearing an error.
 */
package io.drasalio.visitors.presentation.vm

import io.drasalio.core.presentation.base.viewmodel.VMIntent
import io.drasalio.visitors.presentation.model.VisitInfo

sealed interface VisitListIntent : VMIntent {
    data object Appeared : VisitListIntent

    class CancelVisit(val id: String) : VisitListIntent
    class ShowActionDialog(val item: VisitInfo.Item?) : VisitListIntent

    data object ClearError : VisitListIntent
}
