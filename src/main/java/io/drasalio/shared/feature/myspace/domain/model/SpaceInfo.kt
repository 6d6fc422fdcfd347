package io.drasalio.shared.feature.myspace.domain.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One of the user's spaces as the spaces list returns it: the space, its portfolio, the user's
 * id and gateway there, and the roles the user holds on its targets.
 */
@Serializable
data class SpaceInfo(
    val space: Space? = null,
    @SerialName("user_id") val userId: String,
    val portfolio: Portfolio,
    @SerialName("gateway_id") val gatewayId: String? = null,
    val roles: List<RoleInfo> = emptyList(),
) {
    @Serializable
    data class RoleInfo(
        @SerialName("role_type") val roleType: Role = Role.UNKNOWN,
        @SerialName("target_type") val targetType: String,
        @SerialName("target_id") val targetId: String? = null,
    )
}
