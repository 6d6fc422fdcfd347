/*
 * Gson model of a service's detail. Title and description hold lists of translations through
 * ServiceTranslations, and the category is given both as an id and as a name.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.Image

/**
 * Some property names differ from their JSON keys, such as categoryId for service_category_id.
 */
data class ServiceDetail(
    @SerializedName("id") val id: String,
    @SerializedName("type") val type: String,
    @SerializedName("title") val title: ServiceTranslations,
    @SerializedName("description") val description: ServiceTranslations,
    @SerializedName("service_category_id") val categoryId: String,
    @SerializedName("service_category_name") val categoryName: String,
    @SerializedName("internal_note") val internalNote: String,
    @SerializedName("status") val status: String,
    @SerializedName("images") val images: List<Image>
)
