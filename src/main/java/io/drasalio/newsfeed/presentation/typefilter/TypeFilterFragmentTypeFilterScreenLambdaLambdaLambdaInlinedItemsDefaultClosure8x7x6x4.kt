/*
 * Draws one entry of a lazy list of post types. It looks up the type at the given index, passes it
 * to TypeRow marked as selected when it equals selectedType, and reports that type through
 * onTypeSelected on click.
 */
package io.drasalio.newsfeed.presentation.typefilter

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import io.drasalio.newsfeed.domain.model.PostType

class TypeFilterFragmentTypeFilterScreenLambdaLambdaLambdaInlinedItemsDefaultClosure8x7x6x4(
    private val items: List<PostType>,
    private val selectedType: PostType?,
    private val onTypeSelected: (PostType) -> Unit
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int
    ) {
        // The index must lie within items, or the list lookup throws IndexOutOfBoundsException.
        val item = items[index]
        TypeRow(
            type = item,
            isSelected = selectedType == item,
            onClick = remember(onTypeSelected, item) { { onTypeSelected(item) } },
            modifier = with(scope) { Modifier.animateItem() }
        )
    }
}
