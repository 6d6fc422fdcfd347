/*
 * Gson-mapped external services payload: a flag telling whether more items exist, an optional list
 * of display items, and an optional error.
 */
package io.drasalio.app.controller.services.model

import com.google.gson.annotations.SerializedName
import io.drasalio.app.view.displayitems.domain.DisplayItem

data class ExternalServicesData(
    @SerializedName("has_more_items")
    val hasMoreItems: Boolean,
    @SerializedName("items_to_display")
    val itemsToDisplay: List<DisplayItem>?,
    val error: Error?
)
