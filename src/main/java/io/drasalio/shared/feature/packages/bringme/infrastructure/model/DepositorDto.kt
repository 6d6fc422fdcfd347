/*
 * Serializable email and name pair; its JSON keys match the property names unchanged.
 */
package io.drasalio.shared.feature.packages.bringme.infrastructure.model

import kotlinx.serialization.Serializable

@Serializable
data class DepositorDto(
    val email: String,
    val name: String
)
