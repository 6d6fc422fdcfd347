/*
 * Request body for a meeting room search: the dates are preformatted strings, capacity defaults to
 * 1, and the amenity filters stay null unless set.
 */
package io.drasalio.app.model.model.booking.helpers

import com.google.gson.annotations.SerializedName

class RetrieveMeetingRoomBookingsRequest(
        @SerializedName("start_date")
        private var startDate: String? = null,

        @SerializedName("end_date")
        private var endDate: String? = null,

        private var capacity: Int = 1,

        private var projector: Boolean? = null,

        private var catering: Boolean? = null,

        @SerializedName("flip_board")
        private var flipBoard: Boolean? = null
)
