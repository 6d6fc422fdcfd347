/*
 * Wraps its content in a Column whose scroll state is remembered, so the scroll position survives
 * recomposition.
 */
package io.drasalio.shared.common.presentation

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/**
 * A column that scrolls vertically when its content is taller than the screen.
 */
@Composable
fun PlatformVerticalScrollContainer(
    modifier: Modifier = Modifier,
    verticalArrangement: Arrangement.Vertical = Arrangement.Top,
    contentPadding: PaddingValues = PaddingValues(),
    content: @Composable ColumnScope.() -> Unit,
) {
    // Scroll comes before padding, so contentPadding lies inside the scrolling area and scrolls
    // away with the content instead of staying fixed at the edges.
    Column(
        modifier = modifier.verticalScroll(rememberScrollState()).padding(contentPadding),
        verticalArrangement = verticalArrangement,
        content = content,
    )
}
