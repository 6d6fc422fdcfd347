/*
 * Turns an (index, item) span function into the index-only form a staggered grid expects, fetching
 * items[index] first; an index outside items throws.
 */
package io.drasalio.shared.feature.myspace.presentation.screen.myspace.components

import androidx.compose.foundation.lazy.staggeredgrid.StaggeredGridItemSpan

class EvenOddGridItemSpan<T>(
    private val span: (index: Int, item: T) -> StaggeredGridItemSpan,
    private val items: List<T>
) : (Int) -> StaggeredGridItemSpan {
    override fun invoke(index: Int): StaggeredGridItemSpan =
        span.invoke(
            index,
            items[index]
        )
}
