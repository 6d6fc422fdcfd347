/*
 * Gson maps a named opening-hours entry, flagged by is_main, onto its per-weekday Schedule.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class OpeningHours(
    @SerializedName("id")
    val id: String,
    @SerializedName("name")
    val name: String,
    @SerializedName("is_main")
    val isMain: Boolean,
    @SerializedName("schedule")
    val schedule: Schedule
)
