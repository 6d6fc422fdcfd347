/*
 * Renders the row at a given index of a lazy list as a selectable person item. The class is itself
 * the composable item lambda: it captures the item list, the selected ids and a click callback. On
 * each call it looks up the item and marks it selected when its id is in the set.
 */
package io.drasalio.people.presentation.peopleSelection

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.foundation.layout.fillMaxWidth

import io.drasalio.people.presentation.components.PersonItemSelectable
import io.drasalio.people.presentation.model.PersonListUIItem

import kotlinx.collections.immutable.ImmutableSet

// Renders one selectable person row of the lazy list.
class PeopleSelectionScreenPeopleSelectionScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x4(
    private val items: List<PersonListUIItem>,
    private val selectedIds: ImmutableSet<String>,
    private val onPersonClick: (PersonListUIItem) -> Unit
) : @Composable LazyItemScope.(index: Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        val item = items[index]
        val selected = item.id in selectedIds
        PersonItemSelectable(
            person = item,
            onClick = remember(onPersonClick, item) {
                // The handler is remembered against the callback and the item, so it is rebuilt
                // only when either changes, not on every recomposition.
                PeopleSelectionScreenPeopleSelectionScreenClosure1x1x1x1x3x1x1(onPersonClick, item)
            },
            selected = selected,
            modifier = with(scope) { Modifier
                .fillMaxWidth()
                .animateItem() }
        )
    }
}
