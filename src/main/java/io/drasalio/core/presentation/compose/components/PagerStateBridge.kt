/*
 * Exposes a pager's current page and its offset as read-only values.
 */
package io.drasalio.core.presentation.compose.components

public interface PagerStateBridge {
    public val currentPage: Int

    public val currentPageOffset: Float
}
