/*
 * Carries a serialized postal address with optional coordinates and maps it to the domain Address.
 * All fields are nullable, so any of them may be absent, and toString gives a short
 * street-and-city label.
 */
package io.drasalio.shared.common.infrastructure.model

import io.drasalio.shared.feature.myspace.domain.model.Address
import io.drasalio.shared.feature.myspace.domain.model.Coordinates
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
data class AddressDto(
    val street: String? = null,
    val city: String? = null,
    val state: String? = null,
    @SerialName("zip_code") val zipCode: String? = null,
    val zip: String? = null,
    val country: String? = null,
    @SerialName("country_code") val countryCode: String? = null,
    @SerialName("is_company") val isCompany: Boolean? = null,
    @SerialName("company_name") val companyName: String? = null,
    val coordinates: CoordinatesDto? = null,
) {
    /**
     * Blank parts are skipped: street "A" with city "B" gives "A, B", street only gives "A, ",
     * city only gives "B", and neither gives an empty string.
     */
    override fun toString(): String =
        (if (street.isNullOrBlank()) "" else "$street, ") + (if (city.isNullOrBlank()) "" else city)
}

@Serializable
data class CoordinatesDto(
    val latitude: Double? = null,
    val longitude: Double? = null,
)

/**
 * Absent coordinates stay null, and present ones are copied even if latitude or longitude is null.
 */
fun AddressDto.toDomain() = Address(
    street = street,
    city = city,
    state = state,
    zipCode = zipCode,
    zip = zip,
    country = country,
    countryCode = countryCode,
    isCompany = isCompany,
    companyName = companyName,
    coordinates = coordinates?.let { Coordinates(latitude = it.latitude, longitude = it.longitude) },
)
