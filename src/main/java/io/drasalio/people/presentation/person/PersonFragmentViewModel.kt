/*
 * Drives a person profile screen: user intents come in through applyIntent, and the view model
 * answers by changing PersonState through update or by emitting one-off PersonEvents. On
 * appearing, the person, the hobbies and a unit-information visibility flag are loaded, and
 * isLoading is held true until all of them finish. Hobby loading waits for the person, because the
 * hobby keys are read from the person stored in state. Chat, block, report, email and call actions
 * all act on the personViewItem already in state.
 */
package io.drasalio.people.presentation.person

import io.drasalio.core.domain.useCase.GetPersonUseCase
import io.drasalio.core.domain.useCase.person.IsUnitInformationVisibleUseCase
import io.drasalio.people.domain.usecase.reporting.BlockUserUseCase
import io.drasalio.people.domain.usecase.reporting.ReportUserUseCase
import io.drasalio.people.presentation.person.PersonEvent.BlockUserSuccessful
import io.drasalio.people.presentation.person.PersonEvent.Error
import io.drasalio.people.presentation.person.PersonEvent.MakeACall
import io.drasalio.people.presentation.person.PersonEvent.NavigateBack
import io.drasalio.people.presentation.person.PersonEvent.NavigateToGroupChat
import io.drasalio.people.presentation.person.PersonEvent.ReportUserSuccessful
import io.drasalio.people.presentation.person.PersonEvent.SendAnEmail
import io.drasalio.people.presentation.person.PersonIntent.OnAppeared
import io.drasalio.people.presentation.person.PersonIntent.OnBackClicked
import io.drasalio.people.presentation.person.PersonIntent.OnBlockUserClick
import io.drasalio.people.presentation.person.PersonIntent.OnChatClick
import io.drasalio.people.presentation.person.PersonIntent.OnEmailClick
import io.drasalio.people.presentation.person.PersonIntent.OnPhoneClick
import io.drasalio.people.presentation.person.PersonIntent.OnReportUserClick
import io.drasalio.shared.common.extension.getOrNull
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.common.viewmodel.BaseIntentViewModel
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class PersonFragmentViewModel(
    private val personUseCase: GetPersonUseCase,
    private val settings: SettingsRepository,
    private val reportUserUseCase: ReportUserUseCase,
    private val blockUserUseCase: BlockUserUseCase,
    private val isUnitInformationVisible: IsUnitInformationVisibleUseCase,
) : BaseIntentViewModel<PersonState, PersonIntent, PersonEvent>(initialState = PersonState()) {

    /**
     * Each intent maps to one handler, and each handler suspends until its state updates and event
     * emissions are done.
     */
    override suspend fun applyIntent(intent: PersonIntent) {
        when (intent) {
            is OnAppeared -> initialize(intent.id, intent.isImportantContact)
            is OnChatClick -> navigateToGroupChat()
            OnBlockUserClick -> blockUser()
            is OnReportUserClick -> reportUser(intent.reason)
            OnBackClicked -> _events.emit(NavigateBack)
            is OnEmailClick -> sendAnEmail()
            is OnPhoneClick -> makeACall()
        }
    }

    /**
     * coroutineScope returns only after every async child completes, so the final isLoading =
     * false comes after all loads.
     */
    private suspend fun initialize(id: String, isImportantContact: Boolean) = coroutineScope {
        update {
            copy(isLoading = true)
        }

        // Started before the id check, so visibility is loaded even when the id is blank.
        val isUnitAvailable = async { loadIsUnitInformationVisible() }

        // A blank id skips the person and hobby loads, leaving only the visibility flag to load.
        if (id.isNotBlank()) {
            val person = async { loadPerson(id, isImportantContact) }
            val hobbies = async {
                // Keys come from the person in state once the concurrent loadPerson call has
                // finished.
                person.await()
                // If the person load failed or was private, personViewItem keeps its earlier
                // value, usually null. The keys are then empty and every hobby is filtered out.
                loadHobbies(keys = state.value.personViewItem?.hobbies ?: listOf())
            }

            // wait for async loading
            person.await()
            hobbies.await()
        }

        isUnitAvailable.await()

        update {
            copy(isLoading = false)
        }
    }

    suspend fun loadIsUnitInformationVisible() {
        // A failed or null result falls back to true, so unit information stays visible by
        // default.
        val isVisible = isUnitInformationVisible().getOrNull()
        update {
            copy(isUnitInformationVisible = isVisible ?: true)
        }
    }

    suspend fun loadPerson(id: String, isImportantContact: Boolean) {
        when (val person = personUseCase.getPersonById(id)) {
            is Result.Success -> {
                // A non-public person only sets isPrivate and stores no personViewItem. As a
                // result, the chat, email, call, block and report handlers do nothing.
                if (person.data.isPublic) {
                    update {
                        copy(
                            personViewItem = person.data,
                            isImportantContact = isImportantContact,
                            canChat = settings.userId != person.data.userId &&
                                    settings.currentSpaceSettings?.isChatOn == true
                        )
                    }
                } else {
                    update { copy(isPrivate = true) }
                }
            }
            is Result.Error -> {
                // Clears loading right away, although initialize clears it again once the other
                // loads finish.
                update { copy(isLoading = false) }
                _events.emit(PersonEvent.Error(person.error))
            }
        }
    }

    suspend fun loadHobbies(keys: List<String>) {
        when (val hobbies = personUseCase.getHobbiesByLang()) {
            is Result.Success -> {
                update {
                    // Keeps hobbies in the order returned by getHobbiesByLang, not the order of
                    // keys. For example, keys [b, a] with hobbies [a, b, c] yield [a, b].
                    copy(hobbies = hobbies.data.filter { keys.contains(it.id) }
                        .toImmutableList())
                }
            }
            is Result.Error -> {
                // A failure leaves the hobbies in state unchanged and only reports the error.
                _events.emit(PersonEvent.Error(hobbies.error))
            }
        }
    }

    private suspend fun blockUser() {
        // Without a loaded person, blocking is silently skipped. The name is passed as "firstName
        // lastName".
        state.value.personViewItem?.let { person ->
            when (val result = blockUserUseCase(
                BlockUserUseCase.Params(
                    person.userId, "${person.firstName} ${person.lastName}"
                )
            )) {
                is Result.Success -> _events.emit(BlockUserSuccessful)
                is Result.Error -> _events.emit(Error(result.error))
            }
        }
    }

    private suspend fun reportUser(reason: String) {
        // Works like blockUser but also passes the reason. It is skipped when no person is loaded.
        state.value.personViewItem?.let { person ->
            when (val result = reportUserUseCase(
                ReportUserUseCase.Params(
                    person.userId, "${person.firstName} ${person.lastName}", reason
                )
            )) {
                is Result.Success -> _events.emit(ReportUserSuccessful)
                is Result.Error -> _events.emit(Error(result.error))

            }
        }
    }

    /**
     * Carries the whole person, not just an id, to the chat navigation.
     */
    private suspend fun navigateToGroupChat() {
        state.value.personViewItem?.let { person ->
            _events.emit(NavigateToGroupChat(person))
        }
    }

    /**
     * Emits the stored email as is, with no check that it is empty.
     */
    private suspend fun sendAnEmail() {
        state.value.personViewItem?.let { person ->
            _events.emit(SendAnEmail(person.email))
        }
    }

    /**
     * Emits the stored phone as is, and only when a person is loaded.
     */
    private suspend fun makeACall() {
        state.value.personViewItem?.let { person ->
            _events.emit(MakeACall(person.phone))
        }
    }

}
