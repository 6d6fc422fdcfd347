/*
 * Supplies the background slot of a swipe-to-dismiss row: delete content that follows the given
 * dismiss state and fills the row's height.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.material3.SwipeToDismissBoxState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

internal fun swipeDeleteBackground(dismissState: SwipeToDismissBoxState): @Composable RowScope.() -> Unit = {
    SwipeToDismissDeleteContent(dismissState, Modifier.fillMaxHeight())
}
