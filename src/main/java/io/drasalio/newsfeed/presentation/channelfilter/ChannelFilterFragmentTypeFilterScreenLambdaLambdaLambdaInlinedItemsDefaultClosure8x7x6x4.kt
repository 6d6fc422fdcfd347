/*
 * Draws one row of the type list: it looks up the mode at the given index, marks the row selected
 * when that mode equals the current selection, and hands TypeRow a click action and an
 * item-animation modifier.
 */
package io.drasalio.newsfeed.presentation.channelfilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import io.drasalio.newsfeed.domain.model.ChannelFollowingMode

/** Renders one row of the type list. */
class ChannelFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x4(
    private val items: List<ChannelFollowingMode>,
    private val selected: ChannelFollowingMode,
    private val onTypeSelected: (ChannelFollowingMode) -> Unit
) : @Composable (LazyItemScope, Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val type: ChannelFollowingMode = items[index]
        val selected = (this@ChannelFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x4.selected == type)
        // The remember call is keyed on both the callback and the type, so the same
        // TypeRowClickAction is kept across recompositions and is rebuilt only when either of them
        // changes.
        val onClick = (remember(this@ChannelFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x4.onTypeSelected, type) {
            TypeRowClickAction(onTypeSelected = onTypeSelected, type = type)
        })

        // animateItem is available only inside LazyItemScope, so the scope is entered to animate
        // this row's placement and its appearance and removal.
        val animateItemModifier = with(scope) { Modifier.animateItem() }
        TypeRow(
            type,
            selected,
            onClick,
            animateItemModifier
        )
    }
}
