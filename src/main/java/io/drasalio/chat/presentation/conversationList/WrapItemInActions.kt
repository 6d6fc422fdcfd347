/*
 * Wraps a row's content in click handling and adds swipe-to-hide only when allowed. The swipe
 * never completes a dismissal itself: it reports the hide request and lets the row spring back,
 * which leaves removal to whoever updates the list. SwipeToDismissDeleteContent draws what the
 * swipe reveals.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.VisibilityOff
import androidx.compose.material3.Icon
import androidx.compose.material3.SwipeToDismissBox
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.material3.SwipeToDismissBoxValue
import androidx.compose.material3.Text
import androidx.compose.material3.rememberSwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import io.drasalio.android.chat.R
import io.drasalio.core.presentation.compose.components.WrapClick
import io.drasalio.shared.common.presentation.style.SpacePadding

/**
 * A list row that opens on a click and, when [canHide], is hidden by swiping it from the end.
 */
@Composable
internal fun WrapItemInActions(
    canHide: Boolean,
    onClick: () -> Unit,
    onHide: () -> Unit,
    modifier: Modifier = Modifier,
    content: @Composable () -> Unit,
) {
    val clickWrapper: @Composable () -> Unit = { WrapClick(onClick = onClick, content = clickWrapperSurface(content)) }
    // Without hiding, no swipe state is remembered and the row is only clickable.
    if (!canHide) {
        WrapClick(onClick = onClick, modifier = modifier, content = clickWrapperSurface(content))
        return
    }
    // Returning false rejects every settle, so the row slides back. onHide fires when an
    // end-to-start swipe passes the threshold, and the caller decides whether to drop the item.
    val dismissState = rememberSwipeToDismissBoxState(
        confirmValueChange = { value ->
            if (value == SwipeToDismissBoxValue.EndToStart) onHide()
            false
        },
    )
    // Only the end-to-start direction is enabled, which matches the one value confirmValueChange
    // acts on.
    SwipeToDismissBox(
        state = dismissState,
        backgroundContent = swipeDeleteBackground(dismissState),
        modifier = modifier,
        enableDismissFromStartToEnd = false,
        content = swipeDeleteForeground(clickWrapper),
    )
}

/** What the swipe uncovers: the hide action, in the delete colour. */
@Composable
internal fun SwipeToDismissDeleteContent(
    dismissState: SwipeToDismissBoxState,
    modifier: Modifier = Modifier,
) = Row(
    modifier = modifier
        .fillMaxWidth()
        .background(SwipeTokens.deleteColor)
        .padding(horizontal = SpacePadding.medium),
    horizontalArrangement = Arrangement.spacedBy(SpacePadding.small, Alignment.End),
    verticalAlignment = Alignment.CenterVertically,
) {
    // The label joins the icon only once the swipe's progress fraction passes the threshold, so
    // short swipes show just the icon.
    if (dismissState.progress > SwipeTokens.hideLabelAppearanceDistance) {
        Text(text = stringResource(R.string.button_hide), color = Color.White)
    }
    Icon(Icons.Default.VisibilityOff, contentDescription = null, tint = Color.White, modifier = Modifier.size(SwipeTokens.iconSize))
}
