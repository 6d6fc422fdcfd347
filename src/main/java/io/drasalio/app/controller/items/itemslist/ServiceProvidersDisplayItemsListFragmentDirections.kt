/*
 * Navigation directions from the service providers list. There is one argument-free NavDirections
 * per action id, leading to product detail, perk detail or service provider profile. The private
 * constructor leaves these companion factories as the only entry point.
 */
package io.drasalio.app.controller.items.itemslist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class ServiceProvidersDisplayItemsListFragmentDirections private constructor() {
    companion object {
        fun actionServiceProvidersDisplayItemsListFragmentToProductDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_serviceProvidersDisplayItemsListFragment_to_productDetailFragment)

        fun actionServiceProvidersDisplayItemsListFragmentToPerkDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_serviceProvidersDisplayItemsListFragment_to_perkDetailFragment)

        fun actionServiceProvidersDisplayItemsListFragmentToServiceProviderProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_serviceProvidersDisplayItemsListFragment_to_serviceProviderProfileFragment)
    }
}
