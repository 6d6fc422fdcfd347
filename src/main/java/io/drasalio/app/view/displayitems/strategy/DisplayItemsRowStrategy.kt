/*
 * Contract for a row strategy: setup binds views, onSuccess receives the loaded data, which may be
 * null, and viewAll handles the view-all action with an optional tapped view.
 */
package io.drasalio.app.view.displayitems.strategy

import android.view.View
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.view.displayitems.DisplayItemsAdapter

interface DisplayItemsRowStrategy<Data> {

    val displayItemsAdapter: DisplayItemsAdapter

    fun setup()

    fun onSuccess(data: Data?)
    fun onClick(item: AbstractItem<*, *>): Boolean

    fun viewAll(view: View? = null)
}
