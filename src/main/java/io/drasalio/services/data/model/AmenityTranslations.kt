/*
 * Wraps the translation list that getLocalization searches for a title.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class AmenityTranslations(
    @SerializedName("translations") val translations: List<AmenityTranslation>
)
