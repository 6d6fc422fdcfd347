/*
 * Gson model of a tenant summary. Unlike the snake_case keys, createdAt uses a camelCase key and
 * is deserialized into a java.util.Date.
 */
package io.drasalio.core.domain.model

import com.google.gson.annotations.SerializedName
import java.util.Date

data class TenantShort(
    @SerializedName("id") val id: String,
    @SerializedName("space_unit_ids") val spaceUnitIds: List<String>,
    @SerializedName("space_ids") val spaceIds: List<String>,
    @SerializedName("view_name") val viewName: String,
    @SerializedName("createdAt") val createdAt: Date
)
