package io.drasalio.core.presentation.main.topbar

import androidx.compose.ui.graphics.vector.ImageVector

/**
 * Sealed interface for different types of top bar trailing content
 */
sealed interface TopBarTrailing {

    /**
     * Variant for no trailing content; being a data object, it has a single instance.
     */
    data object None : TopBarTrailing

    /**
     * Generated equality here includes onClick, so two values with equal text and enabled can
     * still differ.
     */
    data class TextButton(
        val text: String,
        val enabled: Boolean,
        val onClick: () -> Unit
    ) : TopBarTrailing

    /**
     * Same fields as TextButton; only the variant type tells them apart.
     */
    data class FilledButton(
        val text: String,
        val enabled: Boolean,
        val onClick: () -> Unit
    ) : TopBarTrailing

    data class OutlinedButton(
        val text: String,
        val enabled: Boolean,
        val onClick: () -> Unit
    ) : TopBarTrailing

    data class IconButton(
        val icon: ImageVector,
        val contentDescription: String,
        val enabled: Boolean,
        val onClick: () -> Unit
    ) : TopBarTrailing

    /**
     * Like IconButton, but icon is an Int rather than an ImageVector.
     */
    data class ImageButton(
        val icon: Int,
        val contentDescription: String,
        val enabled: Boolean,
        val onClick: () -> Unit
    ) : TopBarTrailing
}
