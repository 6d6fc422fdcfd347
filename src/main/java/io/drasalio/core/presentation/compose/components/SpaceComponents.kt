/*
 * These functions wrap Material 3 buttons, text, a divider, a loading overlay and a pager
 * indicator in the app's style. The filled, outlined, tonal and filter buttons all take the
 * theme's medium shape. Each content lambda runs in the RowScope or ColumnScope that its Material
 * component provides. Every component passes its modifier to its outermost element, so the caller
 * decides its size and placement.
 */
@file:JvmName("SpaceComponentsKt")

package io.drasalio.core.presentation.compose.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.pager.PagerState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.ButtonDefaults
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.FilledTonalButton
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.dp

// The app's design-system components, on Material 3.

/** The main action of a screen. */
@Composable
fun SpaceButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(),
    content: @Composable RowScope.() -> Unit,
) = Button(onClick = onClick, modifier = modifier, enabled = enabled, shape = MaterialTheme.shapes.medium, colors = colors, content = content)

/** A second action beside [SpaceButton], outlined. */
@Composable
fun SpaceButtonOutlined(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = OutlinedButton(onClick = onClick, modifier = modifier, enabled = enabled, shape = MaterialTheme.shapes.medium, content = content)

/** A secondary action, tonal. */
@Composable
fun SpaceButtonSecondary(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    content: @Composable RowScope.() -> Unit,
) = FilledTonalButton(onClick = onClick, modifier = modifier, enabled = enabled, shape = MaterialTheme.shapes.medium, content = content)

/** A text action with an icon before it, such as a link to a document. */
@Composable
fun SpaceInfoButton(
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit = {},
    content: @Composable RowScope.() -> Unit,
) = TextButton(onClick = onClick, modifier = modifier) {
    // The icon and the content share the TextButton's row, with the icon first. The default icon
    // is empty and draws nothing.
    icon()
    content()
}

/** A filter toggle; [isActive] marks a filter that is set. */
@Composable
fun SpaceFilterButton(
    onClick: () -> Unit,
    isActive: Boolean,
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit = { Text(text = "Filter") },
) = if (isActive) {
    // An active filter is filled and an inactive one is outlined. Both use the same click handler
    // and content, so only the look changes. The default content is the fixed text "Filter".
    Button(onClick = onClick, modifier = modifier, shape = MaterialTheme.shapes.medium, content = content)
} else {
    OutlinedButton(onClick = onClick, modifier = modifier, shape = MaterialTheme.shapes.medium, content = content)
}

/** Shows [content], covered by a progress indicator while [isLoading]. */
@Composable
fun WrapLoading(
    isLoading: Boolean,
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    horizontalAlignment: Alignment.Horizontal = Alignment.Start,
    content: @Composable ColumnScope.() -> Unit,
) = Box(modifier = modifier) {
    // The content is always composed, even while loading, so its state survives while the overlay
    // covers it.
    Column(verticalArrangement = verticalArrangement, horizontalAlignment = horizontalAlignment, content = content)
    // The overlay is drawn after the column, so it sits on top. Its background is the theme's
    // background colour at half alpha, which lets the content show through dimmed.
    if (isLoading) {
        Box(
            modifier = Modifier.fillMaxSize().background(MaterialTheme.colorScheme.background.copy(alpha = 0.5f)),
            contentAlignment = Alignment.Center,
        ) {
            // The indicator is centred in the overlay, whatever the arrangement and alignment of
            // the content.
            CircularProgressIndicator()
        }
    }
}

/** A thin line between sections. */
@Composable
fun SpaceDivider(modifier: Modifier = Modifier) = HorizontalDivider(modifier = modifier)

/** Text in the app's body style. */
@Composable
fun SpaceText(
    text: String,
    modifier: Modifier = Modifier,
    style: TextStyle = MaterialTheme.typography.bodyMedium,
    color: Color = Color.Unspecified,
) = Text(text = text, modifier = modifier, style = style, color = color)

/** The large title at the top of a screen. */
@Composable
fun SpaceScreenTitle(
    text: String,
    modifier: Modifier = Modifier,
) = Text(text = text, modifier = modifier, style = MaterialTheme.typography.headlineMedium)

/** One dot per page of a pager, the current one in [color]. */
@Composable
fun HorizontalPagerIndicator(
    pagerState: PagerState,
    modifier: Modifier = Modifier,
    color: Color = MaterialTheme.colorScheme.primary,
    inactiveColor: Color = color.copy(alpha = 0.3f),
) = Row(modifier = modifier, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
    // Draws one 8dp dot per page, with 8dp gaps between them. For example, 3 pages give 3 × 8 + 2
    // × 8 = 40dp of width. The dot whose index equals currentPage takes color, and every other dot
    // takes inactiveColor, which by default is color at 30% alpha. A pager with zero pages draws
    // no dots at all.
    repeat(pagerState.pageCount) { page ->
        Box(
            modifier = Modifier
                .size(8.dp)
                .clip(CircleShape)
                .background(if (page == pagerState.currentPage) color else inactiveColor)
        )
    }
}
