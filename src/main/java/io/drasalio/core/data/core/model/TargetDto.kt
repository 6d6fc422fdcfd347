/*
 * Pairs a target id with a role that may be null.
 */
package io.drasalio.core.data.core.model

import io.drasalio.core.utils.serializers.TargetSerializer
import io.drasalio.shared.feature.myspace.domain.model.Role
import kotlinx.serialization.Serializable

/**
 * Serialization goes through TargetSerializer rather than the plugin-generated serializer.
 */
@Serializable(with = TargetSerializer::class)
data class TargetDto(
    val targetId: String,
    val role: Role?,
)
