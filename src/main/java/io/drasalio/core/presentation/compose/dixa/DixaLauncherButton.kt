/*
 * Holds the icon size used by the launcher button composable.
 */
package io.drasalio.core.presentation.compose.dixa

import androidx.compose.ui.unit.dp

internal object DixaLauncherButton {
    val IconSize = 24.dp
}
