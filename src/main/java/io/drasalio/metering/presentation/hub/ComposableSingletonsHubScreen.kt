package io.drasalio.metering.presentation.hub

import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.metering.domain.model.StatType
import kotlinx.collections.immutable.toImmutableList

// Hub screen content with all stat types and a no-op selection handler, not loading and loading.
internal object ComposableSingletonsHubScreen {

    /**
     * Content with every StatType in declaration order, not loading, and a selection handler that
     * does nothing.
     */
    internal val lambda1: @Composable () -> Unit = {
        HubScreen(
            false,
            StatType.values().toList().toImmutableList(),
            {},
            Modifier.fillMaxSize(),
        )
    }

    /**
     * Same content as lambda1 but with the loading flag set.
     */
    internal val lambda2: @Composable () -> Unit = {
        HubScreen(
            true,
            StatType.values().toList().toImmutableList(),
            {},
            Modifier.fillMaxSize(),
        )
    }
}
