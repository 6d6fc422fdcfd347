package io.drasalio.shared.common.presentation.utils.collapsibletoolbar

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Stable
import androidx.compose.runtime.State
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.Saver
import androidx.compose.runtime.saveable.listSaver
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.BiasAlignment

/**
 * The collapsible toolbar's state, written from CollapsibleToolbar: its height in px between the
 * range's bounds, its progress (1 expanded, 0 collapsed), and the scroll it takes from the list.
 */
@Stable
interface ToolbarState {
    val offset: Float
    val height: Float
    val progress: Float
    val consumed: Float
    var scrollTopLimitReached: Boolean
    var scrollOffset: Float
}

/**
 * Collapses as the list at its top is scrolled up, and expands again only once the list is back at its top.
 */
class ExitUntilCollapsedState(
    private val heightRange: IntRange,
    scrollOffset: Float = 0f,
) : ToolbarState {
    private val rangeDifference = (heightRange.last - heightRange.first).toFloat()
    private var offsetState by mutableStateOf(scrollOffset.coerceIn(0f, rangeDifference))
    private var consumedScroll = 0f

    override val offset: Float = 0f
    override val height: Float get() = heightRange.last - offsetState
    override val progress: Float get() = if (rangeDifference == 0f) 1f else 1f - offsetState / rangeDifference
    override val consumed: Float get() = consumedScroll
    override var scrollTopLimitReached: Boolean = true

    override var scrollOffset: Float
        get() = offsetState
        set(value) {
            // The toolbar takes the scroll only while the list is at its top; otherwise the list scrolls.
            if (scrollTopLimitReached) {
                val old = offsetState
                offsetState = value.coerceIn(0f, rangeDifference)
                consumedScroll = old - offsetState
            } else {
                consumedScroll = 0f
            }
        }

    companion object {
        val saver: Saver<ExitUntilCollapsedState, *> = listSaver(
            save = { listOf(it.heightRange.first.toFloat(), it.heightRange.last.toFloat(), it.scrollOffset) },
            restore = { ExitUntilCollapsedState(it[0].toInt()..it[1].toInt(), it[2]) },
        )
    }
}

/**
 * An alignment at [horizontalBias] that moves from the top (expanded, progress 1) to the vertical
 * centre (collapsed, progress 0).
 */
@Composable
internal fun rememberAnimateAlignmentAsState(horizontalBias: Float, progress: Float): State<Alignment> {
    val latestProgress by androidx.compose.runtime.rememberUpdatedState(progress)
    return remember(horizontalBias) { derivedStateOf<Alignment> { BiasAlignment(horizontalBias, -latestProgress) } }
}
