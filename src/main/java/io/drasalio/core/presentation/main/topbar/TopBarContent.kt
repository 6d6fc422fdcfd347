/*
 * Small composables that render the top bar's title, navigation and action slots from TopBarState,
 * plus the back icon and the text-button leading content.
 */
package io.drasalio.core.presentation.main.topbar

import androidx.compose.foundation.layout.Box
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.vector.ImageVector

// The slots of the top bar, each drawn from the bar's state.

@Composable
internal fun TopBarTitleContent(contentColor: Color, state: TopBarState) {
    // Title and whatever it draws take contentColor as their default colour through
    // LocalContentColor.
    CompositionLocalProvider(LocalContentColor provides contentColor) {
        Title(title = state.title)
    }
}

@Composable
internal fun TopBarNavigationContent(state: TopBarState, onDefaultBack: () -> Unit) {
    LeadingIcon(leading = state.leading, onDefaultBack = onDefaultBack)
}

@Composable
internal fun TopBarActionsContent(state: TopBarState) {
    TrailingIcon(trailing = state.trailing)
}

@Composable
internal fun LeadingBackContent(modifier: Modifier) {
    // The caller's modifier sizes and places the Box around the back icon.
    Box(modifier = modifier) {
        backIcon()
    }
}

@Composable
internal fun LeadingTextButtonContent(leading: TopBarLeading.TextButton) {
    Text(text = leading.text)
}

internal object SpaceImageVector {
    /**
     * The auto-mirrored arrow flips to point the other way in right-to-left layouts.
     */
    val ArrowBack: ImageVector get() = Icons.AutoMirrored.Filled.ArrowBack
}
