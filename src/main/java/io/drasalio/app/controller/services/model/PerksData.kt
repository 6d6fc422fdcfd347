/*
 * Gson-mapped perks payload. Unlike the bookings and external services types, it also carries the
 * categories the response offers alongside its items.
 */
package io.drasalio.app.controller.services.model

import com.google.gson.annotations.SerializedName
import io.drasalio.app.view.displayitems.domain.DisplayItem

data class PerksData(
    @SerializedName("has_more_items")
    val hasMoreItems: Boolean,
    @SerializedName("available_categories")
    val availableCategories: List<ServiceCategory>,
    @SerializedName("items_to_display")
    val itemsToDisplay: List<DisplayItem>?,
    val error: Error?
)
