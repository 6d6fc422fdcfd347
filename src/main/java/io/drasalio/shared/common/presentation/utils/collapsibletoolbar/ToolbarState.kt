package io.drasalio.shared.common.presentation.utils.collapsibletoolbar

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableFloatStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.lerp
import coil.compose.AsyncImage
import io.drasalio.shared.common.presentation.style.SpacePadding

/** The height of [CollapsibleToolbar] between its collapsed and expanded height, driven by the list's scroll. */
interface ToolbarState {
    /** The height in pixels. */
    val height: Float
    /** How far the content sits below the toolbar besides its height, in pixels. */
    val offset: Float
    /** 0 collapsed, 1 expanded. */
    val progress: Float
    /** The part of the last scroll that the toolbar took, in pixels. */
    val consumed: Float
    /** Whether the list is at its top, where the toolbar may expand again. */
    var scrollTopLimitReached: Boolean
    /** How far the toolbar has collapsed, in pixels. */
    var scrollOffset: Float
}

/** Collapses as the list scrolls up, and expands only once the list is back at its top. */
class ExitUntilCollapsedState(private val heightRange: IntRange, scrollOffset: Float = 0f) : ToolbarState {
    private val range = (heightRange.last - heightRange.first).toFloat()
    private var offsetValue by mutableFloatStateOf(scrollOffset.coerceIn(0f, range))
    private var consumedValue by mutableFloatStateOf(0f)

    override var scrollTopLimitReached by mutableStateOf(true)
    override val height: Float get() = heightRange.last - offsetValue
    override val offset: Float get() = 0f
    override val progress: Float get() = if (range == 0f) 1f else 1f - offsetValue / range
    override val consumed: Float get() = consumedValue

    override var scrollOffset: Float
        get() = offsetValue
        set(value) {
            val old = offsetValue
            // Collapsing follows any upward scroll; expanding waits for the list's top.
            offsetValue = if (value < old && !scrollTopLimitReached) old else value.coerceIn(0f, range)
            consumedValue = old - offsetValue
        }

    companion object {
        val saver: Saver<ExitUntilCollapsedState, List<Any>> = Saver(
            save = { listOf(it.heightRange.first, it.heightRange.last, it.offsetValue) },
            restore = { ExitUntilCollapsedState(IntRange(it[0] as Int, it[1] as Int), it[2] as Float) },
        )
    }
}

internal val minToolbarHeight get() = getMinToolbarHeight()

/** The toolbar's actions, the space's logo and the title, which shrinks as the toolbar collapses. */
@Composable
internal fun CollapsibleToolbarContent(
    imageUrl: String?,
    progress: Float,
    title: String,
    toolbarActions: @Composable BoxScope.(ToolbarState) -> Unit,
    toolbarState: ToolbarState,
) {
    Box(modifier = Modifier.fillMaxSize()) {
        toolbarActions(toolbarState)
        imageUrl?.let {
            AsyncImage(
                model = it,
                contentDescription = null,
                modifier = Modifier.align(Alignment.TopEnd).padding(SpacePadding.medium).size(getIconClickableAreaSize()),
            )
        }
        Text(
            text = title,
            modifier = Modifier.align(Alignment.BottomStart).padding(SpacePadding.medium),
            fontSize = lerp(titleTextSizeCollapsed, titleTextSizeExpanded, progress),
            style = MaterialTheme.typography.headlineLarge,
        )
    }
}
