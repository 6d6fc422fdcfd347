package io.drasalio.shared.feature.premoving.presentation.screen.welcome

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.feature.premoving.presentation.components.PremovingTopBar

/**
 * The welcome screen of pre-moving: the space's top bar, then the welcome content whose start
 * button goes on to the checklist.
 */
@Composable
fun PremovingWelcomeScreen(
    state: PremovingWelcomeState,
    onIntent: (PremovingWelcomeIntent) -> Unit,
    snackbarHost: @Composable () -> Unit = {},
) {
    Scaffold(
        topBar = { PremovingTopBar(state = state, modifier = Modifier.padding(SpacePadding.medium)) },
        snackbarHost = snackbarHost,
    ) { innerPadding ->
        PremovingWelcomeContent(
            state = state,
            onStartClick = { onIntent(PremovingWelcomeIntent.OnButtonTapped) },
            modifier = Modifier.padding(innerPadding),
        )
    }
}
