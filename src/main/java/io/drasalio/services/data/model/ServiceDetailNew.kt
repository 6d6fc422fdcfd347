/*
 * Gson model of a service's detail in another shape. The vendor is a nested Vendor object, the
 * category is a single string, and the action_button key maps to actionType.
 */
package io.drasalio.services.data.model

import com.google.gson.annotations.SerializedName
import io.drasalio.core.domain.model.Image

/**
 * isSendUserId is the only nullable property, so callers must handle a null value for
 * is_send_user_id.
 */
data class ServiceDetailNew(
    @SerializedName("id") val id: String,
    @SerializedName("vendor") val vendor: Vendor,
    @SerializedName("title") val title: ServiceTranslations,
    @SerializedName("description") val description: ServiceTranslations,
    @SerializedName("images") val images: List<Image>,
    @SerializedName("category") val category: String,
    @SerializedName("action_button") val actionType: ActionType,

    @SerializedName("exclusive") val exclusive: Boolean,
    @SerializedName("is_send_user_id") val isSendUserId: Boolean?,
)
