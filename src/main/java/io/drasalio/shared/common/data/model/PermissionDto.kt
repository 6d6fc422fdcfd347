package io.drasalio.shared.common.data.model

import io.drasalio.shared.common.domain.model.Permission
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * One permission of the user in a space, as the API sends it and as the settings store it.
 */
@Serializable
data class PermissionDto(
    @SerialName("permission_id") val permissionId: String,
    @SerialName("name") val name: String = "",
    @SerialName("target_id") val targetId: String = "",
)

fun PermissionDto.toDomain() = Permission(permissionId = permissionId, name = name, targetId = targetId)

fun Permission.toData() = PermissionDto(permissionId = permissionId, name = name, targetId = targetId)
