/*
 * Holds a postal address as four plain strings; Location embeds it to place a parcel.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

data class BringmeAddress(
    val addressLine: String,
    val city: String,
    val country: String,
    val zipCode: String
)
