/*
 * Builds navigation directions for the two actions leaving the amenity list; both carry no
 * arguments, so the room and dates must be supplied in a separate bundle.
 */
package io.drasalio.app.controller.booking

import androidx.navigation.ActionOnlyNavDirections
import androidx.navigation.NavDirections

import io.drasalio.drasalio2.R

class AmenitiesFragmentDirections private constructor() {
    companion object {
        fun actionAmenitiesFragmentToAmenityPaymentFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_amenitiesFragment_to_amenityPaymentFragment)

        fun actionAmenitiesFragmentToAmenityInfoFragment(): NavDirections =
                ActionOnlyNavDirections(R.id.action_amenitiesFragment_to_amenityInfoFragment)
    }
}
