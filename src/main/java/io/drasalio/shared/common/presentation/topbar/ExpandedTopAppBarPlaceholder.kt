/*
 * Lays out a placeholder for an expanded top app bar: an optional icon-sized block above a
 * title-sized block, both passed through spacePlaceholder with visible fixed to true. The icon
 * slot keeps the same height whether or not showIcon is set, so the title block sits at the same
 * vertical offset in both cases.
 */
package io.drasalio.shared.common.presentation.topbar

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.sp

import io.drasalio.shared.common.presentation.spacePlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize

/**
 * Passed to the title Text as fontSize, where it takes precedence over the font size in
 * headlineLarge.
 */
private val titleTextSizeExpanded = 32.sp

@Composable
fun ExpandedTopAppBarPlaceholder(
    modifier: Modifier = Modifier,
    showIcon: Boolean = false,
) {
    // No bottom padding is set, so the column ends directly under the title block; the spacedBy
    // gap separates the icon slot from the title row.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .padding(
                start = SpacePadding.medium,
                top = SpacePadding.midSmall,
                end = SpacePadding.medium,
            ),
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        horizontalAlignment = Alignment.Start
    ) {
        // When showIcon is false, the Spacer of equal height stands in for the icon, so the title
        // does not move up.
        if (showIcon) {
            Box(
                modifier = Modifier
                    .size(SpaceSize.largeIconAreaSize)
                    .spacePlaceholder(
                        visible = true,
                        shape = RoundedCornerShape(SpacePadding.small),
                    )
            )
        } else {
            Spacer(modifier = Modifier.height(SpaceSize.largeIconAreaSize))
        }
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The literal text is never meant to be read; with 32.sp and the rest of
            // headlineLarge, its measured width and height set the bounds the spacePlaceholder
            // modifier draws over.
            Text(
                text = "Placeholder Title",
                modifier = Modifier.spacePlaceholder(
                    visible = true,
                    shape = RoundedCornerShape(SpacePadding.small),
                ),
                fontSize = titleTextSizeExpanded,
                style = MaterialTheme.typography.headlineLarge,
            )
        }
    }
}
