/*
 * Postal address in which every part is nullable, plus company and coordinate details.
 */
package io.drasalio.shared.feature.myspace.domain.model

data class Address(
	val street: String?,
	val city: String?,
	val state: String?,
	val zipCode: String?,
	val zip: String?,
	val country: String?,
	val countryCode: String?,
	val isCompany: Boolean?,
	val companyName: String?,
	val coordinates: Coordinates?,
) {
	/**
	 * Keeps only street and city and skips blank ones: street "Elm Rd" with a null city gives "Elm
	 * Rd, ", and two blank parts give an empty string.
	 */
	override fun toString(): String {
		return "${if (!street.isNullOrBlank()) "$street, " else ""}${if (!city.isNullOrBlank()) city else ""}"
	}
}
