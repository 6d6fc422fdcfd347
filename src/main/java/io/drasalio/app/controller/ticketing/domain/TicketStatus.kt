/*
 * Ticket statuses with display labels, each mapped by Gson to a lowercase wire name.
 */
package io.drasalio.app.controller.ticketing.domain

import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName

import io.drasalio.drasalio2.R

enum class TicketStatus(@StringRes val titleRes: Int) {

    @SerializedName("new")
    NEW(R.string.label_ticket_status_new),

    @SerializedName("cancelled")
    CANCELLED(R.string.label_ticket_status_cancelled),

    @SerializedName("resolved")
    RESOLVED(R.string.label_ticket_status_resolved),

    /**
     * The one camel-case wire name, "inProgress" rather than in_progress.
     */
    @SerializedName("inProgress")
    IN_PROGRESS(R.string.label_ticket_status_in_progress)
}
