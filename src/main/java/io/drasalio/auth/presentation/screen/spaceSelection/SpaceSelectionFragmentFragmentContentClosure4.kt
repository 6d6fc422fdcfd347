/*
 * Draws the space selection screen as a composable content lambda that receives padding from its
 * container. It reads the current space id, loading flag and search query from the state it was
 * built with, and hands the paged space items to SpaceSelectionScreen. Search, refresh and space
 * taps become SpaceSwitchingIntent values sent through onIntent. Settings and add-space taps use
 * the fragment's nav controller, and registration help goes through the fragment's navigator as a
 * NavigationFlow.
 */
package io.drasalio.auth.presentation.screen.spaceSelection

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.paging.compose.LazyPagingItems
import io.drasalio.android.navigation.R
import io.drasalio.core.presentation.spaceswitching.SpaceSelectionScreen
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingIntent
import io.drasalio.core.presentation.spaceswitching.SpaceSwitchingState
import io.drasalio.navigation.NavigationFlow
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem
import kotlin.reflect.KFunction1

internal class SpaceSelectionFragmentFragmentContentClosure4(
    private val items: LazyPagingItems<SpaceViewItem>,
    private val state: SpaceSwitchingState,
    private val onIntent: KFunction1<SpaceSwitchingIntent, Unit>,
    private val fragment: SpaceSelectionFragment
) :
    @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // state is a constructor field, so these values are fixed for this instance, and showing a
        // newer state needs a new closure.
        val currentSpaceId = state.currentSpaceId
        val isLoading = state.isLoading
        val searchQuery = state.searchQuery

        // safeNavController() is called with ?., so a null controller makes the settings and
        // add-space taps do nothing. The container's padding is applied first and
        // SpacePadding.Medium is added inside it.
        SpaceSelectionScreen(
            drasaLio = items,
            currentSpaceId = currentSpaceId,
            isLoading = isLoading,
            searchQuery = searchQuery,
            onSearchQueryChange = { onIntent(SpaceSwitchingIntent.OnSearchQuery(it)) },
            onRefresh = { onIntent(SpaceSwitchingIntent.OnRefresh) },
            onSettingsClick = {
                fragment.safeNavController()?.navigate(R.id.nav_settings)
            },
            onAddSpaceClick = {
                fragment.safeNavController()
                    ?.navigate(SpaceSelectionFragmentDirections.actionGlobalAddSpaceFragment(false))
            },
            onRegisterClick = {
                fragment.navigator.navigate(
                    NavigationFlow.RegistrationProblemFlow()
                )
            },
            onSpaceClick = { onIntent(SpaceSwitchingIntent.OnSpaceClick(it)) },
            modifier = Modifier
                .padding(paddingValues = paddingValues)
                .padding(SpacePadding.Medium)
        )
    }
}
