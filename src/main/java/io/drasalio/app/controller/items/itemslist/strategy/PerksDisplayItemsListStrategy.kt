/*
 * Supplies the perks list screen to a shared display-items host, giving its title and analytics
 * screen and loading paged perk display items from the API. Loading is filtered by the category
 * held in the LiveData unless that value is null or ALL, and results reach the base class's
 * onItemsLoaded on the UI thread. The adapter turns perk display items into cards; tapping one
 * fetches the full perk behind a progress dialog and navigates to its detail screen. The
 * strategy's own onClick simply forwards to that adapter.
 */
package io.drasalio.app.controller.items.itemslist.strategy

import android.content.Context
import androidx.core.os.bundleOf
import androidx.lifecycle.LiveData
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.BaseActivity
import io.drasalio.app.controller.items.itemslist.model.ItemsListDisplayResponse
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.serviceprovider.Perk
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.ListCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsListStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategyHost
import io.drasalio.drasalio2.R
import okhttp3.ResponseBody
import retrofit2.Call

class PerksDisplayItemsListStrategy(host: DisplayItemsListStrategyHost,
                                    navController: NavController,
                                    private val selectedCategoryLiveData: LiveData<ServiceCategory?>,
                                    val navOptions: NavOptions?) : BaseDisplayItemsListStrategy(host) {
    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.PERKS
    override val analyticsData: AnalyticsData? = null

    override fun getScreenTitle(context: Context): String {
        return context.getString(R.string.category_perks)
    }

    override fun loadItems(page: Int, isIncremental: Boolean, onComplete: () -> Unit) {
        // The category is read once per call, so a later change to the LiveData affects only the
        // next page request, not one already sent.
        val selectedCategory = selectedCategoryLiveData.value
        val call = if (selectedCategory != null && selectedCategory != ServiceCategory.ALL)
            loadItemsByCategory(page, selectedCategory) else loadAllItems(page)

        // Results are posted to the activity's UI thread before reaching onItemsLoaded; if the
        // fragment has no activity at that moment, onItemsLoaded and onComplete are not run.
        call?.process(ItemsListDisplayResponse::class.java) { response, throwable ->
            fragment.activity?.runOnUiThread {
                onItemsLoaded(response, throwable, isIncremental, onComplete)
            }
        }
    }

    private fun loadAllItems(page: Int): Call<ResponseBody?> {
        // Both request helpers ask for a fixed page size of 10; only the category argument
        // differs.
        return DrasalioApi.service.getPerksDisplay(page, 10)
    }

    private fun loadItemsByCategory(page: Int, selectedCategory: ServiceCategory): Call<ResponseBody?> {
        return DrasalioApi.service.getPerksDisplay(selectedCategory, page, 10)
    }

    override val displayItemsAdapter = object : DisplayItemsAdapter() {
        // Only PerkDisplayItem entries become cards; every other type maps to null. Each card
        // reports its data to trackDisplayItemPreviewDisplayed through the lambda.
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            return when (item) {
                is DisplayItem.PerkDisplayItem -> {
                    ListCardItem(item.title, item.subtitle, imageRequest.load(item.coverImageUrl), item.data) {
                        trackDisplayItemPreviewDisplayed(item.data)
                    }
                }
                else -> null
            }
        }

        // Returns true only for a ListCardItem whose data is a reference of type PERK; the click
        // is consumed at once while the perk request is still in progress.
        override fun onClick(item: AbstractItem<*, *>): Boolean {
            return when {
                item !is ListCardItem -> false
                item.data is DisplayItemData.ReferenceData -> {
                    val reference = item.data.reference
                    when (reference.type) {
                        ReferenceType.PERK -> {
                            val progressDialog = (fragment.activity as BaseActivity).showProgressDialog()
                            val call = DrasalioApi.service.getPerk(reference.id)
                            // The dialog is dismissed whether or not the request succeeds;
                            // navigation happens only when a perk arrives, passing it under
                            // ARG_PERK with the constructor's navOptions.
                            call.process(Perk::class.java) { perk, throwable ->
                                progressDialog.dismiss()

                                if (perk != null) {
                                    navController.navigate(R.id.perkDetailFragment,
                                            bundleOf("ARG_PERK" to perk), navOptions)
                                }
                            }
                            return true
                        }
                        else -> false
                    }
                }
                else -> false
            }
        }
    }

    override fun onClick(item: AbstractItem<*, *>): Boolean {
        return displayItemsAdapter.onClick(item)
    }
}
