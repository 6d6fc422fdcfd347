/*
 * Draws an issue category name as a compact tag, with a dim surface-coloured background in the
 * app's small shape and secondary-coloured body text.
 */
package io.drasalio.ticketing.presentation.components

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceShapes
import io.drasalio.shared.common.presentation.style.space

@Composable
fun IssueCategoryTag(
    issueCategory: String,
    modifier: Modifier = Modifier,
) {
    Text(
        modifier = modifier.background(
            color = MaterialTheme.colorScheme.surfaceDim,
            shape = SpaceShapes.appShapes.small,
        ).padding(
            horizontal = SpacePadding.small,
            vertical = SpacePadding.XXSmall,
        ),
        text = issueCategory,
        style = MaterialTheme.typography.bodyLarge,
        color = MaterialTheme.space.secondaryText,
    )
}
