/*
 * Draws one lazy-list row by index: it looks up the person, builds a click handler tied to that
 * person, and shows a full-width chevron row with animated placement.
 */
package io.drasalio.people.presentation.peopleList

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import io.drasalio.people.presentation.components.PersonItemChevron
import io.drasalio.people.presentation.model.PersonListUIItem

// Content of one person row in the people list.
class PeopleListScreenPeopleListScreenInvokeLambdaLambdaLambdaInlinedItemsDefaultClosure1x5x4x3x4(
    private val items: List<PersonListUIItem>,
    private val onPersonClick: (PersonListUIItem) -> Unit,
) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(
        scope: LazyItemScope,
        index: Int,
    ) {
        val item = items[index]
        // Keyed on both callback and item, so the handler is rebuilt only when either changes.
        val onClick: () -> Unit = remember(onPersonClick, item) {
            PeopleListScreenPeopleListScreenClosure1x1x1x1x3x1x1(onPersonClick, item)
        }
        PersonItemChevron(
            item,
            onClick,
            with(scope) { Modifier.fillMaxWidth().animateItem() },
        )
    }
}
