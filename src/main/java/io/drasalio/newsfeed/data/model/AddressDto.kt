/*
 * Gson-mapped address record whose fields are all nullable, so any JSON key that is absent simply
 * stays null; toString renders only street and city.
 */
package io.drasalio.newsfeed.data.model

import io.drasalio.shared.common.infrastructure.model.CoordinatesDto

import com.google.gson.annotations.SerializedName

data class AddressDto(
    @SerializedName("street")
    val street: String?,
    @SerializedName("city")
    val city: String?,
    @SerializedName("state")
    val state: String?,
    @SerializedName("zip_code")
    val zipCode: String?,
    @SerializedName("zip")
    val zip: String?,
    @SerializedName("country")
    val country: String?,
    @SerializedName("country_code")
    val countryCode: String?,
    @SerializedName("is_company")
    val isCompany: Boolean?,
    @SerializedName("company_name")
    val companyName: String?,
    @SerializedName("coordinates")
    val coordinates: CoordinatesDto?
) {
    /**
     * Null or blank parts are dropped: street "Main St" with city "Oslo" gives "Main St, Oslo", a
     * null street gives "Oslo", and both empty give "".
     */
    override fun toString(): String {
        return (if (street.isNullOrBlank()) "" else "$street, ") + "${if (city.isNullOrBlank()) "" else city}"
    }
}
