package io.drasalio.core.presentation.spaceswitching

import androidx.compose.ui.unit.dp

private object SpaceSelectionScreen {
    /**
     * Fixed icon size shared by the space selection screen.
     */
    val iconSize = 40.dp
}
