package io.drasalio.people.presentation.peopleList

import androidx.lifecycle.viewModelScope
import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.people.domain.usecase.lists.GetCurrentSpaceImportantContactsUseCase
import io.drasalio.people.domain.usecase.lists.GetEventParticipantsUseCase
import io.drasalio.people.domain.usecase.lists.GetMySpacePeopleUseCase
import io.drasalio.people.domain.usecase.lists.GetPollVotersUseCase
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.people.presentation.model.toUIModel
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Keeps one list of people, picked by `type`, and a search query, and combines them into
 * `peopleList`; the first load starts from `init`.
 */
class PeopleListViewModel(
    private val id: String,
    private val type: Int,
    private val parameter: String,
    private val getPollVotersUC: GetPollVotersUseCase,
    private val getEventParticipantsUC: GetEventParticipantsUseCase,
    private val getMySpacePeopleUC: GetMySpacePeopleUseCase,
    private val getImportantContactsUC: GetCurrentSpaceImportantContactsUseCase,
    private val settings: SettingsRepository,
) : BaseViewModel() {

    /**
     * True only for type 4, the important-contacts mode.
     */
    val importantMode = type == 4

    /**
     * Holds the full, unfiltered list. It starts empty, and each successful loader replaces it
     * wholesale.
     */
    private var allPeople = MutableStateFlow<ImmutableList<PersonListUIItem>>(persistentListOf())

    val searchQuery = MutableStateFlow("")

    /**
     * Recomputes whenever either the list or the query changes. The match is case-sensitive, so
     * the query "ann" keeps "Joanna" but drops "Anna". An empty query keeps every name, because
     * every string contains "". `WhileSubscribed` runs the combine only while a collector is
     * active.
     */
    val peopleList = allPeople.combine(searchQuery) { people, query ->
        people.filter { it.name.contains(query, ignoreCase = false) }.toImmutableList()
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(),
        persistentListOf(),
    )

    /**
     * Runs again the same loader that `type` selected, replacing `allPeople` on success.
     */
    fun reload() {
        loadContent()
    }

    init {
        loadContent()
    }

    /**
     * Starts a new coroutine on each call. A `type` outside 1–4 matches no branch, so the list
     * stays empty and `isLoading` is never set.
     */
    private fun loadContent() {
        viewModelScope.launch {
            // 1: event participants, 2: space people, 3: poll voters, 4: important contacts
            when (type) {
                1 -> loadParticipantsList()

                2 -> loadPeopleList()

                3 -> loadVotersList()

                4 -> loadImportantContactsList()
            }
        }
    }

    private suspend fun loadVotersList() {
        isLoading.value = true
        // Only the poll-voters case passes `parameter` in addition to `id`.
        val result = getPollVotersUC.invoke(GetPollVotersUseCase.Params(id, parameter))
        // On error, `allPeople` keeps its previous contents and only a snackbar message is shown.
        // `isLoading` is reset on both paths.
        when (result) {
            is Result.Success -> allPeople.value = result.data.map { it.toUIModel() }.toImmutableList()

            is Result.Error -> showSnackBarMessage(result.error)
        }
        isLoading.value = false
    }

    private suspend fun loadParticipantsList() {
        isLoading.value = true
        val result = getEventParticipantsUC.invoke(GetEventParticipantsUseCase.Params(id))
        when (result) {
            is Result.Success -> allPeople.value = result.data.map { it.toUIModel() }.toImmutableList()

            is Result.Error -> showSnackBarMessage(result.error)
        }
        isLoading.value = false
    }

    private suspend fun loadPeopleList() {
        isLoading.value = true
        val result = getMySpacePeopleUC.invoke()
        when (result) {
            is Result.Success -> {
                // The current user id is read when the result arrives and is filtered out, so the
                // user never appears in their own space list.
                val userId = settings.userId
                allPeople.value =
                    result.data.filter { it.id != userId }.map { it.toUIModel() }.toImmutableList()
            }

            is Result.Error -> showSnackBarMessage(result.error)
        }
        isLoading.value = false
    }

    private suspend fun loadImportantContactsList() {
        isLoading.value = true
        val result = getImportantContactsUC.invoke()
        when (result) {
            is Result.Success -> {
                // Same self-exclusion as the space-people list, applied to important contacts.
                val userId = settings.userId
                allPeople.value =
                    result.data.filter { it.id != userId }.map { it.toUIModel() }.toImmutableList()
            }

            is Result.Error -> showSnackBarMessage(result.error)
        }
        isLoading.value = false
    }

    /**
     * Setting the query refilters through `combine` without calling any use case again.
     */
    fun onSearchQuery(query: String) {
        searchQuery.value = query
    }
}
