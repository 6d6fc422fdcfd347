/*
 * One bookable slot read by Gson: translated name, interval and optional price.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

class AvailabilityTimeSlot(
    @SerializedName("name") val name: AmenityTranslations,
    @SerializedName("interval") val interval: AmenityDay,
    @SerializedName("price") val price: Int?
)
