/*
 * Draws a loading skeleton for a list: seven placeholder list rows stacked in a column with small
 * gaps, followed by a blank gap of medium height.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.SpaceListItemPlaceholder
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun SpaceActionListPlaceholder(modifier: Modifier = Modifier) {
    Column(
        modifier = modifier,
        verticalArrangement = Arrangement.spacedBy(SpacePadding.small),
        horizontalAlignment = Alignment.Start
    ) {
        repeat(7) {
            SpaceListItemPlaceholder()
        }
        // Because the column uses spacedBy, a small gap also comes before this spacer, so the
        // total trailing space is small plus medium.
        Spacer(Modifier.height(SpacePadding.medium))
    }
}
