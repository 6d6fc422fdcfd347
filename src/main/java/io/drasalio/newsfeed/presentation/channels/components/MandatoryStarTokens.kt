/*
 * Draws a small badge that marks a channel as mandatory: a white rounded star on a fixed blue
 * surface. The caller gives the badge's size and a corner shape. Only the top-start corner of that
 * shape is kept, so the badge can sit flush in a corner of a larger rounded element.
 */
package io.drasalio.newsfeed.presentation.channels.components

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CornerBasedShape
import androidx.compose.foundation.shape.CornerSize
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.rounded.Star
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import io.drasalio.android.newsfeed.R
import io.drasalio.core.presentation.compose.utils.PreviewWrapperScreen

private object MandatoryStarTokens {
    /**
     * This is a fixed colour, not read from MaterialTheme, so the badge looks the same under every
     * theme.
     */
    val starContainerColor = Color(0xFF488FCC)
    val starContentColor = Color.White
}

@Composable
fun MandatoryStar(
    size: Dp,
    shape: CornerBasedShape,
    modifier: Modifier = Modifier
) {
    // copy(all = CornerSize(0)) first makes every corner square, then copy(topStart = ...) puts
    // back only the caller's top-start size; a shape with 16 dp corners ends up 16 dp at top-start
    // and 0 dp elsewhere.
    Surface(
        modifier = modifier,
        // Only the top-start corner keeps the rounding of the given shape
        shape = shape.copy(all = CornerSize(0)).copy(topStart = shape.topStart),
        color = MandatoryStarTokens.starContainerColor,
        contentColor = MandatoryStarTokens.starContentColor
    ) {
        // The Box fixes the badge at size by size, and the icon is drawn at that same size, so the
        // star fills the whole badge.
        Box(modifier = Modifier.size(size), contentAlignment = Alignment.TopStart) {
            Icon(
                imageVector = Icons.Rounded.Star,
                contentDescription = stringResource(R.string.description_channel_is_mandatory),
                modifier = Modifier.size(size).align(Alignment.Center)
            )
        }
    }
}

@Preview
@Composable
private fun MandatoryStarPreview() {
    PreviewWrapperScreen {
        MandatoryStar(
            size = 24.dp,
            shape = MaterialTheme.shapes.large
        )
    }
}
