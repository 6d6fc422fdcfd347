/*
 * Holds the state for picking people as state flows: the loaded people, a search query and the set
 * of selected person ids. Loaded people combine with the query to give the visible list. Clicks
 * toggle ids in the set, and nextEnabled follows whether the set has anything in it.
 */
package io.drasalio.people.presentation.peopleSelection

import androidx.lifecycle.viewModelScope

import io.drasalio.core.presentation.base.viewmodel.BaseViewModel
import io.drasalio.people.domain.usecase.lists.GetMySpacePeopleUseCase
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.people.presentation.model.toUIModel
import io.drasalio.shared.common.model.Result
import io.drasalio.shared.feature.util.domain.repository.SettingsRepository

import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.collections.immutable.persistentListOf
import kotlinx.collections.immutable.persistentSetOf
import kotlinx.collections.immutable.toImmutableList
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class PeopleSelectionViewModel(
    private val getMySpacePeople: GetMySpacePeopleUseCase,
    private val settings: SettingsRepository
) : BaseViewModel() {

    private var allPeople = MutableStateFlow<ImmutableList<PersonListUIItem>>(persistentListOf())
    var selectedPeople: MutableStateFlow<PersistentSet<String>> = MutableStateFlow(persistentSetOf())
    val searchQuery = MutableStateFlow("")
    /**
     * The filter is a case-sensitive substring match on name, so an empty query keeps every
     * person. WhileSubscribed stops the combine once no collector is left.
     */
    val peopleList: StateFlow<ImmutableList<PersonListUIItem>> = allPeople.combine(searchQuery) { personList, query ->
        personList.filter { it.name.contains(query) }.toImmutableList()
    }.stateIn(viewModelScope, SharingStarted.WhileSubscribed(), persistentListOf())

    /**
     * Only selection drives this, so the search filter hiding a selected person leaves it true.
     */
    val nextEnabled: StateFlow<Boolean> = selectedPeople.map { it.isNotEmpty() }
        .stateIn(viewModelScope, SharingStarted.WhileSubscribed(), false)

    init {
        loadContent()
    }

    fun reload() = loadContent()

    private fun loadContent() {
        viewModelScope.launch {
            loadPeopleList()
        }
    }

    private suspend fun loadPeopleList(
    ) {
        isLoading.value = true
        // A failed load leaves allPeople unchanged, so a failed reload keeps the earlier list and
        // only shows the error.
        when (val result = getMySpacePeople()) {
            is Result.Success -> {
                val userId = settings.userId
                // The current user is not offered for selection
                allPeople.value = result.data
                    .filter { it.id != userId }
                    .map { it.toUIModel() }.toImmutableList()
            }

            is Result.Error -> showSnackBarMessage(result.error)
        }
        isLoading.value = false
    }

    fun onSearchQuery(query: String) {
        searchQuery.value = query
    }

    fun onPersonClick(person: PersonListUIItem) {
        selectedPeople.update {
            // Clicking a selected person removes the id and clicking an unselected one adds it.
            // update applies the change atomically against the current set.
            if (it.contains(person.id)) it.remove(person.id) else it.add(person.id)
        }
    }
}
