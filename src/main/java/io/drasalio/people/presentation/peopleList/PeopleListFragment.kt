/*
 * Shows a searchable, refreshable people list inside a Compose fragment. Its navigation arguments
 * supply the view model's id, type and extra parameter, the top bar title, and whether group
 * creation is enabled. The loading, list and query flows are collected as state and fed to
 * PeopleListScreen. Its callbacks either go back to the view model or navigate to a person or to
 * the group selection screen.
 */
package io.drasalio.people.presentation.peopleList

import android.os.Bundle
import android.view.View

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.core.os.bundleOf
import androidx.navigation.fragment.findNavController
import org.koin.androidx.viewmodel.ext.android.viewModel
import org.koin.core.parameter.parametersOf

import io.drasalio.android.people.R
import io.drasalio.core.analytics.model.AnalyticsData
import io.drasalio.core.analytics.model.ScreenAnalytics
import io.drasalio.core.presentation.base.fragment.ComposeFragment
import io.drasalio.people.presentation.model.PersonListUIItem
import io.drasalio.shared.common.presentation.style.SpacePadding

class PeopleListFragment : ComposeFragment() {

    /**
     * The lazy Koin delegate passes id, type and param in this order. requireArguments throws if
     * the fragment has no arguments.
     */
    private val viewModel: PeopleListViewModel by viewModel {
        parametersOf(
            requireArguments().getString(KEY_ID),
            requireArguments().getInt(KEY_TYPE),
            requireArguments().getString(KEY_PARAM),
        )
    }

    companion object {
        const val KEY_ID = "key_id"
        const val KEY_TYPE = "key_type"
        const val KEY_PARAM = "key_param"
        const val KEY_TITLE = "key_title"
        const val KEY_NEW_GROUP_BTN = "key_new_group_btn"
    }

    override fun provideAnalytics(): AnalyticsData {
        return AnalyticsData(ScreenAnalytics.PEOPLE_LIST)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val title = requireArguments().getString(KEY_TITLE)
        // A missing title is shown as empty text.
        topBar.setTitle(title ?: "")
        topBar.showBackButton()
    }

    @Composable
    override fun FragmentContent() {
        // params
        val showNewGroupBtn = remember {
            // The flag is read once and kept across recompositions. An absent key gives false.
            requireArguments().getBoolean(KEY_NEW_GROUP_BTN, false)
        }

        // state
        val isLoading = viewModel.isLoading.collectAsState()

        val peopleList = viewModel.peopleList.collectAsState()

        val searchQuery = viewModel.searchQuery.collectAsState()

        PeopleListScreen(
            isRefreshing = isLoading.value,
            onReload = viewModel::reload,
            isCreateGroupEnabled = showNewGroupBtn,
            onCreateGroup = ::onNewGroupClick,
            peopleList = peopleList.value,
            onPersonClick = ::onPersonDetailClick,
            query = searchQuery.value,
            onQuery = viewModel::onSearchQuery,
            modifier = Modifier
                .fillMaxSize()
                .padding(horizontal = SpacePadding.medium)
        )
    }

    private fun onPersonDetailClick(item: PersonListUIItem) {
        // The literal key_id equals KEY_ID. importantMode is read from the view model at the
        // moment of the click.
        val bundle = bundleOf(
            "key_id" to item.id,
            "key_is_important" to viewModel.importantMode,
        )
        findNavController().navigate(R.id.personFragment, bundle)
    }

    private fun onNewGroupClick() {
        // The generated Safe Args direction to the selection screen carries no arguments.
        val direction = PeopleListFragmentDirections.toSelectionFragment()
        findNavController().navigate(direction)
    }

}
