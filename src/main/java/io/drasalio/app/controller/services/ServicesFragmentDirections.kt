/*
 * Builds the NavDirections for each navigation action that leaves the services screen. Every
 * factory wraps a single action id from the generated R class in ActionOnlyNavDirections, so no
 * arguments bundle travels with any of these navigations. The private constructor means the class
 * is never created, and its methods are reached only through the companion object.
 */
package io.drasalio.app.controller.services

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections
import io.drasalio.drasalio2.R

class ServicesFragmentDirections private constructor() {
    companion object {
        /**
         * Passed to NavController.navigate; the action id must be reachable from the current
         * destination in the navigation graph, or navigate throws an IllegalArgumentException.
         */
        fun actionServicesFragmentToProductDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_productDetailFragment)

        fun actionServicesFragmentToPerkDetailFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_perkDetailFragment)

        fun actionServicesFragmentToServiceProvidersDisplayItemsListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_serviceProvidersDisplayItemsListFragment)

        fun actionServicesFragmentToServiceProviderProductsDisplayItemsListFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_serviceProviderProductsDisplayItemsListFragment)

        fun actionServicesFragmentToAmenityQRScannerFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_amenityQRScannerFragment)

        /**
         * Meeting room and parking bookings use separate actions, so each opens its own
         * destination.
         */
        fun actionServicesFragmentToBookingMeetingRoomFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_bookingMeetingRoomFragment)

        fun actionServicesFragmentToBookingParkingFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_bookingParkingFragment)

        fun actionServicesFragmentToExternalServiceProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_externalServiceProfileFragment)

        fun actionServicesFragmentToBuildingProfileFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_buildingProfileFragment)

        fun actionServicesFragmentToAmenityInfoFragment(): NavDirections =
            ActionOnlyNavDirections(R.id.action_servicesFragment_to_amenityInfoFragment)
    }
}
