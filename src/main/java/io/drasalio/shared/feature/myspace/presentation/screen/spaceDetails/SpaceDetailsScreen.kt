/*
 * Builds the space details screen as a Scaffold with a back-arrow top bar and an optional snackbar
 * host. The body is a full-width vertical scroll container whose content comes from
 * SpaceDetailsScrollContent, which gets the same state and onIntent. The back arrow only sends
 * OnBackClicked and leaves navigation to whoever handles that intent.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.spaceDetails

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

import io.drasalio.shared.common.presentation.PlatformVerticalScrollContainer
import io.drasalio.shared.common.presentation.topbar.SpaceTopAppBar
import io.drasalio.shared.common.presentation.topbar.TopAppBarBackArrow

/**
 * Set at 18 dp and internal, so other files in this module can read it.
 */
internal val SpacerAboveAboutHeight = 18.dp

@Composable
fun SpaceDetailsScreen(
    state: SpaceDetailsState,
    onIntent: (SpaceDetailsIntent) -> Unit,
    modifier: Modifier = Modifier,
    snackbarHost: @Composable () -> Unit = {},
) {
    Scaffold(
        modifier = modifier,
        topBar = {
            SpaceTopAppBar(
                title = {},
                navigationIcon = {
                    TopAppBarBackArrow(onClick = { onIntent(SpaceDetailsIntent.OnBackClicked) })
                },
            )
        },
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        PlatformVerticalScrollContainer(
            modifier = Modifier
                .fillMaxWidth()
                .padding(innerPadding),
            content = {
                SpaceDetailsScrollContent(
                    state = state,
                    onIntent = onIntent,
                )(this)
            },
        )
    }
}
