/*
 * Holds a composable subtext lambda; invoking the holder renders that lambda.
 */
package io.drasalio.profile.presentation.settings.components

import androidx.compose.runtime.Composable

internal class SettingsRowInfoMySubtextSlot(
    private val subtext: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        subtext()
    }

}
