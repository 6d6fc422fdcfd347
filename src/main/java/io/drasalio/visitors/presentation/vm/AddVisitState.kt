/*
 * Holds the add-visit form as an immutable VMState; its defaults describe a blank form with one
 * empty visitor row, no times and empty messages.
 */
package io.drasalio.visitors.presentation.vm

import io.drasalio.core.presentation.base.viewmodel.VMState
import io.drasalio.shared.common.model.ErrorResult
import io.drasalio.visitors.presentation.model.VisitorInfo

import java.time.LocalDateTime

import kotlinx.collections.immutable.PersistentList
import kotlinx.collections.immutable.persistentListOf

data class AddVisitState(val visitors: PersistentList<VisitorInfo> = persistentListOf(VisitorInfo.empty),
                         val visitStart: LocalDateTime? = null,
                         val invalidStartTime: Boolean = false,
                         val visitEnd: LocalDateTime? = null,
                         val invalidEndTime: Boolean = false,
                         val visitorMessage: String = "",
                         val conciergeMessage: String = "",
                         val submitInProgress: Boolean = false,
                         val isSuccessful: Boolean = false,
                         val error: ErrorResult? = null,
                         val showWrongInput: Boolean = false) : VMState{
    /**
     * Evaluated once in the constructor, so every copy recomputes it; being outside the primary
     * constructor, it is left out of equals and copy. One visitor gives false; two give true.
     */
    val showRemoveVisitor: Boolean = visitors.size >= 2

    companion object {
        /**
         * Because this is a getter, each access builds a new state with times relative to the
         * current moment: start one day ahead, end two days ahead.
         */
        val debug: AddVisitState get() = AddVisitState(
            visitors = persistentListOf(VisitorInfo.emptyDebug),
            visitStart = LocalDateTime.now().plusDays(1),
            visitEnd = LocalDateTime.now().plusDays(2),
            visitorMessage = "You better hurry",
            conciergeMessage = "Don't let them in!!!")
    }
}
