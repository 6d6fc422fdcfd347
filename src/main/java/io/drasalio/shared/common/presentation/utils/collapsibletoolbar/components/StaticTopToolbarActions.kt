/*
 * Lays out toolbar actions in a row that is at least as tall as the minimum toolbar height. Items
 * are centered vertically and packed from the start.
 */
package io.drasalio.shared.common.presentation.utils.collapsibletoolbar.components

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import io.drasalio.shared.common.presentation.utils.collapsibletoolbar.getMinToolbarHeight

@Composable
fun StaticTopToolbarActions(
    modifier: Modifier = Modifier,
    content: @Composable RowScope.() -> Unit,
) {
    // heightIn only sets a floor, so taller content can still make the row grow past the minimum
    // toolbar height.
    Row(
        modifier = modifier
            .heightIn(min = getMinToolbarHeight()),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Start,
    ) {
        content()
    }
}
