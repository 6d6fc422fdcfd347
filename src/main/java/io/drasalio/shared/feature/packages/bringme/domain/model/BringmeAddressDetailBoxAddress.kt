/*
 * Stores a box's postal address and renders it as a two-line display string.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

data class BringmeAddressDetailBoxAddress(
    val addressLine: String, 
    val city: String,
    val country: String,
    val zipCode: String
) {
    fun formattedAddress(): String {
        // The street line, zip code and city go on the first line and the country on the second,
        // so addressLine "A 1", zipCode "1000", city "B" and country "C" give "A 1, 1000 B" and
        // then "C".
        return "$addressLine, $zipCode $city\n$country"
    }
}
