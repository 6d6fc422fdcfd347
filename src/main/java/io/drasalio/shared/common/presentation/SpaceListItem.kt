/*
 * Builds Material 3 list rows: a tappable row with a title, an optional subtitle and
 * caller-supplied leading content, and a placeholder row of the same outline. Both clip to the
 * theme's large shape and pass an empty trailing slot.
 */
package io.drasalio.shared.common.presentation

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ListItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

/**
 * The clip comes before clickable, so the tap ripple stays inside the rounded shape and the whole
 * row is the tap target.
 */
@Composable
fun SpaceListItem(
    onItemTapped: () -> Unit,
    title: String,
    modifier: Modifier = Modifier,
    subtitle: String? = null,
    leadingContent: @Composable () -> Unit,
) = ListItem(
    headlineContent = {
        Text(
            text = title,
            style = MaterialTheme.typography.headlineMedium,
            color = MaterialTheme.colorScheme.onPrimaryContainer
        )
    },
    modifier = modifier
        .clip(MaterialTheme.shapes.large)
        .clickable(onClick = onItemTapped),
    supportingContent = {
        if (subtitle != null) {
            // With a null subtitle the supporting lambda is still passed, so the slot exists but
            // draws nothing.
            Text(
                text = subtitle,
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.space.secondaryText,
            )
        }
    },
    leadingContent = {
        Box(
            modifier = Modifier.padding(vertical = SpacePadding.small),
            contentAlignment = Alignment.TopStart
        ) {
            // The Box adds small vertical padding and pins the caller's content to the top start.
            leadingContent()
        }
    },
    trailingContent = {}
)

/**
 * Has no click handler, so taps do nothing, while the same clip keeps its outline matching
 * SpaceListItem.
 */
@Composable
fun SpaceListItemPlaceholder(modifier: Modifier = Modifier) = ListItem(
    headlineContent = { PlaceholderHeadline() },
    supportingContent = { PlaceholderSupportingContent() },
    leadingContent = { PlaceholderLeadingIcon() },
    trailingContent = {},
    modifier = modifier
        .clip(MaterialTheme.shapes.large)
)
