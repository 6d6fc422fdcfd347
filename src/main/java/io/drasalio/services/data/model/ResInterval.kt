package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * The booked interval of a reservation as the server returns it.
 */
data class ResInterval(
    @SerializedName("start") val start: Date?,
    @SerializedName("end") val end: Date?,
)
