/*
 * Describes where a parcel sits: location id and name, box name and address.
 */
package io.drasalio.shared.feature.packages.bringme.domain.model

data class Location(
    val address: BringmeAddress,
    val boxName: String,
    val id: String,
    val name: String
)
