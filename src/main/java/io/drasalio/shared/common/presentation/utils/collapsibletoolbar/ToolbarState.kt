package io.drasalio.shared.common.presentation.utils.collapsibletoolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.unit.TextUnit
import androidx.compose.ui.unit.lerp
import coil.compose.AsyncImage
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * The collapse of [CollapsibleToolbar]: its [height] in pixels, the [offset] the content is moved
 * by, [progress] from 0 (collapsed) to 1 (expanded), and what a scroll of the list [consumed].
 */
interface ToolbarState {
    val height: Float
    val offset: Float
    val progress: Float
    val consumed: Float
    var scrollTopLimitReached: Boolean
    var scrollOffset: Float
}

/**
 * The toolbar shrinks from the top of [heightRange] to its bottom as the list scrolls up, and grows
 * back only once the list is scrolled to its top ([scrollTopLimitReached]); it never leaves the screen.
 */
class ExitUntilCollapsedState(
    private val heightRange: IntRange,
    scrollOffset: Float = 0f,
) : ToolbarState {
    private val maxOffset = (heightRange.last - heightRange.first).toFloat()
    private var scrollOffsetValue by mutableFloatStateOf(scrollOffset.coerceIn(0f, maxOffset))
    private var consumedValue = 0f

    override val height: Float get() = (heightRange.last - scrollOffsetValue).coerceIn(heightRange.first.toFloat(), heightRange.last.toFloat())
    override val offset: Float get() = 0f
    override val progress: Float get() = if (maxOffset == 0f) 1f else 1 - (scrollOffsetValue / maxOffset)
    override val consumed: Float get() = consumedValue
    override var scrollTopLimitReached: Boolean = true

    override var scrollOffset: Float
        get() = scrollOffsetValue
        set(value) {
            if (scrollTopLimitReached) {
                val old = scrollOffsetValue
                scrollOffsetValue = value.coerceIn(0f, maxOffset)
                consumedValue = old - scrollOffsetValue
            } else {
                // The list is not at its top: scrolling up collapses the toolbar, scrolling down is left to the list.
                val old = scrollOffsetValue
                scrollOffsetValue = value.coerceIn(old, maxOffset)
                consumedValue = old - scrollOffsetValue
            }
        }

    companion object {
        val saver: Saver<ExitUntilCollapsedState, *> = listSaver(
            save = { listOf(it.heightRange.first, it.heightRange.last, it.scrollOffsetValue) },
            restore = { ExitUntilCollapsedState(IntRange(it[0] as Int, it[1] as Int), it[2] as Float) },
        )
    }
}

/** The alignment of a toolbar action: at [horizontalBias], at the top when expanded and centred when collapsed. */
@Composable
fun rememberAnimateAlignmentAsState(horizontalBias: Float, progress: Float): State<Alignment> =
    rememberUpdatedState(BiasAlignment(horizontalBias, -progress))

/**
 * What the toolbar shows: the space's logo (if any), the title shrinking from its expanded to its
 * collapsed size with [progress], and the [toolbarActions].
 */
@Composable
internal fun CollapsibleToolbarContent(
    imageUrl: String?,
    progress: Float,
    title: String,
    toolbarActions: @Composable BoxScope.(ToolbarState) -> Unit,
    toolbarState: ToolbarState,
) {
    Box(Modifier.fillMaxSize()) {
        if (imageUrl != null) {
            AsyncImage(
                model = imageUrl,
                contentDescription = null,
                contentScale = ContentScale.Fit,
                modifier = Modifier.align(Alignment.TopStart).padding(SpacePadding.medium).size(getIconClickableAreaSize()),
            )
        }
        val titleAlignment by rememberAnimateAlignmentAsState(-1f, -progress)
        Text(
            text = title,
            style = MaterialTheme.typography.headlineLarge,
            fontSize = lerp(titleTextSizeCollapsed, titleTextSizeExpanded, progress),
            modifier = Modifier.align(titleAlignment).padding(horizontal = SpacePadding.medium),
            color = MaterialTheme.colorScheme.onBackground,
        )
        toolbarActions(toolbarState)
    }
}
