/*
 * Converts domain display items into fast-adapter list items, dropping nulls and anything
 * toListItem rejects; subclasses supply the conversion and click handling.
 */
package io.drasalio.app.view.displayitems

import com.mikepenz.fastadapter.items.AbstractItem

import io.drasalio.app.view.displayitems.domain.DisplayItem

abstract class DisplayItemsAdapter {
    abstract fun onClick(item: AbstractItem<*, *>): Boolean

    abstract fun toListItem(item: DisplayItem): AbstractItem<*, *>?

    fun toListItems(items: List<DisplayItem?>): List<AbstractItem<*, *>> =
        items.filterNotNull().mapNotNull { toListItem(it) }
}
