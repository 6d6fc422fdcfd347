/*
 * Models the top-bar title as none, plain text, or custom composable content.
 */
package io.drasalio.core.presentation.main.topbar

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

sealed interface TopBarTitle {
    data object None : TopBarTitle

    @JvmInline
    value class Simple(
        val title: String,
    ) : TopBarTitle

    /**
     * Data-class equality compares this lambda by reference.
     */
    data class Custom(
        val content: @Composable (Modifier) -> Unit,
    ) : TopBarTitle
}
