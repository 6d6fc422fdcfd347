/*
 * Top-level Gson response that groups four sections of display data with an optional time-frame
 * definition. Each section has its own paging flag and error.
 */
package io.drasalio.app.controller.services.model

import com.google.gson.annotations.SerializedName
import io.drasalio.app.model.model.booking.timeslots.TimeFrameOptionsDefinition

data class ServicesDisplayResponse(
    @SerializedName("service_providers_data")
    val serviceProvidersData: ServiceProvidersData,
    @SerializedName("perks_data")
    val perksData: PerksData,
    @SerializedName("bookings_data")
    val bookingsData: BookingsData?,
    @SerializedName("external_services_data")
    val externalServicesData: ExternalServicesData,
    @SerializedName("time_frame_options_definition")
    val timeFrameOptionsDefinition: TimeFrameOptionsDefinition?
)
