/*
 * Lets composables read the provided SpaceTheme as MaterialTheme.theme; with no provider above,
 * reading it fails.
 */
package io.drasalio.shared.common.presentation.style

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.compositionLocalOf

val LocalSpaceTheme = compositionLocalOf<SpaceTheme> {
    error("Resources not initialized")
}

val MaterialTheme.theme: SpaceTheme
    @Composable
    get() = LocalSpaceTheme.current
