/*
 * A closed set of VMIntent messages for the add-visit screen. Each variant carries only the data
 * for one change; the payload-free ones are singleton data objects.
 */
package io.drasalio.visitors.presentation.vm

import io.drasalio.core.presentation.base.viewmodel.VMIntent

import java.time.LocalDateTime

sealed interface AddVisitIntent: VMIntent {
    data object Appeared: AddVisitIntent
    class UpdateDateTime(val dateTime: LocalDateTime, val isStart: Boolean): AddVisitIntent
    class UpdateVisitorMessage(val newMessage: String): AddVisitIntent
    class UpdateConciergeMessage(val newMessage: String): AddVisitIntent
    /**
     * The name fields are nullable and default to null, so a caller can build this intent with
     * only the fields it names.
     */
    class UpdateVisitor(val index: Int,
                        val firstName: String? = null,
                        val lastName: String? = null,
                        val email: String? = null): AddVisitIntent
    class RemoveVisitor(val index: Int): AddVisitIntent
    data object AddVisitor: AddVisitIntent
    data object Submit: AddVisitIntent

    data object ClearSuccessful: AddVisitIntent
    data object ClearError: AddVisitIntent
    data object ClearShowWrongInput: AddVisitIntent
}
