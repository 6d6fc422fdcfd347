/*
 * Draws a follow/following toggle in a filled style and an outlined style, each cross-fading to
 * the new look when `subscribed` changes. Both public composables pick container and content
 * colors from the theme by state and build a padded, minimum-height content modifier. They hand
 * the icon and label layout to SubscribeContent. SubscribeContent measures both labels and fixes
 * the row width to the wider one, so toggling never resizes the button. Two previews render the
 * filled button and both outlined states.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.AddCircle
import androidx.compose.material3.Icon
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.animation.Crossfade
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import kotlin.math.max

import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.icon.TaskAlt
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.AppTheme
import io.drasalio.shared.common.presentation.style.space

@Composable
fun SubscribeButton(
    subscribed: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = Crossfade(targetState = subscribed) {
    // Crossfade calls this lambda for the outgoing and the incoming state during a transition, so
    // `it` is used instead of `subscribed`; that way the fading-out copy keeps its old colors.
    val (containerColor, contentColor) = if (it) {
        MaterialTheme.space.greenInverseContainer to
                MaterialTheme.space.onGreenInverseContainer
    } else {
        MaterialTheme.colorScheme.inverseSurface to
                MaterialTheme.colorScheme.inverseOnSurface
    }
    // Padding comes before the width that SubscribeContent appends, so the fixed width measures
    // only the inner area and this padding is added around it.
    val contentModifier = Modifier
        .sizeIn(minHeight = SubscribeButtonTokens.minButtonHeight)
        .padding(horizontal = SpacePadding.midSmall, vertical = SpacePadding.small)
    Surface(
        modifier = modifier,
        onClick = onClick,
        shape = MaterialTheme.shapes.medium,
        color = containerColor,
        contentColor = contentColor,
    ) {
        SubscribeContent(
            subscribed = it,
            iconSize = SubscribeButtonTokens.iconSizeSmall,
            style = MaterialTheme.typography.bodySmall,
            modifier = contentModifier
        )
    }
}

@Composable
fun SubscribeOutlinedButton(
    subscribed: Boolean,
    modifier: Modifier = Modifier,
    onClick: () -> Unit
) = Crossfade(targetState = subscribed) {
    // The filled pair is used as-is when subscribed; when not subscribed, only the inverse-surface
    // color is used, for both the border and the content.
    val (containerColor, contentColor) = if (it) {
        MaterialTheme.space.greenInverseContainer to
                MaterialTheme.space.onGreenInverseContainer
    } else {
        MaterialTheme.colorScheme.inverseSurface to
                MaterialTheme.colorScheme.inverseOnSurface
    }
    val contentModifier = Modifier
        .sizeIn(minHeight = SubscribeButtonTokens.minButtonHeight)
        .padding(horizontal = SpacePadding.medium, vertical = SpacePadding.small)
    // Both branches must pass the same iconSize, style and modifier, or the two states would
    // differ in size and the crossfade would visibly jump.
    if (it) {
        Surface(
            modifier = modifier,
            onClick = onClick,
            shape = MaterialTheme.shapes.medium,
            color = containerColor,
            contentColor = contentColor,
        ) {
            SubscribeContent(
                subscribed = it,
                iconSize = SubscribeButtonTokens.iconSizeBig,
                style = MaterialTheme.typography.labelMedium,
                modifier = contentModifier
            )
        }
    } else {
        // The unsubscribed variant is transparent, so the inverse-surface color becomes the
        // content and border color instead of the fill.
        Surface(
            modifier = modifier,
            onClick = onClick,
            shape = MaterialTheme.shapes.medium,
            color = Color.Transparent,
            contentColor = containerColor,
            border = BorderStroke(width = 1.dp, color = containerColor),
        ) {
            SubscribeContent(
                subscribed = it,
                iconSize = SubscribeButtonTokens.iconSizeBig,
                style = MaterialTheme.typography.labelMedium,
                modifier = contentModifier
            )
        }
    }
}

@Composable
private fun SubscribeContent(
    subscribed: Boolean,
    iconSize: Dp,
    style: TextStyle,
    modifier: Modifier = Modifier
) {
    // The Density receiver is needed for `textWidth.toDp()`, which converts the measured pixel
    // width into Dp.
    with(LocalDensity.current) {
        val subscribedText = stringResource(R.string.button_following)
        val unsubscribedText = stringResource(R.string.button_follow)
        val (icon, text) = if (subscribed) {
            Icons.Outlined.TaskAlt to subscribedText
        } else {
            Icons.Default.AddCircle to unsubscribedText
        }
        // bodyMedium is the base, and any field set in `style` overrides it, so callers only need
        // to pass the parts that differ.
        val textStyle = MaterialTheme.typography.bodyMedium.merge(style)
        val textMeasurer = rememberTextMeasurer()
        // Width of the longer label, so the button keeps its size when the state changes
        val textWidth = remember(
            textMeasurer, textStyle,
            subscribedText, unsubscribedText
        ) {
            max(
                textMeasurer.measure(subscribedText, textStyle).size.width,
                textMeasurer.measure(unsubscribedText, textStyle).size.width
            )
        }
        // The width adds one small gap to match the spacedBy gap between icon and text, plus the
        // icon size and the longer label, so the shorter label is centered with slack rather than
        // shrinking the button.
        Row(
            modifier = modifier.width(
                SpacePadding.small + iconSize + textWidth.toDp()
            ),
            horizontalArrangement = Arrangement.spacedBy(
                space = SpacePadding.small,
                alignment = Alignment.CenterHorizontally
            ),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Icon(
                imageVector = icon,
                contentDescription = null,
                modifier = Modifier.size(iconSize)
            )
            // The color comes from the enclosing Surface's contentColor. softWrap off with one
            // line keeps the label within the pre-measured width instead of wrapping.
            Text(
                text = text,
                color = LocalContentColor.current,
                softWrap = false,
                maxLines = 1,
                style = textStyle
            )
        }
    }
}

@Preview
@Composable
private fun SubscribeButtonPreview() = AppTheme(drasalioColors = SubscribeButtonSubscribeButtonPreviewClosure) {
    val subscribed = true
    SubscribeButton(subscribed = subscribed) {
    }
}

@Preview
@Composable
private fun SubscribeOutlinedButtonPreview() = AppTheme(drasalioColors = SubscribeButtonSubscribeOutlinedButtonPreviewClosure) {
    val subscribed = true
    val subscribed2 = false
    // Stacks the subscribed and unsubscribed outlined buttons so both layouts can be compared at
    // equal width.
    Column(Modifier.padding(SpacePadding.extraSmall)) {
        SubscribeOutlinedButton(subscribed) {
        }
        SubscribeOutlinedButton(subscribed2) {
        }
    }
}
