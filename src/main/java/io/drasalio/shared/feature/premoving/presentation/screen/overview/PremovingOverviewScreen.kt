/*
 * Lays out the pre-moving overview as a Scaffold. Each tap in the top bar or the content becomes a
 * PremovingOverviewIntent passed to onIntent, and the caller supplies the bottom bar.
 */
package io.drasalio.shared.feature.premoving.presentation.screen.overview

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.presentation.components.PremovingTopBar

/**
 * The overview of pre-moving: the space's top bar with the settings button, then the overview of
 * the move and its checklist actions.
 */
@Composable
fun PremovingOverviewScreen(
    state: PremovingOverviewState,
    onIntent: (PremovingOverviewIntent) -> Unit,
    bottomBar: @Composable () -> Unit = {},
) {
    // The content gets the Scaffold's innerPadding so it is not drawn under either bar; the top
    // bar's medium padding is separate. OnActionTapped carries whatever the content passes for the
    // tapped action.
    Scaffold(
        topBar = {
            PremovingTopBar(
                state = state,
                modifier = Modifier.padding(SpacePadding.medium),
                onSettingsTapped = { onIntent(PremovingOverviewIntent.OnSettingsTapped) },
            )
        },
        bottomBar = bottomBar,
    ) { innerPadding ->
        PremovingOverviewContent(
            state = state,
            onEditProfileTapped = { onIntent(PremovingOverviewIntent.OnEditProfileTapped) },
            onActionTapped = { onIntent(PremovingOverviewIntent.OnActionTapped(it)) },
            modifier = Modifier.padding(innerPadding),
        )
    }
}
