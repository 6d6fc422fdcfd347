/*
 * Gson-mapped add-on settings for an amenity: a default additional-service flag and an optional
 * custom button with translated name and link.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class AmenityAddOns(
    @SerializedName("amenity_addon_additional_service") val defaultAdditionalService: Boolean,
    @SerializedName("amenity_addon_custom_button") val customService: CustomAdditionalService?
) {
    data class CustomAdditionalService(
        @SerializedName("button_name") val name: AmenityTranslations,
        @SerializedName("button_link") val link: String
    )
}
