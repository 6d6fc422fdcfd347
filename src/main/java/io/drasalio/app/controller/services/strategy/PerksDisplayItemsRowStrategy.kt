/*
 * Turns perk data into a row of cards and sends taps and "view all" to navigation. The adapter
 * object turns perk display items into cards. Its click handler fetches the full perk by reference
 * id while a progress dialog shows, then opens the detail screen with that perk. onSuccess passes
 * loaded items and categories to the base strategy, or shows an error row state instead. Row
 * clicks go to the base class first, then to the adapter.
 */
package io.drasalio.app.controller.services.strategy

import android.view.View
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.commons.adapters.FastItemAdapter
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.items.itemslist.DisplayItemsListFragment
import io.drasalio.app.controller.services.model.PerksData
import io.drasalio.app.model.api.process
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.model.serviceprovider.Perk
import io.drasalio.app.model.utilities.Utilities
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.RowCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsRowStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsRowStrategyHost
import io.drasalio.core.extensions.toArrayList
import io.drasalio.drasalio2.R

class PerksDisplayItemsRowStrategy(
    fragment: Fragment,
    val navController: NavController,
    val navOptions: NavOptions?,
    itemAdapter: FastItemAdapter<AbstractItem<*, *>>,
    rowView: View
) : BaseDisplayItemsRowStrategy<PerksData>(fragment, itemAdapter, rowView) {

    override val displayItemsAdapter = object : DisplayItemsAdapter() {
        // Any item that is not a perk maps to null. Each card's display callback reports a
        // preview-displayed event for that item's data.
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            return if (item is DisplayItem.PerkDisplayItem) RowCardItem(item.title,
                    item.subtitle,
                    imageRequest.load(item.coverImageUrl),
                    data = item.data) { trackDisplayItemPreviewDisplayed(item.data) }
            else null
        }

        override fun onClick(item: AbstractItem<*, *>): Boolean {
            if (item !is RowCardItem) return false

            // Only reference data with a PERK reference type starts a fetch. Other cards return
            // false, so the click is not consumed.
            return if (item.data is DisplayItemData.ReferenceData && (item.data as DisplayItemData.ReferenceData).reference.type == ReferenceType.PERK) {
                with((item.data as DisplayItemData.ReferenceData).reference) {
                    val loadingDialog = (fragment.activity as BaseActivity).showProgressDialog()
                    val perkCall = DrasalioApi.service.getPerk(id)
                    perkCall.process(Perk::class.java) { response, error ->
                        loadingDialog.dismiss()

                        // With no response, a toast shows the error and no navigation happens.
                        if (response == null) {
                            fragment.context?.let { Utilities.displayToast(it, error) }
                            return@process
                        }

                        val bundle = bundleOf("ARG_PERK" to response)

                        navController.navigate(
                                R.id.perkDetailFragment, bundle, navOptions)
                    }
                }
                // The click counts as handled as soon as the request is queued, before any result
                // arrives.
                true
            } else false
        }

    }

    /**
     * When data carries an error, items and categories are left untouched. When data is null, an
     * empty list loads with hasMoreItems false and no categories.
     */
    override fun onSuccess(data: PerksData?) {
        val error = data?.error
        if (error != null) {
            (fragment as DisplayItemsRowStrategyHost).showErrorRowState(rowView, error.message)
            return
        }
        onItemsLoaded(data?.itemsToDisplay ?: emptyList(), data != null && data.hasMoreItems)
        onCategoriesLoaded(data?.availableCategories?.filterNotNull()?.toArrayList())
    }

    override fun onClick(item: AbstractItem<*, *>): Boolean {
        // The base class gets the click first, and the adapter only sees it when the base class
        // declines it.
        return if (super.onClick(item)) true else displayItemsAdapter.onClick(item)
    }

    override fun viewAll(view: View?) {
        // Opens the full perks list and passes the currently held categories along.
        navController.navigate(
                R.id.displayItemsListFragment,
                bundleOf(
                        "ARG_LIST_TYPE" to DisplayItemsListFragment.ListType.PERKS,
                        "ARG_AVAILABLE_CATEGORIES" to availableCategories,
                        "timeFrameOptions" to null
                ), navOptions)
    }

}
