/*
 * Shared behaviour for community rows whose data arrives as an array of Item. Loaded items are
 * mapped to display items by the subclass's toDisplayItem and handed to the row, with a "view all"
 * link when at least five arrive. A click goes first to the base row strategy and then to the
 * row's displayItemsAdapter. The nested ItemsDisplayItemsAdapter handles cards that reference an
 * item: it fetches that item by id behind a progress dialog, then opens the item detail screen
 * with it. Subclasses supply toDisplayItem and a displayItemsAdapter, as the sharing row does by
 * extending ItemsDisplayItemsAdapter.
 */
package io.drasalio.app.controller.community.strategy

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.model.item.Item
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.RowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.drasalio2.R

abstract class BaseCommunityDisplayItemsRowStrategy(
    fragment: Fragment,
    protected val navController: NavController,
    protected val navOptions: NavOptions?,
    itemAdapter: FastItemAdapter<AbstractItem<*, *>>,
    rowView: View
) : BaseDisplayItemsRowStrategy<Array<Item>>(fragment, itemAdapter, rowView) {

    /**
     * Null data becomes an empty list, so the row is still told it loaded, just with no items; 5
     * items gives withViewAll true, 4 gives false.
     */
    override fun onSuccess(data: Array<Item>?) {
        val items = data?.toList() ?: emptyList()
        onItemsLoaded(items.map { toDisplayItem(it) }, withViewAll = items.size >= 5)
    }

    abstract fun toDisplayItem(item: Item): DisplayItem

    /**
     * The base strategy gets the click first, and the adapter is asked only when the base returns
     * false.
     */
    override fun onClick(item: AbstractItem<*, *>): Boolean {
        if (super.onClick(item)) return true
        return displayItemsAdapter.onClick(item)
    }

    abstract inner class ItemsDisplayItemsAdapter : DisplayItemsAdapter() {

        /**
         * Returns true only for a RowCardItem carrying ReferenceData of type ITEM; every other
         * combination returns false so the caller treats the click as unhandled.
         */
        override fun onClick(item: AbstractItem<*, *>): Boolean {
            when (item) {
                is RowCardItem -> {
                    when (item.data) {
                        is DisplayItemData.ReferenceData -> {
                            val reference = item.data.reference
                            when (reference.type) {
                                ReferenceType.ITEM -> {
                                    // The host activity must be a BaseActivity for this cast to
                                    // succeed; the dialog stays up until the fetch below calls
                                    // back.
                                    val progressDialog = (fragment.activity as BaseActivity).showProgressDialog()

                                    // The request is asynchronous, so the click reports handled at
                                    // once. The dialog is dismissed on every callback, and
                                    // navigation happens only when a non-null item comes back, so
                                    // a failed fetch just closes the dialog.
                                    process(DrasalioApi.service.getItem(reference.id), Item::class.java) { item, _ ->
                                        progressDialog.dismiss()
                                        item?.let {
                                            // The freshly fetched item, not the reference, is what
                                            // the detail screen receives under "ARG_ITEM".
                                            val bundle = bundleOf("ARG_ITEM" to item)
                                            navController.navigate(
                                                R.id.itemDetailFragment,
                                                bundle,
                                                navOptions
                                            )
                                        }
                                    }
                                    return true
                                }
                                else -> return false
                            }
                        }
                        else -> return false
                    }
                }
                else -> return false
            }
        }
    }
}
