/*
 * Names meter kinds for JSON; WATER uses "cold_water", and unknown names fail decoding.
 */
package io.drasalio.metering.data.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
enum class StatTypeDto {
    @SerialName("cold_water")
    WATER,

    @SerialName("electricity")
    ELECTRICITY,

    @SerialName("heating")
    HEATING
}
