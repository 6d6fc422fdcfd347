package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

/**
 * One opening range of a day or the interval of a time slot, as "HH:mm" strings.
 */
data class AmenityDay(
    @SerializedName("start") val start: String,
    @SerializedName("end") val end: String,
)
