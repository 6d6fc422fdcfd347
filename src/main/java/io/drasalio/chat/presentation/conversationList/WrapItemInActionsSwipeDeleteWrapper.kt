/*
 * Wraps a plain composable as a RowScope slot lambda, ignoring the row scope.
 */
package io.drasalio.chat.presentation.conversationList

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable

internal fun swipeDeleteForeground(clickWrapper: @Composable () -> Unit): @Composable RowScope.() -> Unit = {
    clickWrapper()
}
