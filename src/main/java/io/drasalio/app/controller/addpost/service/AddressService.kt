/*
 * Builds the app's Address from a chosen place, a geocoder address and coordinates, turning most
 * missing geocoder fields into empty strings.
 */
package io.drasalio.app.controller.addpost.service

import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.model.Place
import io.drasalio.app.model.model.address.Address
import io.drasalio.app.model.model.address.Coordinates

object AddressService {

    fun createValidAddress(latlng: LatLng, place: Place, address: android.location.Address): Address {
        // The city falls back from locality to sub-admin area, and then to an empty string.
        val city = if (address.locality == null) {
            address.subAdminArea ?: ""
        } else {
            address.locality
        }
        // The first address line is passed on as the geocoder returns it, without an empty-string
        // default.
        return Address(place.name.toString(), address.getAddressLine(0), city, address.postalCode
                ?: "", address.adminArea ?: "", address.countryCode ?: "", Coordinates(latlng.latitude, latlng.longitude))
    }
}
