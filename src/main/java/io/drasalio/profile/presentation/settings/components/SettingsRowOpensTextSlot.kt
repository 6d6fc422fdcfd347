/*
 * Holds a composable text lambda; invoking the holder renders that lambda.
 */
package io.drasalio.profile.presentation.settings.components

import androidx.compose.runtime.Composable

internal class SettingsRowOpensTextSlot(
    private val text: @Composable () -> Unit,
) {
    @Composable
    operator fun invoke() {
        text()
    }

}
