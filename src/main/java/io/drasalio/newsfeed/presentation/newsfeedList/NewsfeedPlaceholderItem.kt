/*
 * Draws a skeleton of a newsfeed post: a 16:9 media block, a short title bar and two body lines of
 * different widths. Each element first takes its size from its own modifiers, then the shared
 * placeholder modifier paints over that area with a fading highlight. Text elements are left empty
 * but keep their typography style and a single line, so each bar is as tall as a real text row.
 */
package io.drasalio.newsfeed.presentation.newsfeedList

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

@Composable
fun NewsfeedPlaceholderItem() {
    Column(
        modifier = Modifier.padding(SpacePadding.medium),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Created once per composition of the column and captured by the placeholder modifier
        // below, so every bar has the same rounding.
        val placeholderShape = RoundedCornerShape(SpacePadding.small)
        // Shared shimmering placeholder applied after each element's own sizing
        val placeholderModifier = Modifier.composed {
            // composed lets the placeholder read MaterialTheme colours where it is applied:
            // surface is the base and surfaceVariant the fading highlight; visible is fixed to
            // true.
            placeholder(
                visible = true,
                color = MaterialTheme.colorScheme.surface,
                shape = placeholderShape,
                highlight = PlaceholderHighlight.fade(MaterialTheme.colorScheme.surfaceVariant),
            )
        }
        // The Box has no content, so its height comes only from the 16:9 ratio, e.g. 320dp wide
        // gives 180dp tall.
        Box(
            Modifier
                .aspectRatio(16f / 9f)
                .then(placeholderModifier),
        )
        Spacer(modifier = Modifier.height(SpacePadding.midLarge))
        // An empty Text still measures one titleMedium line, so the bar gets a title's height at
        // 42% width.
        Text(
            modifier = Modifier
                .fillMaxWidth(0.42F)
                .then(placeholderModifier),
            text = "",
            maxLines = 1,
            style = MaterialTheme.typography.titleMedium,
        )
        Spacer(modifier = Modifier.height(SpacePadding.medium))
        // A full-width bar one bodySmall line tall.
        Text(
            modifier = Modifier
                .fillMaxWidth()
                .then(placeholderModifier),
            text = "",
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
        // This gap is narrower than the one between the title and the body, so the two body bars
        // read as one paragraph.
        Spacer(modifier = Modifier
            .fillMaxWidth()
            .height(SpacePadding.small))
        // The second body bar stops at 80% width, like the last line of a paragraph.
        Text(
            modifier = Modifier
                .fillMaxWidth(0.8F)
                .then(placeholderModifier),
            text = "",
            maxLines = 1,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}
