/*
 * Serializable tenant address that takes the house number and extension from the street's last
 * word and joins its fields with spaces in toString.
 */
package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.Serializable

@Serializable
data class TenantAddress(
    val street: String,
    val city: String,
    val zip: String,
    val country: String,
    val state: String?,
) {
    // Last word of the street, split into house number and optional extension
    private val houseNumberWithExtension = street.split(" ").lastOrNull()?.split(HOUSE_NUMBER_EXTENSION_SEPARATOR)

    val houseNumber = houseNumberWithExtension?.firstOrNull()
    /**
     * Set only when the last word contains the separator, e.g. "Main St 12_A" gives number "12"
     * and extension "A", while "12" alone gives null.
     */
    val houseNumberExtension =
        if (houseNumberWithExtension != null && houseNumberWithExtension.size > 1) {
            houseNumberWithExtension.lastOrNull()
        } else {
            null
        }

    override fun toString(): String {
        // A null state is dropped along with its leading space.
        val stateString = if (state != null) " $state" else ""
        return "$street $city $zip $country$stateString"
    }

    companion object {
        const val HOUSE_NUMBER_EXTENSION_SEPARATOR = "_"
    }
}
