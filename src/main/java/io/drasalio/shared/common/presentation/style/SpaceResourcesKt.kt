/*
 * Lets composables read the provided SpaceResources as MaterialTheme.space; reading it with no
 * provider above fails with an error.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalSpaceResources = compositionLocalOf<SpaceResources> {
    error("Resources not initialized")
}

val MaterialTheme.space: SpaceResources
    @Composable
    get() = LocalSpaceResources.current
