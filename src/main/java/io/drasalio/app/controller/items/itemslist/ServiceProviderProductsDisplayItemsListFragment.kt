/*
 * Shows the products of one service provider, whose id comes from the fragment arguments and is
 * passed to the strategy that drives the list.
 */
package io.drasalio.app.controller.items.itemslist

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.fragment.findNavController

import io.drasalio.app.controller.items.itemslist.strategy.ServiceProviderProductsDisplayItemsListStrategy
import io.drasalio.app.view.displayitems.strategy.DisplayItemsListStrategy

class ServiceProviderProductsDisplayItemsListFragment : DisplayItemsListFragment() {
    /**
     * Only readArguments sets this, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var serviceProviderId: String

    override fun provideItemsListStrategy(findNavController: NavController): DisplayItemsListStrategy {
        return ServiceProviderProductsDisplayItemsListStrategy(this,
                serviceProviderId,
                this.findNavController(),
                navOptions)
    }

    override fun readArguments(arguments: Bundle) {
        super.readArguments(arguments)
        // If the id argument is missing or null, the non-null assertion throws.
        this.serviceProviderId = arguments.getString(ARG_SERVICE_PROVIDER_ID)!!
    }

    companion object {
        const val ARG_SERVICE_PROVIDER_ID = "ARG_SERVICE_PROVIDER_ID"
    }
}
