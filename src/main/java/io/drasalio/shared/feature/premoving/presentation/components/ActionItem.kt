/*
 * Renders one tappable row in an action list: a title, a leading icon on a rounded primary-colored
 * badge, and a trailing icon that shows whether the action is done. The isDone flag drives three
 * things together: the animated row background, the trailing icon (check versus chevron) and its
 * spoken description. One interaction source is passed to both the standard clickable indication
 * and platformSpecificClickEffect, so both react to the same presses.
 */
package io.drasalio.shared.feature.premoving.presentation.components

import androidx.compose.animation.animateColorAsState
import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.padding
import androidx.compose.material.Icon
import androidx.compose.material3.ListItem
import androidx.compose.material3.ListItemDefaults
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.painter.Painter

import dev.icerock.moko.resources.compose.painterResource
import dev.icerock.moko.resources.compose.stringResource

import io.drasalio.shared.MR
import io.drasalio.shared.common.presentation.platformSpecificClickEffect
import io.drasalio.shared.common.presentation.style.SpaceColors
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The row holds no completion state of its own. A tap only calls onActionTapped, so the caller
 * must pass a new isDone for the row to change. The leading icon has a null contentDescription, so
 * screen readers rely on the title and the trailing icon's description.
 */
@Composable
internal fun ActionItem(
    onActionTapped: () -> Unit,
    title: String,
    iconPainter: Painter,
    modifier: Modifier = Modifier,
    isDone: Boolean = false,
) {
    // Changes in isDone fade the background instead of switching it at once. For example, when
    // isDone goes from false to true, the colour tweens from the theme surface colour to
    // colorGreenSelected.
    val backgroundColor by animateColorAsState(
        targetValue =
            if (isDone) SpaceColors.colorGreenSelected else MaterialTheme.colorScheme.surface
    )
    // remember keeps the same source across recompositions, so the press stream that clickable
    // emits is the one platformSpecificClickEffect observes. A new source each recomposition would
    // split them.
    val interactionSource = remember { MutableInteractionSource() }
    // The caller's modifier comes first, and clip comes before clickable, so the touch feedback
    // stays inside the large rounded shape. The animated colour is applied through containerColor
    // rather than a background modifier.
    ListItem(
        headlineContent = {
            Text(
                text = title,
                color = MaterialTheme.colorScheme.onPrimaryContainer,
                style = MaterialTheme.typography.headlineMedium,
            )
        },
        modifier =
            modifier
                .clip(MaterialTheme.shapes.large)
                .clickable(
                    interactionSource = interactionSource,
                    indication = LocalIndication.current,
                    onClick = onActionTapped,
                )
                .platformSpecificClickEffect(interactionSource = interactionSource),
        leadingContent = {
            val iconTint = MaterialTheme.colorScheme.onPrimary
            Icon(
                painter = iconPainter,
                contentDescription = null,
                modifier =
                    Modifier.clip(MaterialTheme.shapes.large)
                        .background(MaterialTheme.colorScheme.primary)
                        .padding(SpacePadding.midSmall),
                tint = iconTint,
            )
        },
        trailingContent = {
            val icon =
                painterResource(if (isDone) MR.images.check_circle else MR.images.chevron_right)
            val description =
                if (isDone) stringResource(MR.strings.label_action_complete)
                else stringResource(MR.strings.label_action_incomplete)

            Icon(
                painter = icon,
                contentDescription = description,
                tint = MaterialTheme.colorScheme.onPrimaryContainer,
            )
        },
        colors = ListItemDefaults.colors(containerColor = backgroundColor),
    )
}
