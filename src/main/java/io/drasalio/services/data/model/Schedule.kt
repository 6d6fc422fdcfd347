/*
 * Gson maps a weekly schedule keyed by lowercase weekday names, monday to sunday; each day holds a
 * list of AmenityDay entries, so a day can have several or none.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class Schedule(
    @SerializedName("monday")
    val monday: List<AmenityDay>,
    @SerializedName("tuesday")
    val tuesday: List<AmenityDay>,
    @SerializedName("wednesday")
    val wednesday: List<AmenityDay>,
    @SerializedName("thursday")
    val thursday: List<AmenityDay>,
    @SerializedName("friday")
    val friday: List<AmenityDay>,
    @SerializedName("saturday")
    val saturday: List<AmenityDay>,
    @SerializedName("sunday")
    val sunday: List<AmenityDay>
)
