/*
 * Base for list items that carry their own layout and binding hooks; the layout doubles as view
 * type, and diffing matches items by id, then content by equals.
 */
package io.drasalio.core.presentation.base.viewmodel

import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModel

abstract class BaseItemViewModel() : ViewModel() {

    abstract val id : Int

    abstract val layout: Int

    val viewType: Int
        get() = layout

    /**
     * By default the item takes the whole span count, so it fills a full grid row.
     */
    open fun getSpanSize(spanCount: Int): Int = spanCount

    open fun onSetup(binding: ViewDataBinding)  {
    }

    open fun onBind(binding: ViewDataBinding)  {
    }

    open fun onUnbind(binding: ViewDataBinding)  {
    }

    open fun isTheSameItem(other: BaseItemViewModel): Boolean =
        id == other.id

    open fun hasTheSameContent(other: BaseItemViewModel): Boolean =
        this == other

}
