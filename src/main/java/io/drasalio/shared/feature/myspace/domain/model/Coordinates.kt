/*
 * A latitude and longitude pair; either one may be null.
 */
package io.drasalio.shared.feature.myspace.domain.model

data class Coordinates(
    val latitude: Double?,
    val longitude: Double?,
)
