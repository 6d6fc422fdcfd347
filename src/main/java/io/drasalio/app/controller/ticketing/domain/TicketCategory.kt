/*
 * Ticket categories, each with a wire string and a label resource. The value field, also passed to
 * analytics, equals the Gson @SerializedName, so MAINTENANCE maps to "maintenance" both ways.
 */
package io.drasalio.app.controller.ticketing.domain

import androidx.annotation.StringRes

import com.google.gson.annotations.SerializedName

import io.drasalio.drasalio2.R

enum class TicketCategory(val value: String, @StringRes val titleRes: Int) {

    @SerializedName("cleaning")
    CLEANING("cleaning", R.string.label_feedback_category_cleaning),

    @SerializedName("maintenance")
    MAINTENANCE("maintenance", R.string.label_feedback_category_maintenance),

    @SerializedName("security")
    SECURITY("security", R.string.label_feedback_category_security),

    @SerializedName("suggestion")
    SUGGESTION("suggestion", R.string.label_feedback_category_suggestion),

    @SerializedName("other")
    OTHER("other", R.string.label_feedback_category_other),

    /**
     * Unlike the others, its label resource is the app category label.
     */
    @SerializedName("feedback")
    FEEDBACK("feedback", R.string.label_feedback_category_app);
}
