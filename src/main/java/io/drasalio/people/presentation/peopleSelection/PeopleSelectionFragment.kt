/*
 * Shows a searchable, refreshable list of people to pick for a new group, reading loading, list,
 * selection and query from the view model's state flows and sending clicks, queries and reloads
 * back to it. While the view is at least STARTED, each value emitted by nextEnabled rebuilds the
 * trailing "next" button in the top bar. Tapping that button reads the current selection and
 * navigates to the group-name step, passing the ids joined with commas.
 */
package io.drasalio.people.presentation.peopleSelection

import android.os.Bundle
import android.view.View
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Modifier
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import io.drasalio.android.people.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.shared.common.presentation.style.SpacePadding
import kotlinx.collections.immutable.ImmutableList
import kotlinx.collections.immutable.PersistentSet
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import org.koin.androidx.viewmodel.ext.android.viewModel

class PeopleSelectionFragment : ComposeFragment() {

    /**
     * The view model is supplied by Koin.
     */
    private val viewModel by viewModel<PeopleSelectionViewModel>()

    override fun provideAnalytics() = AnalyticsData(ScreenAnalytics.PEOPLE_LIST)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setupScreen(getString(R.string.title_new_group))
        // flowWithLifecycle pauses collection below STARTED, and launching in the view lifecycle
        // scope cancels it when the view is destroyed; each emission replaces the button with the
        // new enabled state.
        viewModel.nextEnabled
            .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
            .onEach { nextEnabled ->
                topBar.showTrailingOutlinedButton(
                    getString(R.string.button_next),
                    nextEnabled,
                    ensureAdded { onNextClick(viewModel.selectedPeople.value) }
                )
            }
            .launchIn(viewLifecycleOwner.lifecycleScope)
    }

    @Composable
    override fun FragmentContent() {
        // collectAsState turns each flow into Compose state, so any emission recomposes the
        // screen.
        val isLoading = viewModel.isLoading.collectAsState()
        val peopleList = viewModel.peopleList.collectAsState()
        val selectedPeople = viewModel.selectedPeople.collectAsState()
        val query = viewModel.searchQuery.collectAsState()
        PeopleSelectionScreen(
            isRefreshing = isLoading.readLoading(),
            onReload = viewModel::reload,
            peopleList = peopleList.readPeopleList(),
            selectedIds = selectedPeople.readSelected(),
            onPersonClick = viewModel::onPersonClick,
            query = query.readQuery(),
            onQuery = viewModel::onSearchQuery,
            modifier = Modifier
                .fillMaxSize()
                .padding(SpacePadding.medium),
        )
    }

    private fun onNextClick(people: Collection<String>) {
        with(
            PeopleSelectionFragmentDirections.toGroupName(
                selected = people.joinToString(",")
            )
        ) {
            findNavController().navigate(this)
        }
    }

    /**
     * These helpers return the State's current value; they are called inside FragmentContent, so
     * Compose tracks the read.
     */
    private fun State<Boolean>.readLoading() = value

    private fun State<ImmutableList<PersonListUIItem>>.readPeopleList() = value

    private fun State<PersistentSet<String>>.readSelected() = value

    private fun State<String>.readQuery() = value
}
