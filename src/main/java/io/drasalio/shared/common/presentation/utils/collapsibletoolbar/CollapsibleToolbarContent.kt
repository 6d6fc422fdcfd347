package io.drasalio.shared.common.presentation.utils.collapsibletoolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.lerp
import coil3.compose.AsyncImage
import io.drasalio.shared.common.presentation.style.SpacePadding
import io.drasalio.shared.common.presentation.style.SpaceSize

/**
 * The toolbar's inside, written from CollapsibleToolbar: the space's logo fading out as it
 * collapses, the title moving from the bottom start (expanded) to the centre (collapsed) while it
 * shrinks, and the caller's actions over it.
 */
@Composable
internal fun CollapsibleToolbarContent(
    imageUrl: String?,
    progress: Float,
    title: String,
    toolbarActions: @Composable BoxScope.(ToolbarState) -> Unit,
    toolbarState: ToolbarState,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        AsyncImage(
            model = imageUrl,
            contentDescription = null,
            modifier = Modifier
                .padding(start = SpacePadding.medium, top = SpacePadding.midSmall)
                .height(SpaceSize.largeIconAreaSize)
                .alpha(progress),
            contentScale = ContentScale.FillHeight,
        )
        Text(
            text = title,
            fontSize = lerp(titleTextSizeCollapsed, titleTextSizeExpanded, progress),
            style = MaterialTheme.typography.headlineLarge,
            modifier = Modifier
                .align(BiasAlignment(-progress, progress))
                .padding(horizontal = SpacePadding.medium, vertical = SpacePadding.small),
        )
        toolbarActions(toolbarState)
    }
}
