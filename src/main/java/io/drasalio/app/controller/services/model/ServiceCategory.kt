/*
 * Service categories read from JSON by Gson, each mapped to a string resource for its label.
 */
package io.drasalio.app.controller.services.model

import com.google.gson.annotations.SerializedName
import io.drasalio.drasalio2.R

enum class ServiceCategory {
    /**
     * ALL has no SerializedName, so Gson matches it only by the constant name; the rest match
     * lowercase keys, and unknown strings become null.
     */
    ALL,
    @SerializedName("things_to_do")
    THINGS_TO_DO,
    @SerializedName("shopping")
    SHOPPING,
    @SerializedName("services")
    SERVICES,
    @SerializedName("wellness")
    WELLNESS,
    @SerializedName("food")
    FOOD;

    /**
     * The exhaustive when forces a label to be added for any new constant, or the code will not
     * compile.
     */
    val title: Int
        get() = when (this) {
            ALL -> R.string.label_filter_all_categories
            THINGS_TO_DO -> R.string.service_category_things_to_do
            SHOPPING -> R.string.service_category_shopping
            SERVICES -> R.string.service_category_services
            WELLNESS -> R.string.service_category_wellness
            FOOD -> R.string.service_category_food
        }
}
