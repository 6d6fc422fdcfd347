/*
 * Holds the state of a form for creating a visit and turns each incoming intent into a state
 * change through applyIntent. When the screen appears it may load debug defaults and, if a visit
 * id was given, prefill one visitor and both messages from the fetched detail. Edits to visitors,
 * times and messages replace fields and clear their error flags, and time edits recheck the date
 * range at once. Submit sets validation flags on every visitor and both times and stops if any
 * flag is raised; otherwise it sends the form to the create use case and records success or the
 * error in state.
 */
package io.drasalio.visitors.presentation.vm

import io.drasalio.core.domain.useCase.core.IsDebugUseCase
import io.drasalio.core.presentation.base.viewmodel.BaseIntentViewModel
import io.drasalio.core.utils.isEmailValid
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.visitors.domain.usecase.CreateVisitUseCase
import io.drasalio.visitors.domain.usecase.GetVisitDetailUseCase
import io.drasalio.visitors.presentation.model.VisitorInfo
import io.drasalio.visitors.presentation.vm.AddVisitIntent.*

import java.time.LocalDateTime
import java.time.ZoneId

import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toPersistentList

/**
 * A null visitId means nothing is fetched on appear, so the form starts from the initial or debug
 * state.
 */
class AddVisitViewModel(
    private val visitId: String?,
    private val getVisitDetail: GetVisitDetailUseCase,
    private val createVisit: CreateVisitUseCase,
    private val isDebug: IsDebugUseCase
) : BaseIntentViewModel<AddVisitState, AddVisitIntent>(AddVisitState()) {

    override suspend fun applyIntent(intent: AddVisitIntent) {
        when (intent) {
            Appeared -> appeared()
            AddVisitor -> addVisitor()
            is RemoveVisitor -> removeVisitor(intent.index)
            is UpdateVisitor -> updateVisitor(intent.index, intent.firstName, intent.lastName, intent.email)
            is UpdateDateTime -> updateDateTime(intent.dateTime, intent.isStart)
            is UpdateVisitorMessage -> updateVisitorMessage(intent.newMessage)
            is UpdateConciergeMessage -> updateConciergeMessage(intent.newMessage)
            Submit -> submit()
            // These clear intents each reset a single flag, so the screen can acknowledge a result
            // without touching the rest of the form.
            ClearSuccessful -> transform { copy(isSuccessful = false) }
            ClearError -> transform { copy(error = null) }
            ClearShowWrongInput -> transform { copy(showWrongInput = false) }
        }
    }

    private suspend fun appeared() {
        // In debug mode the whole state is replaced before any detail is loaded, so fetched data
        // overwrites the debug visitors and messages.
        if (isDebug().getOrNull() == true)
            updateState { AddVisitState.debug }

        val visitId = visitId ?: return

        getVisitDetail(visitId).apply {
            when (this) {
                is Result.Error -> transform { copy(error = this@apply.error) }
                is Result.Success -> transform {
                    // The loaded visit replaces the visitor list with exactly one entry, and null
                    // messages become empty strings.
                    copy(
                        visitors = persistentListOf(VisitorInfo(data.firstName, data.lastName, data.email)),
                        visitorMessage = data.visitorMessage ?: "",
                        conciergeMessage = data.conciergeMessage ?: ""
                    )
                }
            }
        }
    }

    private suspend fun addVisitor() {
        val newVisitorInfo = if (isDebug().getOrNull() == true) VisitorInfo.emptyDebug else VisitorInfo.empty
        transform { copy(visitors = visitors.add(newVisitorInfo)) }
    }

    private fun removeVisitor(index: Int) {
        transform { copy(visitors = visitors.removeAt(index)) }
    }

    private fun updateDateTime(dateTime: LocalDateTime, isStart: Boolean) {
        if (isStart) transform { copy(visitStart = dateTime, invalidStartTime = false) }
        else transform { copy(visitEnd = dateTime, invalidEndTime = false) }
        // validateDate recomputes both time flags, so every time edit rechecks the start and end
        // together.
        validateDate()
    }

    /**
     * A null argument keeps both that field and its invalid flag, while a non-null one replaces
     * the field and clears the flag. For example, updateVisitor(0, email = "x") keeps both names
     * and clears only invalidEmail. An index outside the list leaves it unchanged.
     */
    private fun updateVisitor(index: Int, firstName: String? = null, lastName: String? = null, email: String? = null) {
        transform {
            val infoList = visitors.builder()

            infoList.getOrNull(index)?.let {
                infoList[index] = it.copy(
                    firstName = firstName ?: it.firstName,
                    lastName = lastName ?: it.lastName,
                    email = email ?: it.email,
                    invalidFirstName = firstName == null && it.invalidFirstName,
                    invalidLastName = lastName == null && it.invalidLastName,
                    invalidEmail = email == null && it.invalidEmail,
                )
            }

            copy(visitors = infoList.build())
        }
    }

    private fun updateVisitorMessage(newMessage: String) {
        transform { copy(visitorMessage = newMessage) }
    }

    private fun updateConciergeMessage(newMessage: String) {
        transform { copy(conciergeMessage = newMessage) }
    }

    /**
     * submitInProgress is set before validation and reset on every exit path, including the early
     * return.
     */
    private suspend fun submit() {
        transform { copy(submitInProgress = true) }

        if (!validate()) {
            transform { copy(showWrongInput = true) }
            transform { copy(submitInProgress = false) }
            return
        }

        // The local times are turned into zoned times in the system default zone, and a null time
        // stays null.
        val params = CreateVisitUseCase.Params(
            visitors = state.visitors,
            start = state.visitStart?.atZone(ZoneId.systemDefault()),
            end = state.visitEnd?.atZone(ZoneId.systemDefault()),
            visitorMessage = state.visitorMessage,
            conciergeMessage = state.conciergeMessage
        )
        createVisit.invoke(params).apply {
            when (this) {
                is Result.Error -> transform { copy(error = this@apply.error) }
                is Result.Success -> transform { copy(isSuccessful = true) }
            }
        }

        transform { copy(submitInProgress = false) }
    }

    private fun validate(): Boolean {
        // 检查数据
        transform {
            copy(
                visitors = visitors.map {
                    it.copy(
                        invalidFirstName = it.firstName.isBlank(),
                        invalidLastName = it.lastName.isBlank(),
                        invalidEmail = !it.email.isEmailValid(),
                    )
                }.toPersistentList()
            )
        }

        // The dates are checked before the visitor loop so their flags are set even when the loop
        // returns false early.
        val validDateTime = validateDate()

        // This reads the flags that the transform above just wrote, so it relies on state already
        // holding them.
        state.visitors.forEach {
            if (it.invalidFirstName || it.invalidLastName || it.invalidEmail)
                return false
        }

        return validDateTime
    }

    /**
     * The end is invalid if it is missing, not later than the start, or earlier than now. For
     * example, start 10:00 and end 10:00 fails because of <=. A missing start flags only the
     * start, and the end is then judged only on being null or in the past.
     */
    private fun validateDate(): Boolean {
        transform {
            copy(
                invalidStartTime = visitStart == null,
                invalidEndTime = (visitEnd == null) || ((visitStart != null) && (visitEnd <= visitStart)) || (visitEnd < LocalDateTime.now())
            )
        }

        return !(state.invalidStartTime || state.invalidEndTime)
    }
}
