/*
 * Shows a header above a lazy list, with its height held in a saved toolbar state bounded by two
 * dp heights converted to pixels. A nested scroll connection feeds each vertical scroll delta into
 * that state before the list sees it and reports back how much the state consumed. The header
 * surface takes the state's height, and the content box is padded by height plus offset.
 */
package io.drasalio.shared.common.presentation.utils.collapsibletoolbar

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Surface
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection
import androidx.compose.ui.input.nestedscroll.NestedScrollSource
import androidx.compose.ui.input.nestedscroll.nestedScroll
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import io.drasalio.shared.feature.myspace.presentation.model.SpaceViewItem

internal val titleTextSizeExpanded = 32.sp
internal val titleTextSizeCollapsed = 17.sp
private val iconClickableAreaSize = 48.dp
private val MinToolbarHeight = 60.dp
private val MaxToolbarHeight = 108.dp

@Composable
fun CollapsibleToolbar(
    listState: LazyListState,
    title: String,
    modifier: Modifier = Modifier,
    item: SpaceViewItem? = null,
    toolbarActions: @Composable BoxScope.(ToolbarState) -> Unit,
    content: @Composable BoxScope.() -> Unit,
) {
    val density = LocalDensity.current

    // Remembered with no key, so it is computed once with the density of the first composition; at
    // density 2.0 the bounds come to 120..216 px.
    val range = remember {
        IntRange(
            density.run { MinToolbarHeight.roundToPx() },
            density.run { MaxToolbarHeight.roundToPx() }
        )
    }
    val toolbarState = rememberExitUntilCollapsedToolbarState(range)

    // Lets the toolbar collapse/expand before the list consumes the vertical scroll.
    val nestedScrollConnection = remember {
        object : NestedScrollConnection {
            override fun onPreScroll(available: Offset, source: NestedScrollSource): Offset {
                // True only when the list sits at its very top: first item at index 0 with zero
                // scroll offset. It is updated on every pre-scroll, before the offset changes.
                toolbarState.scrollTopLimitReached =
                    listState.firstVisibleItemIndex == 0 &&
                            listState.firstVisibleItemScrollOffset == 0
                // Dragging content upward gives a negative available.y, so a delta of -30 raises
                // scrollOffset by 30.
                toolbarState.scrollOffset = toolbarState.scrollOffset - available.y
                // Only the vertical amount the state reports is claimed, and horizontal scroll is
                // never consumed. The list receives whatever remains of the delta.
                return Offset(0f, toolbarState.consumed)
            }
        }
    }

    val progress = toolbarState.progress
    // Picks the logo that matches the system theme, and stays null when no item is given.
    val imageUrl = if (isSystemInDarkTheme()) item?.logoUrlDark else item?.logoUrlLight
    Box(
        modifier = modifier.nestedScroll(nestedScrollConnection),
        contentAlignment = Alignment.TopStart
    ) {
        Surface(
            modifier = Modifier
                .fillMaxWidth()
                .height(density.run { toolbarState.height.toDp() }),
            color = MaterialTheme.colorScheme.background
        ) {
            CollapsibleToolbarContent(
                imageUrl,
                progress,
                title,
                toolbarActions,
                toolbarState
            )
        }
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(top = density.run { (toolbarState.height + toolbarState.offset).toDp() }),
            contentAlignment = Alignment.TopStart,
        ) {
            content()
        }
    }

}

@Composable
private fun rememberExitUntilCollapsedToolbarState(
    range: IntRange
): ToolbarState = rememberSaveable(
    saver = ExitUntilCollapsedState.saver
) {
    // The range is used only when the state is first created; later restores come from the saver.
    ExitUntilCollapsedState(range)
}

/**
 * Getters that let other files in the module read these private dimensions.
 */
internal fun getIconClickableAreaSize() = iconClickableAreaSize
internal fun getMinToolbarHeight() = MinToolbarHeight
internal fun getMaxToolbarHeight() = MaxToolbarHeight
