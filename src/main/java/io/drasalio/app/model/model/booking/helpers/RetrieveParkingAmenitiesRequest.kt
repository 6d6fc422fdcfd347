/*
 * Request body for a parking search over a required date range, with two optional filters,
 * serialized by Gson under the declared names.
 */
package io.drasalio.app.model.model.booking.helpers

import com.google.gson.annotations.SerializedName

import java.util.Date

class RetrieveParkingAmenitiesRequest(
        @SerializedName("start_date")
        private var startDate: Date,

        @SerializedName("end_date")
        private var endDate: Date,

        private var forDisabledPeople: Boolean? = null,

        private var evCharging: Boolean? = null
)
