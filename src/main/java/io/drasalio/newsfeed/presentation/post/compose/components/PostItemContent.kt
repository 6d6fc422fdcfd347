/*
 * Renders a post's text through LinkifyText, full width in the bodyLarge style, under a fading
 * placeholder that hides it while visible is true. When collapsed, the text is cut to three lines
 * with an ellipsis; when expanded, the line limit is lifted. The optional onClick is passed
 * straight to LinkifyText.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.style.TextOverflow

import io.drasalio.core.presentation.text.LinkifyText
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.compose.placeholder.PlaceholderHighlight
import io.drasalio.shared.compose.placeholder.fade
import io.drasalio.shared.compose.placeholder.placeholder

@Composable
fun PostItemContent(
    content: String,
    visible: Boolean,
    expanded: Boolean,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
) {
    // The placeholder gets rounded corners sized by the small padding value.
    val shape: Shape = RoundedCornerShape(SpacePadding.small)
    LinkifyText(
        text = content,
        modifier =
            modifier
                .fillMaxWidth()
                .composed {
                    placeholder(
                        visible = visible,
                        color = MaterialTheme.colorScheme.surface,
                        shape = shape,
                        highlight =
                            PlaceholderHighlight.fade(
                                highlightColor = MaterialTheme.colorScheme.surfaceVariant,
                            ),
                    )
                },
        style = MaterialTheme.typography.bodyLarge,
        overflow = TextOverflow.Ellipsis,
        maxLines = if (expanded) Int.MAX_VALUE else 3,
        onClick = onClick,
    )
}
