/*
 * Gson model pairing a target id with its Role under snake_case JSON keys.
 */
package io.drasalio.core.data.profile.model

import com.google.gson.annotations.SerializedName
import io.drasalio.shared.feature.myspace.domain.model.Role

data class UserTarget(
    @SerializedName("target_id")
    val targetId: String,
    @SerializedName("role_type")
    val roleType: Role
)
