/*
 * Factory functions for the navigation actions leaving the product detail screen. Each wraps one
 * action resource id in ActionOnlyNavDirections, which carries no arguments, ready for
 * NavController.navigate. The private constructor leaves the companion functions as the only entry
 * point.
 */
package io.drasalio.app.controller.serviceprovider

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class ProductDetailFragmentDirections private constructor() {
    companion object {
        fun actionProductDetailFragmentToDisplayItemsListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_productDetailFragment_to_displayItemsListFragment)

        fun actionProductDetailFragmentToServiceProviderProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_productDetailFragment_to_serviceProviderProfileFragment)

        fun actionProductDetailFragmentToAmenityInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_productDetailFragment_to_amenityInfoFragment)

        fun actionProductDetailFragmentToBookingOtherFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_productDetailFragment_to_bookingOtherFragment)
    }
}
