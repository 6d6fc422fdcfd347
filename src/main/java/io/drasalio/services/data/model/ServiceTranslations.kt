/*
 * Wraps the JSON translations array of Translation entries for one translatable text.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName

data class ServiceTranslations(
    @SerializedName("translations") val translations: List<Translation>
)
