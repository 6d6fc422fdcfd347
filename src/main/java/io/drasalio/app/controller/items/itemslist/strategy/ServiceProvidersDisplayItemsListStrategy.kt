/*
 * Loads a paged list of either suppliers or products and shows each as a card, opening a detail
 * screen when a card is tapped. loadItems reads the selected category and filter type at call
 * time, picks one of four API calls, and passes the parsed ItemsListDisplayResponse to
 * onItemsLoaded on the UI thread. A tap on a card that holds reference data fetches the full
 * profile or product behind a progress dialog. It then navigates with that fetched model as an
 * argument.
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
import io.drasalio.app.controller.items.itemslist.model.ServiceProvidersFilterType
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.model.api.DrasalioApi
import io.drasalio.app.model.api.process
import io.drasalio.app.model.enums.AnalyticsScreen
import io.drasalio.app.model.model.analytics.AnalyticsData
import io.drasalio.app.model.model.serviceprovider.Product
import io.drasalio.app.model.model.serviceprovider.ServiceProviderProfile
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

/**
 * The two LiveData inputs are only read through .value, never observed here, so a change takes
 * effect on the next loadItems call.
 */
class ServiceProvidersDisplayItemsListStrategy(
    host: DisplayItemsListStrategyHost,
    val navController: NavController,
    val navOptions: NavOptions?,
    private val selectedCategoryLiveData: LiveData<ServiceCategory?>,
    private val filterTypeLiveData: LiveData<ServiceProvidersFilterType>
) : BaseDisplayItemsListStrategy(host) {
    override fun getScreenTitle(context: Context): String {
        return context.getString(R.string.title_suppliers)
    }

    /**
     * ServiceProviderDisplayItem and ProductDisplayItem become identical ListCardItems; any other
     * DisplayItem subtype maps to null.
     */
    override val displayItemsAdapter = object : DisplayItemsAdapter() {
        override fun toListItem(item: DisplayItem): AbstractItem<*, *>? {
            return when (item) {
                is DisplayItem.ServiceProviderDisplayItem -> ListCardItem(
                    title = item.title,
                    subtitle = item.subtitle,
                    imageRequest = imageRequest.load(item.coverImageUrl),
                    data = item.data,
                    itemDisplayedAnalyticsTracking = { trackDisplayItemPreviewDisplayed(item.data) }
                )
                is DisplayItem.ProductDisplayItem -> ListCardItem(
                    title = item.title,
                    subtitle = item.subtitle,
                    imageRequest = imageRequest.load(item.coverImageUrl),
                    data = item.data,
                    itemDisplayedAnalyticsTracking = { trackDisplayItemPreviewDisplayed(item.data) }
                )
                else -> null
            }
        }

        // Returns true only when a request was started for a SERVICE_PROVIDER or PRODUCT
        // reference. It returns false for other item classes, null data, non-reference data or any
        // other reference type.
        override fun onClick(item: AbstractItem<*, *>): Boolean {
            if (item is ListCardItem) {
                item.data?.let {
                    if (it is DisplayItemData.ReferenceData) {
                        val ref = it.reference
                        when (ref.type) {
                            ReferenceType.SERVICE_PROVIDER -> {
                                // Requires the fragment to be attached to a BaseActivity, since
                                // the cast is unchecked.
                                val progressDialogWrapper = (fragment.activity as BaseActivity).showProgressDialog()
                                // The callback dismisses the dialog before looking at the model,
                                // so the dialog closes on failure as well as on success.
                                DrasalioApi.service.getServiceProviderProfileDisplay(ref.id, 5).process(ServiceProviderProfile::class.java) { model, _ ->
                                    progressDialogWrapper.dismiss()
                                    // A null model means the fetch failed or returned nothing, and
                                    // the user stays on the list.
                                    model?.let{
                                        navController.navigate(R.id.serviceProviderProfileFragment, bundleOf(
                                            "ARG_SERVICE_PROVIDER_PROFILE" to model
                                        ), navOptions)
                                    }
                                }
                                // Returns as soon as the request is enqueued, before any response
                                // arrives.
                                return true
                            }
                            ReferenceType.PRODUCT -> {
                                val progressDialogWrapper = (fragment.activity as BaseActivity).showProgressDialog()
                                DrasalioApi.service.getProduct(ref.id).process(Product::class.java) { model, _ ->
                                    progressDialogWrapper.dismiss()
                                    model?.let{
                                        navController.navigate(R.id.productDetailFragment, bundleOf(
                                            "ARG_PRODUCT" to model
                                        ), navOptions)
                                    }
                                }
                                return true
                            }
                            else -> Unit
                        }
                    }
                }
            }
            return false
        }
    }
    /**
     * No extra analytics payload is attached; the screen is reported as SUPPLIERS.
     */
    override val analyticsData: AnalyticsData? = null
    override val analyticsScreen = AnalyticsScreen.SUPPLIERS

    override fun loadItems(page: Int, isIncremental: Boolean, onComplete: () -> Unit) {
        val category = selectedCategoryLiveData.value
        // A null category and ServiceCategory.ALL both use the unfiltered endpoints. For example,
        // with no selected category and filter COMPANY, page 3 requests
        // getServiceProvidersDisplay(3, 10).
        val call = if (category != null && category != ServiceCategory.ALL)
            loadItemsByCategory(page, category)
        else
            loadAllItems(page)
        // If the filter type is unset, both helpers return null and no request is sent.
        call?.let { nonNullCall ->
            nonNullCall.process(ItemsListDisplayResponse::class.java) { model, error ->
                fragment.activity?.runOnUiThread {
                    onItemsLoaded(model, error, isIncremental, onComplete)
                }
            }
        }
    }

    /**
     * Page size is fixed at 10 for both endpoints; any filter value other than COMPANY or PRODUCTS
     * yields no call.
     */
    private fun loadAllItems(page: Int): Call<ResponseBody?>? {
        return when(filterTypeLiveData.value) {
            ServiceProvidersFilterType.COMPANY -> DrasalioApi.service.getServiceProvidersDisplay(page, 10)
            ServiceProvidersFilterType.PRODUCTS -> DrasalioApi.service.getProductsDisplay(page, 10)
            else -> null
        }
    }

    /**
     * Same choice as loadAllItems, with the category passed to the category-scoped overloads.
     */
    private fun loadItemsByCategory(page: Int, category: ServiceCategory): Call<ResponseBody?>? {
        return when(filterTypeLiveData.value) {
            ServiceProvidersFilterType.COMPANY -> DrasalioApi.service.getServiceProvidersDisplay(category, page, 10)
            ServiceProvidersFilterType.PRODUCTS -> DrasalioApi.service.getProductsDisplay(category, page, 10)
            else -> null
        }
    }

    /**
     * Delegates to the adapter's handler, so both click paths follow the same rules.
     */
    override fun onClick(item: AbstractItem<*, *>) = displayItemsAdapter.onClick(item)
}
