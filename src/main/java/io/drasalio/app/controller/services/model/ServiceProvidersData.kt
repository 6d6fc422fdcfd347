/*
 * Gson-mapped service providers payload, shaped like the perks payload: a paging flag, available
 * categories, optional display items and an optional error.
 */
package io.drasalio.app.controller.services.model

import com.google.gson.annotations.SerializedName
import io.drasalio.app.view.displayitems.domain.DisplayItem

data class ServiceProvidersData(
    @SerializedName("has_more_items")
    val hasMoreItems: Boolean,
    @SerializedName("available_categories")
    val availableCategories: List<ServiceCategory>,
    @SerializedName("items_to_display")
    val itemsToDisplay: List<DisplayItem>?,
    val error: Error?
)
