/*
 * Shows external services as cards loaded in one request. loadItems fetches a ready-made display
 * response and passes it to the base strategy's onItemsLoaded, and the adapter turns restaurant
 * display items into cards whose taps open the external service profile. Each card's data is the
 * restaurant entity itself rather than its DisplayItemData wrapper, and onClick depends on that.
 */
package io.drasalio.app.controller.items.itemslist.strategy

import android.content.Context
import androidx.core.os.bundleOf
import androidx.navigation.NavController
import androidx.navigation.NavOptions
import com.mikepenz.fastadapter.items.AbstractItem
import io.drasalio.app.controller.items.itemslist.model.ItemsListDisplayResponse
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.externalservice.ZomatoRestaurant
import io.drasalio.app.view.displayitems.DisplayItemsAdapter
import io.drasalio.app.view.displayitems.adapteritems.ListCardItem
import io.drasalio.app.view.displayitems.domain.DisplayItem
import io.drasalio.app.view.displayitems.domain.DisplayItemData
import io.drasalio.app.view.displayitems.domain.Entity
import io.drasalio.app.view.displayitems.domain.ReferenceType
import io.drasalio.app.view.displayitems.strategy.BaseDisplayItemsListStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategyHost
import io.drasalio.drasalio2.R

class ExternalServicesDisplayItemsListStrategy(
        host: DisplayItemsListStrategyHost,
        private val navController: NavController,
        private val navOptions: NavOptions?
) : BaseDisplayItemsListStrategy(host) {

    /**
     * With endless scrolling off, one call to loadItems supplies the whole list.
     */
    override val withEndlessScrolling = false

    override val analyticsScreen: AnalyticsScreen = AnalyticsScreen.EXTERNAL_SERVICES

    /**
     * This screen attaches no extra analytics data.
     */
    override val analyticsData: AnalyticsData? = null

    override fun getScreenTitle(context: Context) = context.getString(R.string.title_external_services)

    override val displayItemsAdapter: DisplayItemsAdapter = object : DisplayItemsAdapter() {
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            // All three checks must hold, and any other item returns null and gets no card.
            if (item is DisplayItem.ZomatoRestaurantDisplayItem
                    && item.data is DisplayItemData.EntityData
                    && item.data.entity is ZomatoRestaurant) {
                val entity = item.data.entity as ZomatoRestaurant

                return ListCardItem(
                        item.title,
                        item.subtitle.ifEmpty { entity.serviceInfo() },
                        imageRequest.load(item.coverImageUrl)
                                .fallback(R.drawable.placeholder_service),
                        entity,
                ) {
                    // Preview tracking identifies the restaurant by its source id and the
                    // ZOMATO_RESTAURANT reference type.
                    trackDisplayItemPreviewDisplayed(entity.sourceId, ReferenceType.ZOMATO_RESTAURANT)
                }
            }

            return null
        }

        override fun onClick(item: AbstractItem<*, *>): Boolean {
            if (item !is ListCardItem) return false

            // This matches because toListItem stores the entity as the card's data, and the
            // restaurant goes into the bundle under "external_service".
            if (item.data is Entity && item.data is ZomatoRestaurant) {
                val bundle = bundleOf("external_service" to item.data)
                navController.navigate(R.id.externalServiceProfileFragment, bundle, navOptions)
                return true
            }

            return false
        }
    }

    override fun loadItems(page: Int, isIncremental: Boolean, onComplete: () -> Unit) {
        // The page argument is ignored. The response is parsed straight into an
        // ItemsListDisplayResponse, which may be null, and handed on unchanged on the UI thread.
        DrasalioApi.service.getExternalServicesDisplay().process(ItemsListDisplayResponse::class.java) { result, error ->
            fragment.activity?.runOnUiThread {
                onItemsLoaded(result, error, isIncremental, onComplete)
            }
        }
    }

    override fun onClick(item: AbstractItem<*, *>): Boolean {
        return displayItemsAdapter.onClick(item)
    }
}
