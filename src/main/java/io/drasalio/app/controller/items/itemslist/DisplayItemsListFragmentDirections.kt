/*
 * Navigation directions from the items list screen. Each factory returns an argument-free
 * NavDirections that wraps one action id, leading to perk detail, amenity info, booking, external
 * service profile or item detail. The private constructor leaves the companion factories as the
 * only way to use the class.
 */
package io.drasalio.app.controller.items.itemslist

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class DisplayItemsListFragmentDirections private constructor() {
    companion object {
        fun actionDisplayItemsListFragmentToPerkDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_displayItemsListFragment_to_perkDetailFragment)

        fun actionDisplayItemsListFragmentToAmenityInfoFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_displayItemsListFragment_to_amenityInfoFragment)

        fun actionDisplayItemsListFragmentToBookingOtherFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_displayItemsListFragment_to_bookingOtherFragment)

        fun actionDisplayItemsListFragmentToExternalServiceProfileFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_displayItemsListFragment_to_externalServiceProfileFragment)

        fun actionDisplayItemsListFragmentToItemDetailFragment(): NavDirections = ActionOnlyNavDirections(R.id.action_displayItemsListFragment_to_itemDetailFragment)
    }
}
