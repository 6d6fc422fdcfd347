/*
 * Serialized payload pairing the service categories available for filtering with the items to show
 * in the list.
 */
package io.drasalio.app.controller.items.itemslist.model

import com.google.gson.annotations.SerializedName
import io.drasalio.app.controller.services.model.ServiceCategory
import io.drasalio.app.view.displayitems.domain.DisplayItem

data class ItemsListDisplayResponse (
    @SerializedName("available_categories")
    val availableCategories : List<ServiceCategory>,

    @SerializedName("items_to_display")
    val itemsToDisplay : List<DisplayItem>
)
