/*
 * Lays out caller-supplied icon and label content side by side in a vertically centred row, spaced
 * by the small padding token. The icon sits in a fixed square slot at top-start. The label is
 * wrapped in a provided text style, so callers pass bare content and get the shared secondary-text
 * look.
 */
package io.drasalio.newsfeed.presentation.post.compose.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.ProvideTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.space

/**
 * Side of the square icon slot; with propagateMinConstraints the icon is forced to exactly 32 dp.
 */
private val ActionIconSize = 32.dp

@Composable
fun ActionAttribute(
    modifier: Modifier = Modifier,
    icon: @Composable () -> Unit,
    label: @Composable () -> Unit
) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(SpacePadding.small),
        verticalAlignment = Alignment.CenterVertically,
        modifier = modifier
    ) {
        // Fixed-size slot so icons of different sizes line up
        Box(
            modifier = Modifier.size(ActionIconSize),
            contentAlignment = Alignment.TopStart,
            propagateMinConstraints = true,
            content = { icon() }
        )
        // Label text inherits this style unless it sets its own; the colour comes from the space
        // theme extension.
        ProvideTextStyle(
            value = TextStyle(
                color = MaterialTheme.space.secondaryText,
                fontSize = 16.sp,
                fontWeight = FontWeight.Normal,
            )
        ) {
            label()
        }
    }
}
