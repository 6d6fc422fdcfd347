package io.drasalio.acs.presentation.secom

import androidx.compose.runtime.Composable
import io.drasalio.core.presentation.compose.getDrasalioColors
import io.drasalio.shared.common.presentation.style.DrasalioColors

/** Provides the preview color palette for the given dark mode flag. */
internal object DoorAccessScreenDoorAccessScreenPreviewClosure : @Composable (Boolean) -> DrasalioColors {
    /**
     * Delegates directly to getDrasalioColors, so previews use the same palette as the app for
     * each mode.
     */
    @Composable
    override fun invoke(isDark: Boolean): DrasalioColors =
        getDrasalioColors(isDark)
}
