/*
 * Draws a titled section: a header row with the title and a "View all" button, above a
 * horizontally scrolling lazy list in which the caller's content lambda draws each item. The
 * button only passes clicks to onViewAllClick, and the list holds no state.
 */
package io.drasalio.services.presentation.components

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyRow
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import io.drasalio.shared.common.presentation.SpaceHeader
import io.drasalio.shared.common.presentation.button.SpaceTextButton
import io.drasalio.shared.common.presentation.style.SpacePadding

@Composable
fun <T> ServiceItemRow(
    title: String,
    items: List<T>,
    onViewAllClick: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable (T) -> Unit
) {
    Column(modifier = modifier.fillMaxWidth()) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = SpacePadding.Medium),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Weight 1f gives the title all the width the button leaves free, which keeps the
            // button at the row's end.
            SpaceHeader(title, modifier = Modifier.weight(1f))

            SpaceTextButton(
                onClick = onViewAllClick,
                modifier = Modifier.offset(SpacePadding.Small)
            ) {
                Text(text = "View all")
            }
        }

        LazyRow(
            modifier = Modifier.padding(horizontal = SpacePadding.MidSmall),
        ) {
            // An empty list still shows the header row above an empty LazyRow.
            items(items) { item -> content(item) }
        }
    }
}
